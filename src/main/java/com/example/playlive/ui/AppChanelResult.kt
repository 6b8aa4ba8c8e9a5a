/*
 * Forwards the three nullable arguments, nulls included, to msServiceThird.appChanel unchanged.
 */
package com.example.playlive.ui

import com.dortaza.net.IAppResponse

suspend fun PlayViewModel.appChanelResult(activityId: Int?,playerId: Long?,apiToken: String?): IAppResponse<Unit> {
    return msServiceThird.appChanel(activityId,playerId,apiToken)
}
