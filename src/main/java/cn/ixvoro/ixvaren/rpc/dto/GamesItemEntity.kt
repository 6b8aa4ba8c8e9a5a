/*
 * Mutable holder for one game entry, where every field has a public setter and a default, so an
 * instance can be created empty and filled field by field. Numbers start at zero, flags at false
 * and text at null, so each string needs a null check before use.
 */
package cn.ixvoro.ixvaren.rpc.dto

class GamesItemEntity {

    var cp_type: Int = 0
    var signup_id: Int = 0
    var id: Long = 0
    var games_id: String? = null
    var mBatchId: String? = null
    var name: String? = null
    var whetherThis: Boolean = false
    var range: String? = null
    var distance: String? = null
    var time: String? = null
    var race_type: String? = null
    var race_type_text: String? = null
    var signUpIds: String? = null
    var target: String? = null
    var times: String? = null
    var step: String? = null
    var run_num: String? = null
    var whetherFinish: Boolean = false
    var package_name: String? = null
    var whetherCustom: Boolean = false
    var achieveGoals: Boolean = false
    var game_time: String? = null
    var game_id: Int = 0
    var team_id: Int = 0
    var game_start: String? = null
    var game_end: String? = null
    var end_day: String? = null
    var time_limit: Long = 0
    /**
     * Starts at 0.0 and is the only Double here, unlike the Int and Long counters.
     */
    var total: Double = 0.toDouble()
    var areatxt: String? = null
    var xian: Boolean = false
    var pace_type: Int = 0

}
