/*
 * Builds request descriptors for the group signup list. Each call returns an anonymous IRequestApi
 * that carries the page number, plus an optional name keyword for search, and both use the same
 * path.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

object TeamSignupApi {

    fun getList(p: Int): IRequestApi {
        return object : IRequestApi {
            val page: Int = p

            override fun getApi(): String {
                return "api/groups/group_signups/exclusive_for_group_signup_list"
            }
        }
    }

    fun search(p: Int, keyword: String?): IRequestApi {
        return object : IRequestApi {
            val page: Int = p
            val name: String? = keyword

            override fun getApi(): String {
                return "api/groups/group_signups/exclusive_for_group_signup_list"
            }
        }
    }
}
