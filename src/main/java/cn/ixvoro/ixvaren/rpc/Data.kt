/*
 * One game entry inside All_match.data, giving its name, image, location fields, status, and
 * sign-up and start times held as strings.
 */
package cn.ixvoro.ixvaren.rpc

data class Data(
    val area: String,
    val city: String,
    val game_address: String,
    val game_start: String,
    val game_status: String,
    val id: Int,
    val image: String,
    val name: String,
    val province: String,
    val region: String,
    val sign_end: String,
    val sign_start: String
)
