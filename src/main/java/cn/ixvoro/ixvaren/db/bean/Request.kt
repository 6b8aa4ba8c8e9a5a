/*
 * Immutable bundle of electric and height strings, latitude and longitude as doubles, and a Long
 * time.
 */
package cn.ixvoro.ixvaren.db.bean

data class Request(
    val electric: String,
    val height: String,
    val latitude: Double,
    val longitude: Double,
    val time: Long
)
