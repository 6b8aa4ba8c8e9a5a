/*
 * Pages notices by source_type_str and source_id, with the caller choosing both page and pageSize.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class MatchNoticeListApi(val source_type_str:String?,val source_id:Int?,val page:Int,val pageSize:Int) : IRequestApi {
    override fun getApi(): String {
       return "api/index/notice/lists"
    }
}
