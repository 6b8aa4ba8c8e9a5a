/*
 * Builds request descriptors for the running-group endpoints and the area lookup. Every function
 * returns a new anonymous IRequestApi. Its getApi gives the relative endpoint path, and its
 * fields, named in the server's snake_case, are the parameters the request library sends. Field
 * values are captured when the function runs. Nested data in info_config is serialized to a JSON
 * string with GsonUtils, so the server gets it as one text field. The functions keep no state and
 * can be called in any order, with paging, identifiers and review flags all supplied by the
 * caller.
 */
package cn.ixvoro.ixvaren.rpc.request

import cn.ixvoro.ixvaren.rpc.dto.CreateRunGroupInfo
import cn.ixvoro.ixvaren.rpc.dto.RunGroupCustomSetInfo
import com.blankj.utilcode.util.GsonUtils
import com.hjq.http.config.IRequestApi

object RunGroupApi {

    /**
     * Carries no fields, so the endpoint path alone identifies this call.
     */
    fun getMyRunGroup(): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/running_group/running_group/get_user_group_list"
            }
        }
    }

    fun getRunGroupLeader(): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/running_group/running_group_user/get_user_real_info"
            }
        }
    }

    fun getHotRunGroup(page: Int): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/running_group/running_group/get_group_hot_list"
            }

            val page = page
            /**
             * Hot-list pages hold 20 entries, twice the same-city page size, so page numbers from
             * the two lists do not line up.
             */
            val page_size = 20
        }
    }

    fun getCityRunGroup(page: Int, cityCode: String): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/running_group/running_group/get_running_group_same_city"
            }

            /**
             * location_type is always sent as 1 next to city_code, and callers cannot change it.
             */
            val location_type = 1
            val city_code = cityCode
            val page = page
            val page_size = 10
        }
    }

    /**
     * Sends the same seven profile fields as createRunGroup but leaves out the leader details,
     * join review and info_config, so only the basic fields reach the check endpoint.
     */
    fun checkRunGroup(info: CreateRunGroupInfo): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/running_group/running_group/basic_running_group_info_check"
            }

            val logo = info.logo
            val poster = info.poster
            val name = info.name
            val discription = info.discription
            val address = info.address
            val lat = info.lat
            val lng = info.lng
        }
    }

    fun createRunGroup(info: CreateRunGroupInfo): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/running_group/running_group/create_running_group"
            }

            /**
             * Each field is read from info once, when the object is built, so later changes to
             * info do not change this request.
             */
            val logo = info.logo
            val poster = info.poster
            val name = info.name
            val discription = info.discription
            val address = info.address
            val lat = info.lat
            val lng = info.lng
            val leader_name = info.leader_name
            val leader_mobile = info.leader_mobile
            val join_info_review = info.join_info_review
            /**
             * The config list is not sent as separate fields: GsonUtils turns it into one JSON
             * text parameter, so a list of two items goes out as a single string holding a
             * two-element array.
             */
            val info_config = GsonUtils.toJson(info.info_config)
        }
    }

    /**
     * Carries no fields, so the endpoint path alone identifies this call.
     */
    fun createRunGroupCheck(): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/running_group/running_group/create_running_group_check"
            }
        }
    }

    /**
     * isDisable is typed as a String, not an Int or Boolean, so callers must pass the exact text
     * the server expects.
     */
    fun getRunGroupCustomSet(runGroupId: String?, isDisable: String): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/running_group/user_info_customize/get_running_group_user_info_customize_list"
            }

            val running_group_id = runGroupId
            val is_disable = isDisable
        }
    }

    fun getRunGroupCustomSetInfo(runGroupId: String?): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/running_group/running_group/get_running_group_user_info_config"
            }

            val running_group_id = runGroupId
        }
    }

    /**
     * The whole selection list goes as one JSON string under info_config, the same key
     * createRunGroup uses, so an empty list is sent as [].
     */
    fun updateRunGroupCustomSet(runGroupId: String?, selectItemData: List<RunGroupCustomSetInfo>): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/running_group/running_group/set_running_group_user_info_config"
            }

            val running_group_id = runGroupId
            val info_config = GsonUtils.toJson(selectItemData)
        }
    }

    /**
     * pid may be null and ptype is an Int, and both are sent unchanged under their own names.
     */
    fun getArea(pid: Int?, ptype: Int): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/get_area"
            }

            val pid = pid
            val ptype = ptype
        }
    }

    /**
     * Both values are passed through unchanged, and nothing here checks that they match.
     */
    fun getRunGroupBtn(runGroupId: String?, webviewUrl: String?): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/running_group/running_group/get_running_group_button_list"
            }

            val running_group_id = runGroupId
            val webview_url = webviewUrl
        }
    }

    fun getRunGroupManageInfo(runGroupId: String?): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/running_group/running_group/running_group_management"
            }

            val running_group_id = runGroupId
        }
    }

    fun quitRunGroup(runGroupId: String?): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/running_group/running_group/exit_running_group"
            }

            val running_group_id = runGroupId
        }
    }

    /**
     * Uses the same update_running_group path as updateRunGroupInfo, but sends the group under id
     * rather than running_group_id, with only join_info_review beside it.
     */
    fun updateRunGroupJoin(runGroupId: String?, joinInfoReview: Int): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/running_group/running_group/update_running_group"
            }

            val id = runGroupId
            val join_info_review = joinInfoReview
        }
    }

    fun dissolveRunGroup(runGroupId: String?): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/running_group/running_group/dissolve_running_group"
            }

            val running_group_id = runGroupId
        }
    }


    fun getRunGroupInfo(runGroupId: String?): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/running_group/running_group/get_running_group_info_detail"
            }

            val running_group_id = runGroupId
        }
    }

    /**
     * Sends id plus the seven profile fields, so this request carries no leader, join review or
     * info_config values.
     */
    fun updateRunGroupInfo(info: CreateRunGroupInfo): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/running_group/running_group/update_running_group"
            }

            val id = info.id
            val logo = info.logo
            val poster = info.poster
            val name = info.name
            val discription = info.discription
            val address = info.address
            val lat = info.lat
            val lng = info.lng
        }
    }

    /**
     * type is forwarded as given, and pages hold 20 messages, so consecutive page numbers are 20
     * entries apart.
     */
    fun getRunGroupMessageList(page: Int, type: Int, runningGroupId: String): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/running_group/running_group_message/list"
            }

            val page = page
            val page_size = 20
            val type = type
            val running_group_id = runningGroupId
        }
    }

    /**
     * Takes a non-null String id, while most group-id parameters in this object are nullable.
     */
    fun runGroupMessageRead(running_group_message_id: String): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/running_group/running_group_message/read"
            }

            val running_group_message_id = running_group_message_id
        }
    }

    /**
     * This is the only list call whose page size comes from the caller, and name may be null.
     */
    fun searchRunGroup(name: String?, page: Int,pageSize:Int): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/running_group/running_group/get_running_group_search_list"
            }

            val name = name
            val page = page
            val page_size = pageSize
        }
    }

    /**
     * Only the group id is sent to the share-point endpoint.
     */
    fun shareRunGroupToPoint(runGroupId: String?): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/running_group/running_group_point/add_running_group_share_point"
            }

            val running_group_id = runGroupId
        }
    }
}
