/*
 * Immutable holder of non-null profile fields, including old and current Running names, an untyped
 * privilege list and an integer sex.
 */
package cn.ixvoro.ixvaren.rpc.dto

class WxUserInfoEntity(
        val old_Running_name: String,
        val current_Running_name: String,
        val city: String,
        val country: String,
        val headimgurl: String,
        val language: String,
        val nickname: String,
        val openid: String,
        val privilege: List<Any>,
        val province: String,
        val sex: Int,
        val unionid: String
)
