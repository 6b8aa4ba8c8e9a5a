/*
 * Requests the activity background image; batch_id stays null unless it is set after construction.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class PkActionBgApi : IRequestApi {
    override fun getApi(): String {
        return "api/apprun/activity/get_activity_img"
    }
    var batch_id: String? = null
}
