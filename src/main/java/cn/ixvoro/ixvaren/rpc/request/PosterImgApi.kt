/*
 * Requests the poster image for the nullable batch_id given at construction.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class PosterImgApi(val batch_id: String?) :
    IRequestApi {
    override fun getApi(): String {
        return "/api/app/getPosterImg"
    }
}
