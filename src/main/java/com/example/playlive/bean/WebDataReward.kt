/*
 * Immutable record of a reward's type, name, Long id and avatar URL; no field is nullable.
 */
package com.example.playlive.bean

data class WebDataReward(
    val type : String,
    val name : String,
    val id : Long,
    val avatarUrl : String
)
