/*
 * Connection message whose type defaults to "connect"; callers supply the game, user and
 * api_token.
 */
package com.example.playlive.bean.ws

data class Connect(
    val type: String = "connect",
    val game_id: String,
    val username: String,
    val game_name: String,
    val api_token: String
)
