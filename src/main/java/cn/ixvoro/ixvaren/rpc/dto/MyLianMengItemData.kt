/*
 * Carries one list entry: id, name, intro, points, owner user_id, members, and the boolean flags
 * is_here, is_manager, can_del and can_im.
 */
package cn.ixvoro.ixvaren.rpc.dto

class MyLianMengItemData (

    val id: Int,
    val intro: String,
    val is_here: Boolean,
    val is_manager: Boolean,
    val member_count: Int,
    val members: MutableList<MemberEntity> = arrayListOf(),
    val name: String,
    val points: String,
    val user_id: Long,
    val can_del: Boolean,
    val can_im: Boolean
)
