/*
 * Shared request constant; MatchService.getMatchFriendList uses it as its default page_size.
 */
package cn.ixvoro.ixvaren.rpc

object ServiceConst {

    /** 关注/粉丝  列表最大数，默认最大数 */
    const val FRIEND_PAGE_SIZE = 20

}
