/*
 * Requests entry into the IM group linked to the nullable cid.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 *  获取群聊Id
 */
class MatchGroupIdApi(val cid:String?) : IRequestApi {
    override fun getApi(): String {
        return "api/index/channel_index/entry_im_group"
    }
}
