/*
 * Builds request descriptions for a game's package list and for live player positions, each as an
 * anonymous IRequestApi.
 */
package com.ixvaren.realtimelive.rpc.api

import com.hjq.http.config.IRequestApi

object RealTimePointApi {
    fun getPackageList(game_id: Int): IRequestApi {
        return object : IRequestApi {
            val game_id: Int = game_id
            override fun getApi(): String {
                return "package/list3"
            }
        }
    }
    /**
     * This request has no fields, so it sends no parameters.
     */
    fun getPlayers(): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "position/liveuserposapp3"
            }
        }
    }
}
