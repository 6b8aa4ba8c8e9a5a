package cn.ixvoro.ixvaren.rpc.server

import com.blankj.utilcode.util.GsonUtils
import com.hjq.http.request.HttpRequest
import com.tencent.mmkv.MMKV

/**
 * Storage behind RequestHandler.readCache / writeCache: one entry per request, keyed by its method,
 * full URL and parameters.
 */
object HttpCacheManager {

    val mmkv: MMKV by lazy { MMKV.mmkvWithID("http_cache_id") }

    /**
     * The parameters are the fields of the request's api object, so two calls with equal fields
     * share one entry.
     */
    fun generateCacheKey(httpRequest: HttpRequest<*>): String {
        val api = httpRequest.requestApi
        return httpRequest.requestMethod + " " + httpRequest.requestUrl + "\n" + GsonUtils.toJson(api)
    }
}
