/*
 * Immutable data class for one match entry, with equality, hashing and copy generated from all
 * thirteen properties.
 */
package cn.ixvoro.ixvaren.db.bean

data class MyMatchEntity(
    val city: String,
    val game_id: Int,
    val game_start: String,
    val game_type: Int,
    val game_type_name: String,
    val id: Int,
    val image: String,
    val name: String,
    val package_name: String,
    val province: String,
    val signup_count: Int,
    val status: Int,
    val status_name: String
)
