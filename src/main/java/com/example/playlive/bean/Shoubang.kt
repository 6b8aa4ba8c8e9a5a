/*
 * Mutable record of a player's name, head image, id and points; every property has a default.
 */
package com.example.playlive.bean

data class Shoubang(
    var head_img: String? = null,
    var name: String? = null,
    var player_id: Int = 0,
    var points: Int = 0
)
