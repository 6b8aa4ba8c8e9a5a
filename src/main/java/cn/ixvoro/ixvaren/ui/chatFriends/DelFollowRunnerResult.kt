/*
 * Suspends on mService.delFollowRunner for toUserId and returns the FollowResult response exactly
 * as received.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import cn.ixvoro.ixvaren.ui.chatFriends.bean.FollowResult

import com.dortaza.net.IAppResponse

suspend fun ChatFriendViewModel.delFollowRunnerResult(toUserId: Long): IAppResponse<FollowResult> {
    return mService.delFollowRunner(
       toUserId
    )
}
