/*
 * Suspend extension on PlayViewModel that hands gift arguments to msServiceThird.giveGift.
 */
package com.example.playlive.ui

import com.dortaza.net.IAppResponse

suspend fun PlayViewModel.fetchGiveGift(
    activityId: Int?,
    giftId: Int?,
    playerId: Long?,
    playerName: String?,
    receiverId: Int?,
    talkType: Int?,
    apiToken: String?
): IAppResponse<String> {
    // All seven values may be null and pass through in declared order without checks.
    return msServiceThird.giveGift(activityId,giftId,playerId,playerName,receiverId,talkType,apiToken)
}
