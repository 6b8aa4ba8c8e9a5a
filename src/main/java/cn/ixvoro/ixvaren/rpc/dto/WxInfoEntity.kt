/*
 * Immutable holder for a head image, nickname, open id and integer is_binding value.
 */
package cn.ixvoro.ixvaren.rpc.dto

class WxInfoEntity(
        val head_img: String,
        val is_binding: Int,
        val nickname: String,
        val open_id: String
)
