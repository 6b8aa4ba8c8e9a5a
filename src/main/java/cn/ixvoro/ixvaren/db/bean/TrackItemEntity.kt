/*
 * Plain mutable holder whose numeric fields start at zero, name empty, and other strings null.
 */
package cn.ixvoro.ixvaren.db.bean

class TrackItemEntity {
    var game_id = 0
    var signup_id = 0
    var pack_id = 0
    var name = ""
    var package_name: String? = null
    var cp_type = 0
    var game_start: String? = null
    var game_end: String? = null
    var mbeg_time: String? = null
    var game_time: String? = null
}
