/*
 * Suspend extension on PlayViewModel that returns the LiveListEntity list response from
 * msServiceThird.getLiveList unchanged.
 */
package com.example.playlive.ui

import com.dortaza.net.IAppResponse
import com.example.playlive.bean.LiveListEntity

suspend fun PlayViewModel.fetchLiveList(): IAppResponse<ArrayList<LiveListEntity>> {
    return msServiceThird.getLiveList()
}
