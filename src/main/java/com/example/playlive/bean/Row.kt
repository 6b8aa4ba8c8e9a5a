/*
 * Immutable record of an id, name, image, price, points and status, with nullable text fields.
 */
package com.example.playlive.bean

data class Row(
    val created_at: String?,
    val id: Int,
    val img: String?,
    val name: String?,
    val points: Int,
    val price: String?,
    val status: Int,
    val updated_at: String?
)
