/*
 * Holds the team ranking query fields, plus a page_size fixed at 10, for the team_list path, which
 * is written here without a leading slash.
 */
package com.example.playlive.net

import com.hjq.http.config.IRequestApi

class RewardTeamListApi(
    val game_id: Int,
    val page: Int,
    val sort_by: String?,
    val package_id: Int,
    val team_name: String?,
) : IRequestApi {
    val page_size = 10

    override fun getApi(): String {
        return "api/popularity/team_list"
    }
}
