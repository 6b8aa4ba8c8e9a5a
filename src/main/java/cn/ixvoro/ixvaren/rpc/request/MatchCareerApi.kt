/*
 * Requests for the career summary and a paged career list.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

object MatchCareerApi {
    fun getTopInfo(): IRequestApi {
        return object : IRequestApi {
            override fun getApi() = "api/app/app_user_info/career_info"

        }
    }

    fun getPageList(page:Int): IRequestApi {
        return object : IRequestApi {
            override fun getApi() = "api/app/app_user_info/career"

            /**
             * The page number is passed straight through as the page parameter, with no bounds
             * check here.
             */
            val page = page

        }
    }

}
