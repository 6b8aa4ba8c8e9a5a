/*
 * Package item with id and optional text fields.
 */
package com.ixvaren.realtimelive.rpc.dto

data class PackageBean(
    val id: Int = 0,
    val qiang_at: String? = null,
    val package_name: String? = null,
    val luxianurl: String? = null
)
