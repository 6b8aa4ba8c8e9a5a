package cn.ixvoro.ixvaren.rpc.dto

/**
 * 联赛积分明细: one line of a team's points.
 */
class LianSaiJiFenDetailEntity {
    var name: String? = null
    var team_points: String? = null
    var status: String? = null
    var unit: String? = null
}
