/*
 * Requests the detail photo list of one user, given by the nullable user_id.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

//我的相册
class MatchPhotoApi(val user_id: String?) : IRequestApi {
    override fun getApi(): String {
        return "api/sport/photo/user_detail_photo"
    }
}
