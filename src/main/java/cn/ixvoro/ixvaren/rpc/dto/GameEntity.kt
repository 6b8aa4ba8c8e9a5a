package cn.ixvoro.ixvaren.rpc.dto

/**
 * 比赛详情 as the signup pages use it: name, picture, signup and start times, the status text and
 * time line, and is_join_game 1 when the user can still join.
 */
class GameEntity {
    var id: Int = 0
    var name: String? = null
    var image: String? = null
    var status: String? = null
    var time: String? = null
    var sign_start: String? = null
    var sign_end: String? = null
    var game_start: String? = null
    var game_start_old: String? = null
    var is_join_game: Int = 0
}
