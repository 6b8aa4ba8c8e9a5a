/*
 * Nullable Int ids default to 0 rather than null, so GiveGiftBean() yields zeros and a null
 * player_name.
 */
package com.example.playlive.bean

data class GiveGiftBean(
    var activity_id: Int? = 0,
    var gift_id: Int? = 0,
    var player_id: Int? = 0,
    var player_name: String? = null,
    var receiver_id: Int? = 0,
    var talk_type: Int? = 0
)
