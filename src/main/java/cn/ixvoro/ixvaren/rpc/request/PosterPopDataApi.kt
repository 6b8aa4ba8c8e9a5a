/*
 * Requests the poster list for one signup, keyed by the nullable signup_id string.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

// 赛事作品
class PosterPopDataApi(val signup_id:String?) : IRequestApi {
    override fun getApi(): String {
        return "api/signup_temp/sign_temp/poster_list_app"
    }
}
