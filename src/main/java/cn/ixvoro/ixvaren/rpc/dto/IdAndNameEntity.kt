/*
 * Immutable id and name pair, both optional and null by default.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class IdAndNameEntity(
        val id: Int?=null,
        val name: String?=null)
