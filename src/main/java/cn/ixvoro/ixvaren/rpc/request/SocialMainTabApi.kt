/*
 * Builds request descriptors for the EasyHttp client. Each function returns a new anonymous
 * IRequestApi whose getApi() gives the endpoint path, and whose properties carry that request's
 * parameters. Property names such as source_type_str or page_size are written in the wire spelling
 * the server expects, not in Kotlin style. The object keeps no state, so calls can be made in any
 * order and no result is shared between requests. The one exception is getGameAlert, which returns
 * only a path string.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * Stateless holder: every call builds a fresh object, so two requests never share parameter
 * values.
 */
object SocialMainTabApi {

    /**
     * Paged feed query with a fixed pageSize of 10. The title default is an empty string rather
     * than null, so a call without a title still sends the property; an explicit null is also
     * accepted.
     */
    fun getIndexList(page: Int, title: String? = ""): IRequestApi {
        return object : IRequestApi {
            val page = page
            val pageSize: Int = 10
            val title = title

            override fun getApi(): String {
                return "api/index/index/lists"
            }
        }
    }


    /**
     * Uses the same lists endpoint as getIndexList but pins page and pageSize to 1. This turns the
     * feed query into a lookup that returns at most one entry, filtered by source_type_str and
     * source_id.
     */
    fun getOneItem(
        sourceTypeStr: String?,
        sourceId: Int,
    ): IRequestApi {
        return object : IRequestApi {
            val page = 1
            val pageSize = 1
            val source_type_str = sourceTypeStr
            val source_id = sourceId

            override fun getApi(): String {
                return "api/index/index/lists"
            }
        }
    }

    /**
     * Takes no parameters, so the object only names the unread-count path.
     */
    fun getRunGroupMessageUnReadCount(): IRequestApi {
        return object : IRequestApi {

            override fun getApi(): String {
                return "api/running_group/running_group_message/unread_count"
            }

        }
    }

    /**
     * top 为 1 时取消订阅，否则订阅
     */
    fun setTopOrNot(
        sourceTypeStr: String?,
        sourceId: Int,
        top: Int,
    ): IRequestApi {
        // The path is chosen once, before the object is built, and getApi() returns that captured
        // value. Only top == 1 picks un_subscribe; any other value, for example 0 or 2, picks
        // subscribe.
        val s = if (top == 1) {
            "api/index/index/un_subscribe"
        } else {
            "api/index/index/subscribe"
        }
        return object : IRequestApi {
            val source_type_str = sourceTypeStr
            val source_id = sourceId
            /**
             * The action "top" separates this request from setRead. setRead can post to the same
             * subscribe path, so the action value is what tells the two apart.
             */
            val action = "top"

            override fun getApi(): String {
                return s
            }

        }
    }

    fun setRead(
        sourceTypeStr: String?,
        sourceId: Int,
    ): IRequestApi {
        return object : IRequestApi {
            val source_type_str = sourceTypeStr
            val source_id = sourceId
            /**
             * Posts to the subscribe path with action "read". Unlike setTopOrNot, there is no
             * branch, so this call never reaches un_subscribe.
             */
            val action = "read"

            override fun getApi(): String {
                return "api/index/index/subscribe"
            }

        }
    }

    /**
     * The cid argument is sent unchanged as the single parameter.
     */
    fun diffSubscribe(cid: String): IRequestApi {
        return object : IRequestApi {
            val cid = cid

            override fun getApi(): String {
                return "api/index/channel_index/diff_subscribe"
            }
        }
    }

    /**
     * The next three factories, down to getOfflineMatchYearMonth, carry no parameters and differ
     * only in path.
     */
    fun setTop(): IRequestApi {
        return object : IRequestApi {

            override fun getApi(): String {
                return "api/index/channel_index/self_game_top"
            }

        }
    }

    fun getOfflineMatchCount(): IRequestApi {
        return object : IRequestApi {

            override fun getApi(): String {
                return "api/apps/games_month_count"
            }

        }
    }

    fun getOfflineMatchYearMonth(): IRequestApi {
        return object : IRequestApi {

            override fun getApi(): String {
                return "api/apps/get_games_time"
            }

        }
    }

    fun getOfflineMatchSelectTab(): IRequestApi {
        return object : IRequestApi {

            override fun getApi(): String {
                return "api/apps/get_games_search_criteria"
            }

        }
    }

    /*
    page：分页参数
    page_size：每页的条数
    */
    fun getNewList(
        page: Int,
        page_size: Int,
    ): IRequestApi {
        return object : IRequestApi {
            val page = page
            val page_size = page_size

            override fun getApi(): String {
                return "api/apps/get_new_list"
            }

        }
    }

    fun getHotOfflineMatchList(): IRequestApi {
        return object : IRequestApi {

            override fun getApi(): String {
                return "api/apps/xianxia_games"
            }

        }
    }

    fun getIdTypeList(): IRequestApi {
        return object : IRequestApi {

            override fun getApi(): String {
                return "api/signup/id_type_list"
            }

        }
    }

