/*
 * Groups sender, receiver, group, gift and list fields into one record.
 */
package com.example.playlive.bean

/**
 * Only shoubang and songbang lack defaults, so every constructor call must pass both; the other
 * arguments may be omitted.
 */
data class MyData(
    var avatar: String? = null,
    var content: String? = null,
    var created_at: String? = null,
    var gift: gift? = null,
    var group_avatar: String? = null,
    var group_name: String? = null,
    var id: Long = 0,
    var login: List<Any> = arrayListOf(),
    var msg_type: Float = 0f,
    var name: String? = null,
    var receiver_id: Int = 0,
    var shoubang: List<Shoubang>,
    var songbang: List<Songbang>,
    var talk_type: Int = 0,
    var user_id: Long = 0,
    var count: List<String> = arrayListOf()
)
