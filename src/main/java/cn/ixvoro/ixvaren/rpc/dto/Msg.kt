package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

/**
 * 运动精选
 */
data class Msg(
    val id:Int,
    val image:String?,
    val title:String?,
    val url:String?
) : Serializable
