/*
 * Groups send and receive shapes for a count num; only Send carries api_token.
 */
package com.example.playlive.bean.ws

class Good {
    data class Send(
        val type: String,
        val num: String,
        val api_token: String
    )

    data class Receive(
        val type: String,
        val num: String,
    )
}
