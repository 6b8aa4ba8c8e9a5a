package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 站内分享图片：the image and receivers go in the JSON body the caller attaches.
 */
class GetShareZhanNeiImageRequest : IRequestApi {
    override fun getApi(): String {
        return "api/league_team/stationShareImg"
    }
}
