/*
 * Serializable record of one match's photos: id, name, count, photo strings, start time and
 * status.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

class MatchPhoto : Serializable {
    var id = 0
    var name: String? = null
    var photo_count = 0
    var photos: List<String>? = null
    var game_start: String? = null
    var status = 0
    var raceState: String? = null
}
