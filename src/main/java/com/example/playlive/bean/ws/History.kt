/*
 * Groups two request and reply pairs: one sends a token and gets a string back, the other sends
 * paging numbers.
 */
package com.example.playlive.bean.ws

class History {
    data class SendNum(
        val type: String,
        val api_token: String
    )

    data class ReceiveNum(
        val type: String,
        val content: String
    )

    data class SendRequest(
        val type: String,
        val api_token: String,
        val num: Int,
        val page: Int,
        val page_num: Int
    )

    /**
     * Content defaults to an empty mutable list of Chat.Receive entries.
     */
    data class ReceiveContent(
        val type: String,
        val content: MutableList<Chat.Receive> = ArrayList()
    )
}
