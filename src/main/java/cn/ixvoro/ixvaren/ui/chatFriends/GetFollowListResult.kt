/*
 * Passes all four arguments unchanged to mService.getFollowOrFansList and returns its response.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import cn.ixvoro.ixvaren.ui.chatFriends.bean.ChatFollowListBean

import com.dortaza.net.IAppResponse

suspend fun ChatFriendViewModel.getFollowListResult(
    type: String,
    keyword: String,
    page: Int,
    page_size: Int,
): IAppResponse<ChatFollowListBean> {
    // This makes the same call as getFansListResult, so the type value the caller supplies is what
    // sets the two apart.
    return mService.getFollowOrFansList(
        type,
        keyword,
        page,
        page_size
    )
}
