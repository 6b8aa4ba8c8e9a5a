/*
 * Wraps a single mutable Long, qiang_at, which has no default.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class QiangAtBean (
    var qiang_at:Long ,
)
