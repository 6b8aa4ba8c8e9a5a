/*
 * Carries a type tag, username, content and order, all as strings.
 */
package com.example.playlive.bean.ws

data class Rank(
    val type: String,
    val username: String,
    val content : String,
    val order: String
)
