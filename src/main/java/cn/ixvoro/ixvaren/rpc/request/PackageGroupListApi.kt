/*
 * Requests the user package list for the nullable cid given at construction.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class PackageGroupListApi(val cid:String?) : IRequestApi {
    override fun getApi(): String {
        return "api/user/package/list"
    }
}
