/*
 * Holds two optional strings and a ResultDetailList list that defaults to empty.
 */
package cn.ixvoro.ixvaren.rpc.dto

class ResultDetailEntity(var all_done: String? = null,
                         var route_img: String? = null,
                         var list: List<ResultDetailList>?=ArrayList()
)
