/*
 * Suspending PlayViewModel extension that forwards gameId, userId and name to
 * msServiceThird.allLiveUser.
 */
package com.example.playlive.ui

import com.dortaza.net.IAppResponse
import com.example.playlive.bean.AllLiveUserBean

suspend fun PlayViewModel.allLiveUserResult(gameId: Int, userId: Long, name: String): IAppResponse<AllLiveUserBean> {
    return msServiceThird.allLiveUser(gameId,userId,name)
}
