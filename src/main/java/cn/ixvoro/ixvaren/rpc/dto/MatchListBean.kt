/*
 * A PageBean page of MatchBean results, starting with an empty list.
 */
package cn.ixvoro.ixvaren.rpc.dto

class MatchListBean : PageBean() {
    val data: MutableList<MatchBean> = mutableListOf()
}
