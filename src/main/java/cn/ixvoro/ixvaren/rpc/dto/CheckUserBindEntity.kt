/*
 * Immutable result of msg, status and a WxUserInfoEntity, all required and non-null.
 */
package cn.ixvoro.ixvaren.rpc.dto

class CheckUserBindEntity(
    val msg:String,
    val status:Int,
    val user_info: WxUserInfoEntity
)
