package cn.ixvoro.ixvaren.rpc.dto

/**
 * 立即参加联赛活动: status 1 starts a run; 2 and 3 show content with a btn that opens url (the team
 * signup page for 2, the league page for 3).
 */
class JoinLeagueActivityButtonBean {
    var status: Int = 0
    var content: String? = null
    var btn: String? = null
    var url: String? = null
}
