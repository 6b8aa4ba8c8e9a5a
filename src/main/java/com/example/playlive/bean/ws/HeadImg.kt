/*
 * Holds a type tag with a list of strings, empty by default.
 */
package com.example.playlive.bean.ws

data class HeadImg(
    val type: String,
    val content: MutableList<String> = ArrayList()
)
