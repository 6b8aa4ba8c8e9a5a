/*
 * Mutable gift record linking a sender to a receiving player; every field has a default, so an
 * empty instance is valid.
 */
package com.example.playlive.bean

data class gift(
    var created_at: String? = null,
    var gift_img: String? = null,
    var gift_name: String? = null,
    var head_img: String? = null,
    var id: Long = 0,
    var nickname: String? = null,
    var player_id: Long = 0,
    var player_name: String? = null
)
