/*
 * Builds request descriptors for the live-parameters endpoint, for use with the hjq http library.
 */
package com.example.playlive.net

import com.hjq.http.config.IRequestApi

object LiveApi {
    fun getLiveParams(
        liveId: Int?,
    ): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return  "api/league/getLiveParams"
            }

            /**
             * The library reads the object's fields as request parameters, so this field name
             * becomes the parameter name.
             */
            val live_id : Int? = liveId

        }
    }
}
