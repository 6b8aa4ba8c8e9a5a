/*
 * Passes activityId, teamName, page, packId and sortBy, in that order, to
 * msServiceThird.rewardTeamList and returns the RewardTeamListEntity response unchanged.
 */
package com.example.playlive.ui

import com.dortaza.net.IAppResponse
import com.example.playlive.bean.RewardTeamListEntity

suspend fun PlayViewModel.fetchRewardTeamList(
    activityId: Int,
    teamName: String,
    page: Int,
    packId: Int,
    sortBy: String
): IAppResponse<RewardTeamListEntity> {
    return msServiceThird.rewardTeamList(activityId,teamName,page,packId,sortBy)
}
