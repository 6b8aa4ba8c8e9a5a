/*
 * Builds request descriptors for a paged photo list of one game, each with the same fixed API
 * path.
 */
package com.example.playlive.bean

import com.hjq.http.config.IRequestApi

import kotlin.jvm.JvmStatic

object PhotoBean {
    @JvmStatic
    fun getImageList(gameId: Int, page: Int): IRequestApi {
        // Each call returns a new anonymous object that carries the game ID, the page and a fixed
        // page size of 21.
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/sport/photo/alllists"
            }

            //比赛ID
            val activity_id = gameId

            //页码
            val page = page

            //数量
            val page_size = 21
        }
    }
}
