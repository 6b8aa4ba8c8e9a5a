/*
 * Requests medal images; the caller sets batch_id after construction, otherwise it stays null.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class MedalImgListApi : IRequestApi {
    override fun getApi(): String {
        return "api/app/getMedalImgList"
    }

    var batch_id: String? = null
}
