/*
 * Passes all four arguments unchanged to mService.getFollowOrFansList and returns its response.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import cn.ixvoro.ixvaren.ui.chatFriends.bean.ChatFollowListBean

import com.dortaza.net.IAppResponse

suspend fun ChatFriendViewModel.getFansListResult(
    type: String,
    keyword: String,
    page: Int,
    page_size: Int,
): IAppResponse<ChatFollowListBean> {
    // This makes the same call as getFollowListResult, so the caller tells the two lists apart
    // through type.
    return mService.getFollowOrFansList(
        type,
        keyword,
        page,
        page_size
    )
}
