/*
 * Every field defaults to null, so ChartBean() builds an empty instance.
 */
package com.example.playlive.bean

data class ChartBean(
    val name: String? = null,
    val nameChart: String? = null,
    val type: String? = null,
    val order: String? = null
)
