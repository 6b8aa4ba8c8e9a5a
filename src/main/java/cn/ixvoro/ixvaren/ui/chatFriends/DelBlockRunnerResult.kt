/*
 * Suspends on mService.delBlockRunner for toUserId and passes its FollowResult response straight
 * back without inspecting it.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import cn.ixvoro.ixvaren.ui.chatFriends.bean.FollowResult

import com.dortaza.net.IAppResponse

suspend fun ChatFriendViewModel.delBlockRunnerResult(toUserId: Long): IAppResponse<FollowResult> {
    return mService.delBlockRunner(
       toUserId
    )
}
