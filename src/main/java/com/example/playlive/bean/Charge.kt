/*
 * Immutable charge record with every field non-null, so each must be supplied; payment details
 * nest in a PayInfoBean.
 */
package com.example.playlive.bean

import com.dortaza.androidbasic.entity.PayInfoBean

data class Charge(
    val created_at: String,
    val id: Int,
    val payInfo: PayInfoBean,
    val payment_method: String,
    val points: Int,
    val price: String,
    val product_id: Int,
    val product_name: String,
    val status: Int,
    val updated_at: String,
    val user_id: Long
)
