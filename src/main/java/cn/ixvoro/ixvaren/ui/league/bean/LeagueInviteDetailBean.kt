/*
 * Holds league details with an optional banner and a member list that starts empty.
 */
package cn.ixvoro.ixvaren.ui.league.bean

import cn.ixvoro.ixvaren.rpc.dto.MemberEntity

class LeagueInviteDetailBean {
    /**
     * Every banner field is a nullable val that starts as null.
     */
    class BannerBean {
        val content: String? = null
        val href_text: String? = null
        val href_url: String? = null
        val img: String? = null
        val intro: String? = null
        val name: String? = null
        val title: String? = null
    }

    var id: Int = 0
    var banner: BannerBean? = null
    var intro: String? = null
    var name: String? = null
    var points: String? = null
    var status: Int = 0
    /**
     * member_count is nullable and starts at 0, separately from the size of members.
     */
    var member_count: Int? = 0
    var members: List<MemberEntity> = ArrayList()
}
