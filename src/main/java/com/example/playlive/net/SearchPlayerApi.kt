/*
 * A factory object that returns IRequestApi instances, so callers never construct the request
 * classes directly. Each function forwards its arguments unchanged to one constructor, sometimes
 * in a different order. It keeps no state, so the functions can be called in any order.
 */
package com.example.playlive.net

import com.hjq.http.config.IRequestApi

object SearchPlayerApi {
    /**
     * gameId fills GetSearchPlayer2Api's activity_id, and username defaults to an empty string
     * rather than null.
     */
    fun getSearchPlayer2(gameId: Int, username: String = ""): IRequestApi {
        return GetSearchPlayer2Api(gameId, username)
    }

    /***
     * 获取个人打赏信息
     */
    fun rewardSelfTop(
        activity_id: Int,
        sort_by: String? = null,
    ): IRequestApi {
        return RewardSelfTopApi(
            activity_id, sort_by
        )
    }

    /**
     * 主播打赏排行榜
     */
    fun rewardList(
        activity_id: Int,
        userName: String? = null,
        page: Int,
        sort_by: String? = null
    ): IRequestApi {
        // The arguments are reordered here, because the constructor takes page before sort_by and
        // takes the user name last.
        return RewardListApi(activity_id, page, sort_by, userName)
    }

    /**
     * 团队打赏排行榜
     */
    fun rewardTeamList(
        activityId: Int,
        teamName: String?,
        page: Int,
        packId: Int,
        sort_by: String? = null
    ): IRequestApi {
        // activityId becomes the request's game_id and packId its package_id, passed in the
        // constructor's own order.
        return RewardTeamListApi(activityId, page, sort_by, packId, teamName)
    }

    fun personLike(
        sign_id: Long,
    ): IRequestApi {
        return PersonLikeApi(sign_id)
    }

    fun checkPaymentCodeIsExit(): IRequestApi {
        return CheckPaymentCodeIsExitApi()
    }

    fun checkMobileIsExit(): IRequestApi {
        return CheckMobileIsExitApi()
    }

    fun setPaymentCode(psw: String, secondPsw: String): IRequestApi {
        return SetPaymentCodeApi(psw, secondPsw)
    }


}
