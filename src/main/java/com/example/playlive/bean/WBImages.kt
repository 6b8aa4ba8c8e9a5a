package com.example.playlive.bean

import java.io.Serializable

/**
 * One picture of the match album; logo_name is its image URL.
 */
data class WBImages(
    var logo_name: String? = null
) : Serializable
