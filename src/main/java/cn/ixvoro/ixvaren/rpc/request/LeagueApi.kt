/*
 * Factory functions that build request descriptors for the league v2 endpoints. The four
 * parameterless functions pass a lambda to IRequestApi as a SAM conversion, so each result carries
 * only a path and no fields. The others return an anonymous object whose vals copy the arguments
 * under snake_case names. Those names, not the Kotlin parameter names, are the fields that reach
 * the server. Nothing here sends a request or holds state.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 联赛 v2 接口. Each function only builds the request; the property names of each object are the
 * request fields.
 */
object LeagueApi {
    /**
     * 联赛战队列表
     */
    fun leagueV2List(): IRequestApi = IRequestApi { "api/league_team_v2/list" }

    /**
     * 联赛活动列表
     */
    fun leagueActionList(): IRequestApi = IRequestApi { "api/league_team_v2/action_list" }

    /**
     * 热门赛事
     */
    fun hotGameList(): IRequestApi = IRequestApi { "api/league_team_v2/hot_game_list" }

    /**
     * 玩法说明
     */
    fun playDesc(): IRequestApi = IRequestApi { "api/league_team_v2/play_desc" }

    /**
     * 立即参加联赛活动的按钮
     */
    fun joinNowButton(leagueZoneId: Int): IRequestApi {
        return object : IRequestApi {
            /**
             * The request field is named league_zone_id, not leagueZoneId.
             */
            val league_zone_id = leagueZoneId
            override fun getApi(): String = "api/league_team_v2/join_now_button"
        }
    }

    /**
     * 战队管理信息
     */
    fun teamManageInfo(id: String): IRequestApi {
        return object : IRequestApi {
            /**
             * Inside the object, the right-hand id is the function parameter, so the field keeps
             * the caller's string.
             */
            val id = id
            override fun getApi(): String = "api/league_team_v2/team_manage_info"
        }
    }

    /**
     * ITRA 贡献的分类
     */
    fun itraContributionTabs(manageId: Int): IRequestApi {
        return object : IRequestApi {
            val manage_id = manageId
            override fun getApi(): String = "api/league_team_v2/itra_contribution_tabs"
        }
    }

    /**
     * ITRA 贡献列表
     */
    fun itraContributionList(leagueTeamId: Int, page: Int): IRequestApi {
        return object : IRequestApi {
            val league_team_id = leagueTeamId
            val page = page
            override fun getApi(): String = "api/league_team_v2/itra_contribution_list"
        }
    }

    /**
     * 可加入的战队列表
     */
    fun addTeamList(page: Int, name: String?): IRequestApi {
        return object : IRequestApi {
            val page = page
            /**
             * name may be null; the object stores it exactly as passed.
             */
            val name = name
            override fun getApi(): String = "api/league_team_v2/add_team_list"
        }
    }

    /**
     * 加入战队
     */
    fun addTeam(leagueTeamsManageId: Int): IRequestApi {
        return object : IRequestApi {
            val league_teams_manage_id = leagueTeamsManageId
            override fun getApi(): String = "api/league_team_v2/add_team"
        }
    }

    /**
     * 删除战队
     */
    fun deleteTeam(id: String): IRequestApi {
        return object : IRequestApi {
            val id = id
            override fun getApi(): String = "api/league_team_v2/delete_team"
        }
    }

    /**
     * 修改战队名称
     */
    fun updateTeamName(name: String?, id: String): IRequestApi {
        return object : IRequestApi {
            val name = name
            /**
             * As in teamManageInfo, both right-hand names refer to the function parameters.
             */
            val id = id
            override fun getApi(): String = "api/league_team_v2/update_team_name"
        }
    }

    /**
     * 入队申请详情
     */
    fun getAddTeamDetail(teamDetailId: String?): IRequestApi {
        return object : IRequestApi {
            val team_detail_id = teamDetailId
            override fun getApi(): String = "api/league_team_v2/apply_detail"
        }
    }

    /**
     * 处理入队申请
     */
    fun dealApply(id: Int?, status: Int): IRequestApi {
        return object : IRequestApi {
            val id = id
            /**
             * status is passed through as given; this code puts no limit on its values.
             */
            val status = status
            override fun getApi(): String = "api/league_team_v2/deal_apply"
        }
    }

    /**
     * 申请人的生涯统计
     */
    fun getUserCareerStat(userId: Long?): IRequestApi {
        return object : IRequestApi {
            /**
             * user_id is a nullable Long, so a null userId is stored as null.
             */
            val user_id = userId
            override fun getApi(): String = "api/league_team_v2/user_career_stat"
        }
    }
}
