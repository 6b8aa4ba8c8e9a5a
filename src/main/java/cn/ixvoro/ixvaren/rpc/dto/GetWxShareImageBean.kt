/*
 * Immutable result carrying one non-null poster path, with data class equality and copy.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class GetWxShareImageBean (
        // 海报路径
        val image: String
)
