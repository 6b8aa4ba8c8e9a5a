/*
 * Mutable order summary whose four fields are all nullable and have no defaults, so each must be
 * passed.
 */
package com.example.playlive.bean

data class ChargeOrder(
    var created_at: String?,
    var points: Int?,
    var price: String?,
    var product_name: String?
)
