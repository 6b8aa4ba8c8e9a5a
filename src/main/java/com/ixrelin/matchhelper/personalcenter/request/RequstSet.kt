/*
 * Builds the request descriptions used by the personal-center screens, with one factory function
 * per server endpoint. Each function returns a new anonymous IRequestApi: getApi gives the
 * relative path, and the object's properties hold that call's parameters under the server's
 * snake_case keys. No state is shared between calls, because arguments are stored in the object
 * being built. A caller therefore hands the returned object to the HTTP layer and builds a new one
 * for each page or retry. Some objects add fixed values the caller cannot change, and one sends
 * two lists as JSON strings.
 */
package com.ixrelin.matchhelper.personalcenter.request

import com.blankj.utilcode.util.GsonUtils
import com.hjq.http.config.IRequestApi

object RequstSet {

    /**
     * Both team-result builders send the same two ids under identical keys and differ only in
     * path, so the caller picks the offline or online variant.
     */
    fun offLineTeamList(team_id: Int, sign_id: Int): IRequestApi {

        return object : IRequestApi {
            override fun getApi(): String = "api/sport/team/result"

            /**
             * The property is initialised from the constructor argument of the same name. Renaming
             * this property would change the parameter key the server receives.
             */
            val team_id: Int = team_id
            val sign_id: Int = sign_id
        }

    }

    fun onLineTeamList(team_id: Int, sign_id: Int): IRequestApi {

        return object : IRequestApi {
            override fun getApi(): String = "api/app/getTeamResultList"

            val team_id: Int = team_id
            val sign_id: Int = sign_id
        }

    }

    /**
     * 进入小组排名列表
     * */
    fun enterTeam(gameId: Int, signupId: Int): IRequestApi {

        // The camelCase arguments are stored under snake_case keys, for example gameId 5 becomes
        // game_id 5.
        return object : IRequestApi {
            override fun getApi(): String = "api/app/team/list"

            val game_id: Int = gameId
            val signup_id: Int = signupId
        }

    }

    /**
     * 比赛成绩列表
     * */
    fun teamAchievementList(gameId: Int, signupId: Int): IRequestApi {

        return object : IRequestApi {
            override fun getApi(): String = "api/app/team/getResults"

            val game_id: Int = gameId
            val signup_id: Int = signupId
        }

    }

    /**
     * 计时员 打点成功
     * */
    fun receivePush(gameId: Int, signupId: Int, teamId: Int, aimTotal: Int): IRequestApi {

        // Four ids are sent together. aim_total is passed through as given, with no range check
        // here.
        return object : IRequestApi {
            override fun getApi(): String = "api/app/team/receive"

            val game_id: Int = gameId
            val signup_id: Int = signupId
            val team_id: Int = teamId
            val aim_total: Int = aimTotal
        }

    }

    /**
     * 组别排序
     * */
    fun teamSort(teamId: Int, original: List<Int>, current: List<Int>): IRequestApi {

        return object : IRequestApi {
            override fun getApi(): String = "api/app/team/sort"

            val team_id: Int = teamId
            /**
             * Each list is sent as a JSON array text rather than as repeated values. For example,
             * listOf(3, 1, 2) becomes "[3,1,2]", and an empty list becomes "[]".
             */
            val original: String = GsonUtils.toJson(original)
            val current: String = GsonUtils.toJson(current)
        }

    }

    /**
     * 照片墙
     * */
    fun collectionList(page: Int, pageSize: Int): IRequestApi {

        return object : IRequestApi {
            override fun getApi(): String = "api/sport/photo/alllists"

            /**
             * source_type is fixed for every photo-wall request. Only page and page_size come from
             * the caller.
             */
            val source_type: Int = 2
            val page: Int = page
            val page_size: Int = pageSize
        }

    }

    /**
     * 我的收藏
     * */
    fun myCollectionList(page: Int, pageSize: Int): IRequestApi {

        return object : IRequestApi {
            override fun getApi(): String = "api/sport/photo/app_favorites"

            val page: Int = page
            val page_size: Int = pageSize
        }

    }

    /**
     * 删除照片
     * photo_ids 6,8,9多个用英文逗号分隔
     * */
    fun delFavorites(photoIds: String): IRequestApi {

        return object : IRequestApi {
            override fun getApi(): String = "api/sport/photo/del_favorites"

            /**
             * The caller must join the ids before calling. For example, listOf(6, 8,
             * 9).joinToString(",") gives "6,8,9".
             */
            val photo_ids: String = photoIds
        }

    }

    /**
     * 注销账号
     * */
    fun deleteAccountNumber(): IRequestApi {

        // The object carries no parameters, so only the path identifies the account being closed.
        return object : IRequestApi {
            override fun getApi(): String = "api/app/logoff"
        }

    }

    /**
     * 获取离线缓存数据
     * */
    fun getOffline(signupId: Int): IRequestApi {

        return object : IRequestApi {
            override fun getApi(): String = "api/app/get_offline"

            val signup_id: Int = signupId
        }

    }

    /**
     * 获取赛事列表
     * line_type 0 线上（默认）  1 线下
     * game_type 0 全部  1 计时赛 2 积分赛
     * */
    fun getSignupList(lineType: Int, game_type: Int,name: String, page: Int, pageSize: Int): IRequestApi {

        return object : IRequestApi{
            override fun getApi(): String = "api/app/signup_list_game"

            /**
             * Unlike the other fields, line_type is a var, so it can be reassigned on the returned
             * object before it is sent.
             */
            var line_type: Int = lineType
            val game_type: Int = game_type
            val name: String = name
            val page: Int = page
            val page_size: Int = pageSize
        }

    }

