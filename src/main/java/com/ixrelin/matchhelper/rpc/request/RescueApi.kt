/*
 * Builds the request for the rescue location endpoint, carrying gameId as the game_id field.
 */
package com.ixrelin.matchhelper.rpc.request

import com.hjq.http.config.IRequestApi

object RescueApi {
    fun getLocation(gameId:String?): IRequestApi {
        return object : IRequestApi {
            val game_id = gameId

            override fun getApi(): String {
                return "api/rescue/get_location"
            }
        }
    }
}
