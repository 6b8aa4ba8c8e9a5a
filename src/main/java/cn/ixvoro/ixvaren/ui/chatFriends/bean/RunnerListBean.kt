/*
 * Extends PageBean with a RunnerBean list that starts as an empty ArrayList rather than null.
 */
package cn.ixvoro.ixvaren.ui.chatFriends.bean

import cn.ixvoro.ixvaren.rpc.dto.PageBean

class RunnerListBean: PageBean() {


    var list: List<RunnerBean> = ArrayList()
}
