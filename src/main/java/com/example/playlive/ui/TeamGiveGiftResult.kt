/*
 * Extension suspend function that forwards a team gift request to msServiceThird.teamGiveGift and
 * returns its response.
 */
package com.example.playlive.ui

import com.dortaza.net.IAppResponse

internal suspend fun PlayViewModel.teamGiveGiftResult(
    activityId: Int?,
    giftId: Int?,
    teamId: Long?,
    teamName: String?,
    receiverId: Int?,
    talkType: Int?,
    apiToken: String?,
): IAppResponse<String> {
    // Arguments pass through unchanged and in the same order, nulls included.
    return msServiceThird.teamGiveGift(
        activityId,
        giftId,
        teamId,
        teamName,
        receiverId,
        talkType,
        apiToken,
    )
}
