/*
 * Fetches the LiveStatusBean for liveId through msServiceThird.livingStatus and returns the
 * response unchanged.
 */
package com.example.playlive.ui

import com.dortaza.net.IAppResponse
import com.example.playlive.bean.LiveStatusBean

suspend fun PlayViewModel.fetchTabStatus(liveId: Int): IAppResponse<LiveStatusBean> {
    return msServiceThird.livingStatus(liveId)
}
