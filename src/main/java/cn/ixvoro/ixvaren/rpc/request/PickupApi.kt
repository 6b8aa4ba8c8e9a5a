/*
 * Builds EasyHttp request descriptions for the order-pickup flow. Each factory returns an
 * anonymous IRequestApi whose fields become the request parameters and whose getApi gives the
 * path.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

internal object PickupApi {

    /**
     *描述 接单之后, 这个接口需要传 url path
     */
    fun getBackMessage(
        gameId: String?,
        packageId: String?,
        signId: String?,
        urlPath: String?
    ): IRequestApi = object : IRequestApi {
        val game_id = gameId
        val package_id = packageId
        val sign_id = signId
        // Carries the url path that the comment above says this endpoint needs.
        val url_path = urlPath

        override fun getApi(): String {
            return "api/app_ling/break_app"
        }
    }

    /**
     *描述 接单之后上传坐标
     */
    fun uploadLocation(
        gameId: String?,
        packageId: String?,
        lng: String,
        lat: String
    ): IRequestApi = object : IRequestApi {
        val game_id = gameId
        val package_id = packageId
        // The lng and lat values are non-null Strings, so callers must format the coordinates
        // themselves before the call.
        val lng = lng
        val lat = lat

        override fun getApi(): String {
            return "api/app_ling/distance/matrix"
        }
    }
}
