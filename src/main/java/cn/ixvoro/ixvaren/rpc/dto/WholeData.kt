package cn.ixvoro.ixvaren.rpc.dto

/**
 * A game of the all-games lists (WholeMatchEntity.data). game_status 300 means ended; status is
 * the status text shown before time; day the days left; run_status 2 or 3 marks a running or
 * finished activity.
 */
class WholeData {
    var id: Int? = null
    var game_id: Int? = null
    var name: String? = null
    var image: String? = null
    var game_status: Int = 0
    var status: String? = null
    var time: String? = null
    var day: String? = null
    var run_status: Int = 0
}
