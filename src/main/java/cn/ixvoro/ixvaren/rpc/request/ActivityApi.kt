/*
 * Each function returns an anonymous request object whose webview_url field holds the given page
 * address; the two differ only in endpoint path.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

object ActivityApi {

    fun getTopMenu(url: String?):IRequestApi{
        return object :IRequestApi{
            override fun getApi(): String = "api/app_common/get_webview_menu"

            val webview_url: String? = url

        }
    }

    fun getRunGroupTopMenu(url: String?): IRequestApi {
        return object :IRequestApi{
            override fun getApi(): String = "api/app_common/get_webview_menu_auth"

            val webview_url: String? = url

        }
    }
}
