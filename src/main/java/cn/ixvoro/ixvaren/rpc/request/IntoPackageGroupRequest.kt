/*
 * Builds the request to enter a package group chat, chosen by cid and pack_id together.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 进入组别群聊
 */
class IntoPackageGroupRequest(val cid: String, val pack_id: String) : IRequestApi {
    override fun getApi(): String {
        return "api/into/package/group"
    }
}
