package cn.ixvoro.ixvaren.rpc.dto

/**
 * 联赛活动: a league activity tile; a tap opens url.
 */
class LeagueActionEntity {
    var name: String? = null
    var image: String? = null
    var url: String? = null
}
