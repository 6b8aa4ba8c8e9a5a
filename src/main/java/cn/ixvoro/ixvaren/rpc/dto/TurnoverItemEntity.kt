/*
 * Holds one page of turnover items with paging counters that all start at zero.
 */
package cn.ixvoro.ixvaren.rpc.dto

class TurnoverItemEntity {
    //当前页数
    var current_page = 0
    //最后一页的页数
    var last_page = 0
    //每页的条目
    var per_page = 0
    //总条数
    var total = 0
    /**
     * Starts as an empty list, so it stays non-null unless set to null.
     */
    var data: MutableList<TurnoverDataListItem>? = mutableListOf()

}
