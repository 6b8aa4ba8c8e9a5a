/*
 * Wraps one authority string as a single immutable value object.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class Authority(
    val authority: String
)
