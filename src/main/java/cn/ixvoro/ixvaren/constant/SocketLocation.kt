/*
 * String keys for location fields such as latitude, height and electric. Each value matches its
 * constant name except rlid, whose value is "RLID".
 */
package cn.ixvoro.ixvaren.constant

object SocketLocation {
    const val time = "time"
    const val apiToken = "apiToken"
    const val signup_id = "signup_id"
    const val latitude = "latitude"
    const val longitude = "longitude"
    const val height = "height"
    const val speed = "speed"
    const val tag = "tag"
    const val electric = "electric"
    const val rlid = "RLID"
}
