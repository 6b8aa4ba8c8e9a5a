/*
 * One page of members who can be invited, plus a share card. The nested types shape each list
 * entry and the share payload.
 */
package cn.ixvoro.ixvaren.ui.league.bean

import com.dortaza.net.PageBean

/**
 * 可邀请加入联盟的队员列表（分页），附带微信分享信息
 */
class InviteMemberListBean : PageBean() {
    class InviteMemberBean {
        var user_id: Long = 0
        var nickname: String? = null
        var head_img: String? = null
        var user_talk: String? = null
        var sex: Int = 0
    }

    class WxShareInfoBean {
        var title: String? = null
        var desc: String? = null
        var imgUrl: String? = null
        var link: String? = null
    }

    /**
     * Defaults to an empty list rather than null.
     */
    var data: List<InviteMemberBean> = ArrayList()
    var wx_share_info: WxShareInfoBean? = null
}
