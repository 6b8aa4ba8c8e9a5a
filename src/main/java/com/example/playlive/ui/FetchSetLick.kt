/*
 * Calls the one-argument form of msServiceThird.rewardTeamList with teamId and returns its
 * TeamLikeBean response.
 */
package com.example.playlive.ui

import com.dortaza.net.IAppResponse
import com.example.playlive.bean.TeamLikeBean

suspend fun PlayViewModel.fetchSetLick(
    teamId: Long,
): IAppResponse<TeamLikeBean> {
    return msServiceThird.rewardTeamList(teamId)
}
