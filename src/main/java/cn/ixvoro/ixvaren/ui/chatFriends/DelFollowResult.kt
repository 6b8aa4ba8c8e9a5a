/*
 * Suspends on mService.delFollow for toUserId and returns its response unchanged.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import com.dortaza.net.IAppResponse

suspend fun ChatFriendViewModel.delFollowResult(toUserId: Long): IAppResponse<Boolean> {
    return mService.delFollow(
        toUserId
    )
}
