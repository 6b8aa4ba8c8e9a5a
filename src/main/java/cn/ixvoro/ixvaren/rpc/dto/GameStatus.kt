/*
 * A Serializable status code with start and end strings, defaulting to 0 and to empty strings.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

data class GameStatus(
    var status: Int = 0,
    var game_start: String = "",
    var game_end: String = ""
) : Serializable
