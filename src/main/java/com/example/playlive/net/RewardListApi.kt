/*
 * These fields form the paged request for the players_v2 path, and the page size is fixed at 10.
 */
package com.example.playlive.net

import com.hjq.http.config.IRequestApi

class RewardListApi(
    val activity_id: Int,
    val page: Int,
    val sort_by: String?,
    val username: String?
) : IRequestApi {
    val page_size = 10
    override fun getApi(): String {
        return "api/popularity/players_v2"
    }
}
