/*
 * Open base class of paging fields that subclasses inherit; all are read-only with defaults.
 */
package cn.ixvoro.ixvaren.rpc.dto

open class PageBean {
    val current_page: Int = 1
    val from: Int = 1
    val last_page: Int = 1
    val per_page: Int = 50
    val next_page_url: String? = null
    val prev_page_url: String? = null
    val to: Int = 1
    val total: Int = 1
}
