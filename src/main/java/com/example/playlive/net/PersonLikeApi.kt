/*
 * The only field, sign_id, goes with the players_like path returned by getApi.
 */
package com.example.playlive.net

import com.hjq.http.config.IRequestApi

class PersonLikeApi(val sign_id: Long) : IRequestApi {
    override fun getApi(): String {
        return "api/popularity/players_like"
    }
}
