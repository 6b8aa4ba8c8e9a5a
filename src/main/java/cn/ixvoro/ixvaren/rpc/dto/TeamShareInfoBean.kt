package cn.ixvoro.ixvaren.rpc.dto

/**
 * A share action of the team signup page (TeamShareStatusBean.share_info); menu_type tells which
 * ("poster" opens url in the page). station_share_params carries the in-app link.
 */
class TeamShareInfoBean {
    var menu_type: String? = null
    var menu_name: String? = null
    var title: String? = null
    var desc: String? = null
    var imageUrl: String? = null
    var url: String? = null
    var station_share_params: StationShareParams? = null

    class StationShareParams {
        var urlDic: String? = null
    }

    override fun toString(): String = title ?: ""
}
