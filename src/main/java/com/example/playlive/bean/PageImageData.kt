/*
 * Serializable holder for a mutable list of WBImages, empty by default.
 */
package com.example.playlive.bean

import java.io.Serializable

data class PageImageData(
    var Images: MutableList<WBImages> = mutableListOf()
) : Serializable
