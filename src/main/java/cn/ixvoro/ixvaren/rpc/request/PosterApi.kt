/*
 * Builds exclusive-poster request descriptors: each function returns an anonymous IRequestApi
 * whose getApi path picks the endpoint and whose snake_case fields become the parameters.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

object PosterApi {
    fun getExclusivePosterTemplateList(gameId: Int,packId: Int ,type: Int, p: Int): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/app/exclusive_poster/get_list"
            }

            val game_id = gameId
            val pack_id = packId
            val type = type
            val page = p
            /**
             * Page size is fixed at 10, so callers advance only p.
             */
            val page_size = 10
        }
    }

    fun getExclusivePosterTemplate(id: Int,signId: Int): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/app/exclusive_poster/detail"
            }

            val id = id
            val sign_id = signId
        }
    }
}
