/*
 * Sends activity_id and an optional sort_by to the players_v2_single path, with no paging fields.
 */
package com.example.playlive.net

import com.hjq.http.config.IRequestApi

class RewardSelfTopApi(
    val activity_id: Int,
    val sort_by: String?,
) : IRequestApi {
    override fun getApi(): String {
        return "api/popularity/players_v2_single"
    }
}
