/*
 * Holds one page of match notice items with its page number and title.
 */
package cn.ixvoro.ixvaren.db.bean

class MatchNoticeListEntity() {
    var current_page:Int =0;
    var data: MutableList<MatchNoticeItemEntity> = arrayListOf()//集合
    var per_page: Int = 0//每页数量
    var title: String = ""//标题
}
