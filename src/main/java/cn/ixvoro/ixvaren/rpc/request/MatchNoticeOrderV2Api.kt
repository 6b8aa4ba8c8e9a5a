/*
 * Requests the channel order for the nullable cid, passing no other parameter.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class MatchNoticeOrderV2Api(val cid:String?): IRequestApi {
    override fun getApi(): String {
        return "api/index/channel_index/get_order"
    }
}
