/*
 * Has the same fields as Join: type tag, username and content.
 */
package com.example.playlive.bean.ws

data class Welcome(
    val type: String,
    val username: String,
    val content: String
)
