/*
 * Holds a player's head image and name, both nullable and null by default.
 */
package com.example.playlive.bean

data class PlayerBean(
    val head_img: String? = null,
    val name: String? = null
)
