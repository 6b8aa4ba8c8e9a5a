/*
 * Holds one photo's detail fields; reward is the sole var, so only it can change after the object
 * is built.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class OriginalPhotoDetailBean(
    val allow_reward: Boolean,
    val cloud_name: String?,
    val comment: List<Any?>?,
    val forced_reward: Boolean,
    val group_id: Int,
    val id: Int,
    val like: Int,
    val money: Int,
    var reward: Boolean,
    val rotate: Int,
    val size: String?,
    val type_id: Int,
    val type_name: String?,
    val user_id: Long
)
