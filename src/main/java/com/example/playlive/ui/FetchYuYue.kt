/*
 * Forwards the nullable gameId and liveId to msServiceThird.getYuYue and returns its Boolean
 * response.
 */
package com.example.playlive.ui

import com.dortaza.net.IAppResponse

suspend fun PlayViewModel.fetchYuYue(gameId: Int?, liveId: Int?): IAppResponse<Boolean> {
    return msServiceThird.getYuYue(gameId, liveId)
}
