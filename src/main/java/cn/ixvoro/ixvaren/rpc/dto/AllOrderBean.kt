/*
 * Serializable paged result: one page of AllOrderEntity items plus page number, page size and
 * total count.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

data class AllOrderBean(
    val current_page: Int = 0,
    val data: List<AllOrderEntity>? = null,
    val per_page: String? = null,
    val total: Int = 0
) : Serializable
