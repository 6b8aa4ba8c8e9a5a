/*
 * Suspends on mService.followRunner for toUserId and returns its FollowResult response with no
 * checks added.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import cn.ixvoro.ixvaren.ui.chatFriends.bean.FollowResult

import com.dortaza.net.IAppResponse

suspend fun ChatFriendViewModel.followRunnerResult(toUserId: Long): IAppResponse<FollowResult> {
    return mService.followRunner(
       toUserId
    )
}
