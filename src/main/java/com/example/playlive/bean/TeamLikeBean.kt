package com.example.playlive.bean

/**
 * 点赞结果 of a team or a player: whether it is now liked and its new like count. id is not sent
 * by the server; the caller stamps the liked team or sign id into it.
 */
class TeamLikeBean {
    var id: Long = 0
    var like: Boolean = false
    var like_count: Int = 0
    var msg: String? = null
}
