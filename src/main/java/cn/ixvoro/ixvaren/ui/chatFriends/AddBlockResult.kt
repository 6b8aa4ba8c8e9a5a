/*
 * Suspends on mService.addBlock for toUserId and returns its response unchanged.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import com.dortaza.net.IAppResponse

suspend fun ChatFriendViewModel.addBlockResult(toUserId: Long): IAppResponse<Boolean> {
    return mService.addBlock(
       toUserId
    )
}
