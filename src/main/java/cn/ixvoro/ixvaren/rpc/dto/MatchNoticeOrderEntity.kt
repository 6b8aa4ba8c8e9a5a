/*
 * Tips are mutable, while orderNo and link_type are readable but private-set.
 */
package cn.ixvoro.ixvaren.rpc.dto

class MatchNoticeOrderEntity {
    val tips: MutableList<String> = mutableListOf()
    var orderNo: String? = null
        private set
    var link_type: String? = null
        private set
}
