/*
 * Builds request descriptions for the profile, privacy, block-list, event-management and messaging
 * endpoints that are called through EasyHttp. Each factory returns a new anonymous IRequestApi.
 * Its getApi gives the relative path, and its val properties hold the values the caller passed in.
 * EasyHttp reads those fields by reflection to build the request parameters, so each property name
 * is the key sent to the server. The object keeps no state of its own, so the factories can be
 * called in any order and as often as needed.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * Internal, so these factories can only be used from inside this module.
 */
internal object PersonalApi {

    /**
     *描述  登录需要验证码
     */

    fun getLoginCode(name: String?, way: Int?): IRequestApi = object : IRequestApi {
        // Copies each parameter into a field of the same name. The field, not the function
        // parameter, is what EasyHttp sends, so without these lines the endpoint would get no name
        // or way.
        val name = name
        val way = way

        // The path is relative. EasyHttp joins it to the host set in its configuration.
        override fun getApi(): String {
            return "api/app/login-code"
        }
    }

    /**
     *描述  验证码登陆
     */

    fun getVerifyLoginCode(
        name: String?,
        sms_code: String?,
        way: Int?
    ): IRequestApi = object : IRequestApi {
        // The sms_code field is snake_case on purpose: renaming it to Kotlin style would change
        // the key that is sent.
        val name = name
        val way = way
        val sms_code = sms_code

        override fun getApi(): String {
            return "api/app/sms-login"
        }
    }

    /**
     *描述  设置提交密码
     */

    fun getSubmitPassword(password: String?): IRequestApi = object : IRequestApi {
        // The new password is sent to the same user info path, carried as a single password field.
        val password = password

        override fun getApi(): String {
            return "api/app/user/info"
        }
    }

    fun getSubmitShuoShuo(remark: String?): IRequestApi = object : IRequestApi {
        val remark = remark

        override fun getApi(): String {
            return "api/apps/UsersTalk"
        }
    }

    /**
     *描述  获取个人的 赛事 主页里面的接口
     */

    fun getSaiShi(): IRequestApi = object : IRequestApi {
        // No fields are declared, so this request sends no parameters of its own.
        override fun getApi(): String {
            return "api/apps/UsersGames"
        }
    }

    /**
     *描述  获取个人的 钱包 主页里面的接口
     */

    fun getQianBao(): IRequestApi = object : IRequestApi {
        override fun getApi(): String {
            return "api/apps/UsersPurses"
        }
    }

    /**
     *描述  获取个人的 九官格 接口
     */

    fun getMinePageButton(): IRequestApi = object : IRequestApi {
        override fun getApi(): String {
            return "api/app/navigation/menu"
        }
    }

    /**
     *描述  获取赛事管理的未读消息数
     */

    fun MatchManageMsgCount(): IRequestApi = object : IRequestApi {
        override fun getApi(): String {
            return "api/games/unread/count"
        }
    }

    /**
     *描述  获得扫描二维码之后得到的结果
     *@url 所有需要条转的里面的参数都放到 url里面
     */
    fun getScanQrCodeResult(url: String?): IRequestApi = object : IRequestApi {
        // The whole scanned url is sent as one parameter. The comment above says every jump
        // parameter lives inside it, so it is not split here.
        val url = url

        override fun getApi(): String {
            return "v2/api/im/app_share_code/query_share_code"
        }
    }

    /**
     *描述  判断用户是否在群聊里面
     */
    fun checkUserInGroup(
        userId: String,
        groupId: String?
    ): IRequestApi = object : IRequestApi {
        // The camelCase arguments are stored under snake_case field names, so the server receives
        // user_id and group_id.
        val user_id = userId
        val group_id = groupId

        override fun getApi(): String {
            return "api/im/check_user_in_group"
        }
    }

    /**
     *描述  当前用户的关注 粉丝 数量接口
     */
    fun getFriendFollowFans(): IRequestApi = object : IRequestApi {
        override fun getApi(): String {
            return "api/user/follow/get_count"
        }
    }

    /**
     *描述  获取用户信息
     */
    fun getPersonalUserInfo(
        user_id: String
    ): IRequestApi = object : IRequestApi {
        val user_id = user_id

        override fun getApi(): String {
            return "api/user/user_info"
        }
    }

    /**
     *描述  获得比赛生涯
     */
    fun getMatchCareerList(
        page: Int,
        userId: String
    ): IRequestApi = object : IRequestApi {
        // The page number comes from the caller and is sent unchanged next to user_id. No
        // page_size is declared, so the size is left to the server.
        val user_id = userId
        val page = page

        override fun getApi(): String {
            return "api/app/app_user_info/game_career"
        }
    }

