/*
 * The public activity_id and username values, plus a page fixed at 1, form this request's
 * parameters for the giftOfrank path.
 */
package com.example.playlive.net

import com.hjq.http.config.IRequestApi

class GetSearchPlayer2Api(val activity_id: Int, val username: String) : IRequestApi {
    val page = 1
    override fun getApi(): String {
        return "api/applive/giftOfrank"
    }
}
