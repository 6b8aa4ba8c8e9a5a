/*
 * Holds three Int counts, each starting at zero.
 */
package cn.ixvoro.ixvaren.ui.chatFriends.bean

class FriendFollowFansNumBean {
    var friend_count: Int = 0//好友数量
    var follow_count: Int = 0//关注数量
    var fans_count: Int = 0//粉丝数量
}
