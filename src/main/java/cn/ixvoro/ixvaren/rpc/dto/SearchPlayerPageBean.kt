/*
 * Page of player search results on top of PageBean, where data defaults to null rather than an
 * empty list.
 */
package cn.ixvoro.ixvaren.rpc.dto

import com.dortaza.net.PageBean

class SearchPlayerPageBean : PageBean() {
    val data: List<SearchPlayerBean>? = null
}
