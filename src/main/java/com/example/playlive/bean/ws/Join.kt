/*
 * Carries a type tag with a username and a content string.
 */
package com.example.playlive.bean.ws

data class Join(
    val type: String,
    val username: String,
    val content: String
)
