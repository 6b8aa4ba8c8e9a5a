/*
 * Immutable message record in which text fields default to null and numbers to zero.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class InfoData(
        //内容id
        val id: Int = 0,
        //内容
        val content: String? = null,
        //级别
        val level: Int = 0,
        //信息时间
        val time: Long = 0,
        val message_id: String? = null
)
