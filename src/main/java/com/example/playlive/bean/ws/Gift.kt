/*
 * Immutable gift message holding all ten fields as non-null Strings, count and time included.
 */
package com.example.playlive.bean.ws

data class Gift(
    val type: String,
    val username: String,
    val toUser: String,
    val content: String,
    val gift_icon: String,
    val game_id: String,
    val gift_name: String,
    val count: String,
    val head_img: String,
    val time: String
)