    /**
     *描述  获得隐私设置
     */
    fun getUserPrivacy(): IRequestApi = object : IRequestApi {
        override fun getApi(): String {
            return "api/user/get_user_privacy"
        }
    }


    /**
     *描述  写入隐私设置
     */
    fun setUserPrivacy(
        field: String,
        switch: String
    ): IRequestApi = object : IRequestApi {
        val field = field
        val switch = switch

        override fun getApi(): String {
            return "api/user/set_user_privacy"
        }
    }

    /**
     *描述  获取拉黑用户列表
     */
    fun getBlackUserList(
        page: Int
    ): IRequestApi = object : IRequestApi {
        val page = page
        // The page size is fixed at 10, so page 2 asks for rows 11 to 20 as long as the server
        // counts pages from 1.
        val page_size = 10

        override fun getApi(): String {
            return "api/user/block/blockList"
        }
    }

    /**
     *描述  赛事管理列表
     */
    fun getIndexList(
        page: Int,
        name: String? = "",
        shopId: Long
    ): IRequestApi = object : IRequestApi {
        val page = page
        val page_size = 10
        // The name parameter defaults to an empty string when the caller leaves it out. It is null
        // only if null is passed on purpose.
        val name = name
        val shop_id = shopId

        override fun getApi(): String {
            return "api/v2/games/manage/list"
        }
    }

    /**
     *描述  商铺列表 shop_id
     */
    fun getShopList(): IRequestApi = object : IRequestApi {
        override fun getApi(): String {
            return "api/games/shop/list"
        }
    }

    /**
     *描述  通知已读
     */
    fun setRead(
        game_id: String?
    ): IRequestApi = object : IRequestApi {
        val game_id = game_id

        override fun getApi(): String {
            return "api/games/message/read"
        }
    }

    /**
     *描述  赛事报名系统接口
     */
    fun getMatchSignUpDetail(
        game_id: String
    ): IRequestApi = object : IRequestApi {
        val game_id = game_id

        override fun getApi(): String {
            return "api/v2/games/message/realtime"
        }
    }

    /**
     *描述  赛事消息通知接口
     */
    fun getMatchNoticeList(
        game_id: String,
        message_id: String
    ): IRequestApi = object : IRequestApi {
        // Sends a fixed size of 10 but no page field. Which batch comes back depends only on
        // game_id and message_id.
        val page_size = 10
        val game_id = game_id
        val message_id = message_id

        override fun getApi(): String {
            return "api/v2/games/message/list"
        }
    }

    /**
     *描述  新的赛程 接口
     */
    fun getMatchNoticeNewList(
        message_id: String,
        game_id: String
    ): IRequestApi = object : IRequestApi {
        val message_id = message_id
        val game_id = game_id

        override fun getApi(): String {
            return "api/v2/games/message/latest"
        }
    }


    /**
     *描述 获取赛事的配置
     */
    fun getMatchManageSetting(
        game_id: String
    ): IRequestApi = object : IRequestApi {
        val game_id = game_id

        override fun getApi(): String {
            return "api/games/config"
        }
    }

    /**
     *描述 设置赛事的配置
     */
    fun setMatchManageSetting(
        game_id: String,
        group_chat_status: Int,
        broadcast_status: Int,
        package_chat_status: Int
    ): IRequestApi = object : IRequestApi {
        // The three status values are plain Ints sent exactly as given. This file does not check
        // their range.
        val game_id = game_id
        val group_chat_status = group_chat_status
        val broadcast_status = broadcast_status
        val package_chat_status = package_chat_status

        override fun getApi(): String {
            return "/api/set/games/config"
        }
    }

    /**
     *描述 搜索跑友列表
     */
    fun getRunnerList(
        page: Int,
        name: String?
    ): IRequestApi = object : IRequestApi {
        val page = page
        // The page size is 20 here, twice the 10 used by the block list and event lists.
        val page_size = 20
        val name = name

        override fun getApi(): String {
            return "api/search/run/friend"
        }
    }

    /**
     *描述 获取热门的比赛信息
     */
    fun getHotIpGameList(
        page: Int
    ): IRequestApi = object : IRequestApi {
        val page = page
        val page_size = 20

        override fun getApi(): String {
            return "api/hot/group/list"
        }
    }


    /**
     *描述  扫码接单, 先判断是否可以去扫码接单
     */
    fun checkUserBeforeCollect(
        gameId: Int,
        packageId: Int,
        signId: Int
    ): IRequestApi = object : IRequestApi {
        // The ids are Ints here, while the pickup requests in PickupApi take the same ids as
        // nullable Strings.
        val game_id = gameId
        val package_id = packageId
        val sign_id = signId

        override fun getApi(): String {
            return "api/app_ling/check/user"
        }
    }
}
