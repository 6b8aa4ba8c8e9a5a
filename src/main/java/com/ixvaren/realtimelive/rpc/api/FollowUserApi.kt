/*
 * Builds request descriptions for searching players, listing followed players, and following or
 * unfollowing a player. Each call returns a fresh anonymous IRequestApi whose fields carry the
 * parameters and whose getApi gives the relative path.
 */
package com.ixvaren.realtimelive.rpc.api

import com.hjq.http.config.IRequestApi

object FollowUserApi {
    //搜索玩家列表
    fun getSearchUserList(gameId: Int, keyword: String): IRequestApi {
        // Field names are in snake_case, so they can serve as the parameter keys.
        return object : IRequestApi {
            val game_id: Int = gameId
            val keyword: String = keyword
            /**
             * The page is fixed at 1 with a size of 500, so a result is capped at 500 players and
             * later pages are never asked for.
             */
            val page: Int = 1
            val page_size: Int = 500
            override fun getApi(): String {
                return "api/user/follow/search_player_list"
            }
        }
    }

    //关注玩家列表
    fun getFollowedUserList(gameId:Int):IRequestApi{
        return object : IRequestApi {
            val game_id: Int = gameId
            val page: Int = 1
            val page_size: Int = 500
            override fun getApi(): String {
                return "api/user/follow/follow_player_list"
            }
        }
    }

    /**
     * The only parameter is the target user's id; the unfollow request below uses the same shape.
     */
    fun postAddFollowUser(toUserId: Long): IRequestApi {
        return object : IRequestApi {
            val to_user_id: Long = toUserId
            override fun getApi(): String {
                return "api/user/follow/add"
            }
        }
    }

    fun postDelFollowUser(toUserId: Long): IRequestApi {
        return object : IRequestApi {
            val to_user_id: Long = toUserId
            override fun getApi(): String {
                return "api/user/follow/del_follow"
            }
        }
    }
}
