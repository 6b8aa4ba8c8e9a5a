package cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity

/**
 * Kind of a match; game_type 1 is a match with a detail page, anything else an offline one.
 */
class GameTypeEntity {
    var game_type: Int = 0
}
