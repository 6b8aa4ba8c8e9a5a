/*
 * Mutable record of a user's nickname, head image, Long id and points, all with defaults.
 */
package com.example.playlive.bean

data class Songbang(
    var head_img: String? = null,
    var nickname: String? = null,
    var points: Int = 0,
    var user_id: Long = 0
)
