/*
 * Immutable record of one player entry; age is its only nullable field.
 */
package com.ixrelin.matchhelper.personalcenter.bean

data class Player(
    val age: String?,
    val cause: String,
    val created_at: String,
    val game_id: Int,
    val id: Int,
    val name: String,
    val no: String,
    val remark: String,
    val sign_id: Int
)
