/*
 * Serializable team member record; every field but allow_receive has a default, so construction
 * must supply at least that flag.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

/**
 * Only user_id is nullable, yet it defaults to an empty string rather than null; numeric fields
 * default to zero.
 */
data class TeamMemberInfoBean(
    val signup_id: Int = 0,
    val aim_total: String = "",
    val batch_id: String = "",
    val end_time: String = "",
    val group_id: Int = 0,
    val groupname: String = "",
    val head_img: String = "",
    val id: Int = 0,
    val mileage_used: String = "",
    val myrun: Boolean = false,
    val name : String = "",
    val no: String = "",
    val runstatus: Int = 0,
    val runstatus_txt: String = "",
    val sort: Int = 0,
    val start_time: String = "",
    val time_used: String = "",
    val user_id : String? = "",
    val allow_receive: Boolean
) : Serializable
