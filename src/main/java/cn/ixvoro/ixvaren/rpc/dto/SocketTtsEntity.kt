/*
 * Pairs a Data value with a Msg value; both are required and non-null.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class SocketTtsEntity(
    val data: Data,
    val msg: Msg
)
