package cn.ixvoro.ixvaren.rpc.dto

/**
 * 入队申请详情 (LeagueApi.getAddTeamDetail); the career-stat request (LeagueApi.getUserCareerStat)
 * answers in the same shape with total_distance and total_races filled.
 * status 0 means the application is still pending; sex 1 male, 2 female.
 */
class ApplyAddTeamDetailBean {
    var id: Int = 0
    var user_id: Long = 0
    var title: String? = null
    var head_img: String? = null
    var nickname: String? = null
    var sex: Int = 0
    var province: String? = null
    var user_talk: String? = null
    var status: Int = 0
    var status_text: String? = null
    var is_manager: Int = 0
    var league_team_name: String? = null
    var league_team: LeagueTeam = LeagueTeam()
    var total_distance: String? = null
    var total_races: String? = null

    /**
     * The applicant's current team: its members, member count and capacity.
     */
    class LeagueTeam {
        var member: List<Member>? = null
        var number: Int = 0
        var all_num: Int = 0
        var detail_url: String? = null
    }
}
