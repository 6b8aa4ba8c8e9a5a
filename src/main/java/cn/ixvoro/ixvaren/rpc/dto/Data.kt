/*
 * Pairs an optional InfoData list with an optional tag, both defaulting to null.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class Data(
    val infoData: List<InfoData>? = null,
    val tag: String? = null
)
