/*
 * Extends PageBean with a list that starts as an empty ArrayList rather than null.
 */
package cn.ixvoro.ixvaren.ui.chatFriends.bean

import cn.ixvoro.ixvaren.rpc.dto.PageBean

class HotIpGameBean : PageBean() {

    var list: List<HotIpGameItemBean> = ArrayList()
}