    /**
     * 身份证实名
     * */
    fun realName(idType: Int, idNum: String, realName: String): IRequestApi {

        // The three fields are declared nullable and start as null. The apply block then fills
        // them from the arguments, so by the time the object is returned they hold the caller's
        // values.
        return object : IRequestApi {
            override fun getApi(): String = "api/user/save_detail"

            var id_type: Int? = null

            var id_num: String? = null

            var real_name: String? = null
        }.apply {
            this.id_type = idType
            this.id_num = idNum
            this.real_name = realName
        }

    }

    /**
     * 扫码
     * is_surfing 是否在线，0否，1是，默认1
     * */
    fun getQrCode(isSurfing: Int,cpId: Int,sign_id: Int,time: String): IRequestApi {

        return object : IRequestApi{
            /**
             * This online scan request adds sign_id, which the offline upload variant below does
             * not send. The time string is passed through unchanged.
             */
            override fun getApi(): String = "/api/sport/cp-log/scan/v2"

            val is_surfing = isSurfing
            val cp_id = cpId
            val sign_id = sign_id
            val time = time
        }

    }

    /**
     * 离线扫码上传
     * */
    fun getQrCodeNoNetwork(isSurfing: Int,cpId: Int,time: String): IRequestApi {

        // This offline variant sends only the scan flag, the CP id and the time string.
        return object : IRequestApi{
            override fun getApi(): String = "/api/sport/cp-log/scan"

            val is_surfing = isSurfing
            val cp_id = cpId
            val time = time
        }

    }
    /**
     * The argument named gameId is sent under the key activity_id.
     */
    fun getQrList(gameId: Int): IRequestApi {

        return object : IRequestApi{
            override fun getApi(): String = "/api/sport/cp-log/scan"

            val activity_id = gameId

        }

    }

    /**
     * 新版本更新
     * */
    fun getNewApk(): IRequestApi {

        return object : IRequestApi{
            override fun getApi(): String = "api/apps/latest_version"

            /**
             * Both values are fixed for every update check, so the caller supplies nothing.
             */
            val category_id = 22
            val type = 1

        }

    }


    /**
     * 赛事列表
     * */
    fun gameList(page: String, page_size: String): IRequestApi {
        return object : IRequestApi{
            override fun getApi(): String = "api/rescue/game_list"

            /**
             * page and page_size are taken as Strings and sent unchanged, with no numeric check.
             */
            val page = page
            val page_size = page_size
        }
    }

    /**
     * 关注    参赛者
     * */
    fun getRescued(game_id: String, no: String? = null): IRequestApi {
        return object : IRequestApi{
            override fun getApi(): String = "api/rescue/get_rescued"

            val game_id = game_id
            /**
             * no defaults to null when omitted, so a call with only a game id still builds a valid
             * object.
             */
            val no = no
        }
    }

    /**
     * 上传位置到服务器
     */
    fun uploadLocation(
        time: Long,
        latitude: Double,
        longitude: Double,
        speed: Float,
        height: Double,
        electric: String,
        volunteerId: Int
    ): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String = "api/rescue/upload_location"

            /**
             * Every location value is passed through as received. time is kept as a Long, and
             * electric stays a String, whatever its format.
             */
            val time: Long = time
            val latitude: Double = latitude
            val longitude: Double = longitude
            val speed: Float = speed
            val height: Double = height
            val electric: String = electric
            val volunteer_id: Int = volunteerId
        }
    }
    /**
     * 获取套餐列表
     */
    fun getGamePackage(
        game_id: String,
    ): IRequestApi {
        // The single game_id String is the only filter on the package list.
        return object : IRequestApi {
            override fun getApi(): String = "api/volunteersignup/get_game_packages"

            val game_id: String = game_id
        }
    }
    /**
     * 获取套餐下的CP点位
     */
    fun getPackageCp(
        packageId: String,
    ): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String = "api/volunteersignup/get_cp_packages"

            val package_id: String = packageId
        }
    }
    /**
     * 获取选手信息
     */
    fun getPlayerInfo(
        gameId: String? = null,
        no: String,
    ): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String = "api/volunteersignup/get_game_packages"

            /**
             * gameId may be null, while no is required.
             */
            val game_id: String? = gameId
            val no: String = no
        }
    }
    /**
     * 选手退赛
     */
    fun quitMatch(
        packageId: String? = null,
        cpPackageId: String? = null,
        playerId: String? = null,
    ): IRequestApi {
        // All three ids default to null, so a caller can supply any subset of them.
        return object : IRequestApi {
            override fun getApi(): String = "api/volunteersignup/out_game"

            val package_id: String? = packageId
            val cp_package_id: String? = cpPackageId
            val player_id: String? = playerId
        }
    }
    /**
     * 退赛记录
     */
    fun quitMatchRecord(
        gameId: String? = null,
        page: String,
    ): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String = "api/volunteersignup/out_game_list"

            val game_id: String? = gameId
            val page: String = page
            /**
             * The page size is fixed at 20. For example, page "2" asks for the second block of 20
             * records.
             */
            val page_size: Int = 20
        }
    }
    /**
     * 获取志愿者岗位
     */
    fun getVolunteerPosts(
        gameId: Int,
    ): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String = "api/volunteer/get_volunteer_posts"

            /**
             * Unlike the package requests, which take a String game id, this request sends the
             * game id as an Int.
             */
            val game_id: Int = gameId
        }
    }


}
