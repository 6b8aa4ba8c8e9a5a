/*
 * Holds one page of MatchPhoto items along with its total, page numbers, item range and
 * neighbouring page URLs. data stays null until it is set.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

class AllMatchPhoto : Serializable {
    var id: Long = 0
    var total = 0
    var per_page = 0
    var current_page = 0
    var last_page = 0
    var next_page_url: String? = null
    var prev_page_url: String? = null
    var from = 0
    var to = 0
    var data: List<MatchPhoto>? = null
}
