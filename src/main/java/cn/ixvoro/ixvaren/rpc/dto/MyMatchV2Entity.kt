package cn.ixvoro.ixvaren.rpc.dto

/**
 * 我的赛事 page. game_type: 1 线下赛, 2 线上活动, 3 会议, 4 线上赛, 5 活动. is_show_Date is set by
 * the screen on the first game of each year.
 */
class MyMatchV2Entity {
    var data: List<GameData>? = null

    class GameData {
        var id: Int? = null
        var name: String? = null
        var app_image: String? = null
        var game_type: Int = 0
        var game_start: String? = null
        var game_end: String? = null
        var year: String? = null
        var month: String? = null
        var day: String? = null
        var time_str: String? = null
        var time: TimeLeft? = null
        var is_show_Date: Boolean = false
    }

    /**
     * The parts of time_str drawn in red.
     */
    class TimeLeft {
        var day: String? = null
        var hours: String? = null
    }
}
