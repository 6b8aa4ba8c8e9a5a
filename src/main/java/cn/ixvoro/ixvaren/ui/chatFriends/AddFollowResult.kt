/*
 * Suspends on mService.addFollow for toUserId and returns its Boolean response as is.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import com.dortaza.net.IAppResponse

suspend fun ChatFriendViewModel.addFollowResult(toUserId: Long): IAppResponse<Boolean> {
    return mService.addFollow(
       toUserId
    )
}
