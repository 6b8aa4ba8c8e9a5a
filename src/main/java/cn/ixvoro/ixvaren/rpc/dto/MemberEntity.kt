/*
 * Immutable record whose nine constructor properties are all non-null vals, so every one must be
 * supplied.
 */
package cn.ixvoro.ixvaren.rpc.dto

class MemberEntity(
    val id: Int, val is_manager: Boolean,
    val is_me: Boolean, val league_count: Int,
    val name: String, val points: String,
    val head_img: String, val sex: Int,
    val user_id: Long
)
