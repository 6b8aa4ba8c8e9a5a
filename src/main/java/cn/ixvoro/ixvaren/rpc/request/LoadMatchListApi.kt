/*
 * Pages the signup list by game_type and page, with page_size always fixed at ten.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class LoadMatchListApi(val game_type:Int,val page:Int) : IRequestApi {
    override fun getApi(): String {
        return "api/app/signup_aide_list_page"
    }

    val page_size:Int=10
}
