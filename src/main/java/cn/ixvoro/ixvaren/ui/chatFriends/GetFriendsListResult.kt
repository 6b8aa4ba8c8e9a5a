/*
 * Passes keyword, page and page_size unchanged to mService.getFriendList and returns its
 * ChatFriendListBean response; unlike the follow and fans lists, it takes no type argument.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import cn.ixvoro.ixvaren.ui.chatFriends.bean.ChatFriendListBean

import com.dortaza.net.IAppResponse

suspend fun ChatFriendViewModel.getFriendsListResult(
    keyword: String,
    page: Int,
    page_size: Int,
): IAppResponse<ChatFriendListBean> {

    return mService.getFriendList(
        keyword,
        page,
        page_size
    )
}
