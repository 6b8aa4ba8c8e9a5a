/*
 * Groups two chat message shapes: outgoing Send adds api_token to the fields that Receive carries.
 */
package com.example.playlive.bean.ws

class Chat {
    data class Send(
        val type: String,
        val username: String,
        val content: String,
        val icon: String,
        val api_token: String
    )

    data class Receive(
        val type: String,
        val username: String,
        val content: String,
        val icon: String
    )
}
