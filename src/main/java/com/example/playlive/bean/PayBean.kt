/*
 * Holds one integer paid flag; the class gives its values no meaning.
 */
package com.example.playlive.bean

data class PayBean(
    val is_paid: Int
)
