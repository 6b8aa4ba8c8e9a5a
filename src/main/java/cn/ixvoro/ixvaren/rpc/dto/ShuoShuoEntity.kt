package cn.ixvoro.ixvaren.rpc.dto

/**
 * 跑者说: the user's saved signature line.
 */
class ShuoShuoEntity {
    var remark: String? = null
}
