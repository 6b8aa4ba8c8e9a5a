/*
 * Fetches GamesInfo by forwarding the id to msServiceThird.livingHome without changes.
 */
package com.example.playlive.ui

import com.dortaza.net.IAppResponse
import com.example.playlive.bean.GamesInfo

suspend fun PlayViewModel.gamesInfoResult(id: Int): IAppResponse<GamesInfo> {
   return msServiceThird.livingHome(id)
}
