/*
 * Immutable record of a group with creator, activity, timestamps, member limit and Int flags;
 * dismissed_at is typed Any.
 */
package com.example.playlive.bean

data class WsCome(
    val activity_id: Int,
    val avatar: String,
    val created_at: String,
    val creator_id: Int,
    val dismissed_at: Any,
    val group_name: String,
    val id: Int,
    val is_dismiss: Int,
    val is_mute: Int,
    val is_overt: Int,
    val max_num: Int,
    val profile: String,
    val updated_at: String
)
