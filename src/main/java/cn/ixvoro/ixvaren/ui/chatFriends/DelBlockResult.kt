/*
 * Suspends on mService.delBlock for toUserId and returns that response untouched.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import com.dortaza.net.IAppResponse

suspend fun ChatFriendViewModel.delBlockResult(toUserId: Long): IAppResponse<Boolean> {
    return mService.delBlock(
       toUserId
    )
}
