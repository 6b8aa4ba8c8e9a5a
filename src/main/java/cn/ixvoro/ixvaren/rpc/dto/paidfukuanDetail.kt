/*
 * Data class pairing a nullable name with a nullable price string.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class paidfukuanDetail(
        val name: String?,
        val price: String?
)
