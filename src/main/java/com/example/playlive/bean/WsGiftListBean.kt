/*
 * Mutable record pairing a Long sender id and Int receiver id with a talk type and nullable MyData
 * payload.
 */
package com.example.playlive.bean

data class WsGiftListBean(
    var data: MyData? = null,
    var receiver_id: Int = 0,
    var sender_id: Long = 0,
    var talk_type: Int = 0
)
