/*
 * Data class holding a message and an integer code, which default to empty and 0.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class WhetherRunEntity(var msg:String? = "",var code:Int? = 0)
