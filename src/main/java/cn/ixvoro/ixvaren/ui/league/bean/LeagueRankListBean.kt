/*
 * Extends PageBean with the ranked rows of one page, and data starts empty.
 */
package cn.ixvoro.ixvaren.ui.league.bean

import com.dortaza.net.PageBean

class LeagueRankListBean : PageBean() {
    /**
     * In each row, points is text, while id, league_zone_id and member_count are nullable and
     * start at 0.
     */
    class ItemBean {
        var rand: Int = 0
        var user_id: Long = 0
        var intro: String? = null
        var name: String? = null
        var points: String? = null
        var id: Int? = 0
        var league_zone_id:Int? = 0
        var member_count:Int? = 0
    }

    var data: List<ItemBean> = ArrayList()
}