    /**
     * There is no page number; only channel_id and time_stamp vary between calls, with a fixed
     * page_size of 20.
     */
    fun getCustomerServiceReplyList(
        channel_id: String,
        time_stamp: String,
    ): IRequestApi {
        return object : IRequestApi {
            val page_size = 20
            val channel_id = channel_id
            val time_stamp = time_stamp

            override fun getApi(): String {
                return "api/official/customer/list"
            }

        }
    }

    fun setReplyMessageRead(
        channel_id: String,
        sender_user_id: Long,
    ): IRequestApi {
        // sender_user_id is a Long, while channel_id stays a String, matching the parameters of
        // getCustomerServiceReplyList.
        return object : IRequestApi {
            val channel_id = channel_id
            val sender_user_id = sender_user_id

            override fun getApi(): String {
                return "api/official/message/read"
            }

        }
    }

    fun getCustomServiceId(): IRequestApi {
        return object : IRequestApi {

            override fun getApi(): String {
                return "api/apps/getkefu"
            }

        }
    }

    /**
     * The endpoint comes from the caller's apiUrl instead of a fixed path, so the same factory can
     * target any path; url is the only body parameter.
     */
    fun setShareUrl(apiUrl: String, url: String): IRequestApi {
        return object : IRequestApi {
            val url = url

            override fun getApi(): String {
                return apiUrl
            }

        }
    }

    fun getOnLineMatchList(): IRequestApi {
        return object : IRequestApi {

            override fun getApi(): String {
                return "api/apps/xianshng_games"
            }

        }
    }

    /**
     * kw defaults to null, so a call with only a page number carries no keyword value, with a
     * fixed page_size of 10.
     */
    fun getOnLineAllMatchList(page: Int, kw: String? = null): IRequestApi {
        return object : IRequestApi {
            val page = page
            val kw = kw
            val page_size: Int = 10

            override fun getApi(): String {
                return "api/apps/app/4_1/search_game"
            }
        }
    }

    /**
     * Only page is required. Every filter defaults to null, so callers set just the filters they
     * need by name, for example getOfflineMatchList(1, year = 2, month = 3).
     */
    fun getOfflineMatchList(
        page: Int,
        year: Int? = null,
        month: Int? = null,
        province: String? = null,
        game_status: String? = null,
        type: String? = null,
        game_name: String? = null,
    ): IRequestApi {
        return object : IRequestApi {
            val page = page
            val page_size: Int = 10
            val year = year
            val month = month
            val province = province
            val game_status = game_status
            val type = type
            val game_name = game_name

            override fun getApi(): String {
                return "api/apps/get_game_list"
            }
        }
    }

    /**
     * The kw argument is stored under the property name keyword, so the parameter name differs
     * from the function's argument name.
     */
    fun getMyMatchV2List(page: Int, status: String? = null, kw: String? = null): IRequestApi {
        return object : IRequestApi {
            val page = page
            val keyword = kw
            val status = status
            val page_size: Int = 10

            override fun getApi(): String {
                return "api/apps/myGames2"
            }
        }
    }

    /**
     * All five values are required strings and are copied over one to one, including is_ling.
     */
    fun getClaimMatchList(
        name: String,
        id_num: String,
        id_type: String,
        email: String,
        is_ling: String,
    ): IRequestApi {
        return object : IRequestApi {
            val name = name
            val id_num = id_num
            val id_type = id_type
            val email = email
            val is_ling = is_ling

            override fun getApi(): String {
                return "api/apps/games_ling"
            }

        }
    }

    fun changePhone(mobile: String, sms_code: String): IRequestApi {
        return object : IRequestApi {
            val name = mobile
            val sms_code = sms_code

            override fun getApi(): String {
                return "api/app/mobile/change"
            }

        }
    }

    /**
     * Carries only request_id, passed in by the caller.
     */
    fun confirmPhone(requestId: String): IRequestApi {
        return object : IRequestApi {
            val request_id = requestId

            override fun getApi(): String {
                return "api/app/mobile/confirm"
            }

        }
    }

    fun getLottery(): IRequestApi {
        return object : IRequestApi {

            override fun getApi(): String {
                return "api/apps/faffle"
            }

        }
    }

    fun getIpGroupCount(): IRequestApi {
        return object : IRequestApi {

            override fun getApi(): String {
                return "api/hot/group/count"
            }

        }
    }

    fun createGroup(): IRequestApi {
        return object : IRequestApi {

            override fun getApi(): String {
                return "api/create/group"
            }

        }
    }

    /**
     * Results are paged at a fixed 20 per page. name may be null; type and imGroupId choose the
     * group and the kind of search.
     */
    fun addGroupMembers(
        page: Int,
        type: Int,
        imGroupId: String,
        name: String?,
    ): IRequestApi {
        return object : IRequestApi {
            val type = type
            val im_group_id = imGroupId
            val name = name
            val page = page
            val page_size: Int = 20

            override fun getApi(): String {
                return "api/search/invite/user"
            }
        }
    }

    fun joinGroup(): IRequestApi {
        return object : IRequestApi {

            override fun getApi(): String {
                return "api/join/group"
            }

        }
    }

    /**
     * Returns only the relative path, not an IRequestApi, so the caller must build its own request
     * around this string.
     */
    fun getGameAlert(): String {
        return "api/app/index/get_game_alert"
    }
}
