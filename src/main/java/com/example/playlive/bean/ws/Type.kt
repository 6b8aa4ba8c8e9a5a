package com.example.playlive.bean.ws

/**
 * Only the "type" field of a live-room socket message, read first to pick the message's bean.
 */
data class Type(
    val type: String? = null
)
