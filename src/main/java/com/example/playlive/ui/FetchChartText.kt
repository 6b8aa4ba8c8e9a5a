/*
 * Forwards receiverId, talkType and text to msServiceSecond.setChartText and returns its string
 * response unchanged.
 */
package com.example.playlive.ui

import com.dortaza.net.IAppResponse

suspend fun PlayViewModel.fetchChartText(
    receiverId: Int,
    talkType: Int,
    text: String
): IAppResponse<String> {
    return msServiceSecond.setChartText(receiverId, talkType, text)
}
