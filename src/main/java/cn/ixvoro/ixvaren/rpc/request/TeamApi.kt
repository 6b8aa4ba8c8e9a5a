/*
 * Builds request descriptors for the EasyHttp client. Each function returns a new anonymous
 * IRequestApi whose getApi() gives the endpoint path and whose properties hold the parameters.
 * EasyHttp reads the object's fields as request parameters, so property names follow the server's
 * snake_case keys rather than Kotlin naming. Nothing is stored between calls, so callers build one
 * object per request and pass it to the client. Objects with no parameters use the lambda form or
 * have no fields, and a few functions fill nullable var fields in an apply block after
 * construction.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.blankj.utilcode.util.GsonUtils
import com.hjq.http.config.IRequestApi

/**
 * Stateless singleton, so every function is a factory that can be called from any place without
 * setup.
 */
object TeamApi {
    fun offLineTeamList(team_id: Int, sign_id: Int): IRequestApi {
        return object : IRequestApi {
            /**
             * The property repeats the argument name so the sent key stays team_id. Renaming the
             * property would rename the parameter the server receives.
             */
            val team_id = team_id
            val sign_id = sign_id
            override fun getApi(): String {
                return "api/sport/team/result"
            }
        }
    }

    /**
     * Takes the same two arguments as offLineTeamList and differs only in the endpoint path.
     */
    fun onLineTeamList(team_id: Int, sign_id: Int): IRequestApi {
        return object : IRequestApi {
            val team_id = team_id
            val sign_id = sign_id
            override fun getApi(): String {
                return "api/app/getTeamResultList"
            }
        }
    }

    fun updateMileage(signupId: Int): IRequestApi {
        return object : IRequestApi {
            /**
             * The camelCase argument is stored under the snake_case key the request sends.
             */
            val signup_id = signupId
            override fun getApi(): String {
                return "api/app/team/range"
            }


        }

    }




    fun enterTeam(gameId: Int, signupId: Int): IRequestApi {
        return object : IRequestApi {
            val game_id = gameId
            val signup_id = signupId
            override fun getApi(): String {
                return "api/app/team/list"
            }
        }
    }

    fun teamAchievementList(gameId: Int, signupId: Int): IRequestApi {
        return object : IRequestApi {
            val game_id = gameId
            val signup_id = signupId
            override fun getApi(): String {
                return "api/app/team/getResults"
            }
        }
    }

    /**
     * All four values are sent together in one request. The argument order here fixes which value
     * lands in which key.
     */
    fun receivePush(gameId: Int, signupId: Int, teamId: Int, aimTotal: Int): IRequestApi {
        return object : IRequestApi {
            val game_id = gameId
            val signup_id = signupId
            val team_id = teamId
            val aim_total = aimTotal
            override fun getApi(): String {
                return "api/app/team/receive"
            }
        }
    }

    fun teamSort(teamId: Int, original: List<Int>, current: List<Int>): IRequestApi {
        return object : IRequestApi {
            val team_id = teamId
            /**
             * Each list is turned into one JSON string by GsonUtils, so it travels as a single
             * parameter. For example, original [3, 1, 2] is sent as "[3,1,2]".
             */
            val original: String = GsonUtils.toJson(original)
            val current: String = GsonUtils.toJson(current)
            override fun getApi(): String {
                return "api/app/team/sort"

            }
        }
    }



    fun collectionList(page: Int, pageSize: Int): IRequestApi {
        return object : IRequestApi {
            /**
             * source_type is fixed at 2 on every call, and callers cannot change it.
             */
            val source_type = 2
            val page = page
            val page_size = pageSize
            override fun getApi(): String {
                return "api/sport/photo/alllists"
            }
        }
    }


    /**
     * 我收藏的
     */
    fun myCollectionList(page: Int, pageSize: Int): IRequestApi {
        return object : IRequestApi {
            val page = page
            val page_size = pageSize
            override fun getApi(): String {
                return "api/sport/photo/app_favorites"
            }
        }
    }

    /**
     * 与我相关的全部照片
     */
    fun allPhotosAboutMe(gameId: Int?): IRequestApi {
        return object : IRequestApi {
            /**
             * Unlike the other game ids in this object, this one is nullable. How a null field is
             * sent is left to the client.
             */
            val game_id = gameId
            override fun getApi(): String {
                return "api/v2/sport/photo/all_photos_about_me"
            }
        }
    }

        /**
     * 删除收藏的图片
     *
     * @param photoIds  多张照片id拼接成的字符串： 1,2,3
     */
    fun delFavorites(photoIds: String): IRequestApi {
        return object : IRequestApi {
            /**
             * The string is passed through unchanged. This function neither checks nor reformats
             * the comma-joined ids.
             */
            val photo_ids = photoIds
            override fun getApi(): String {
                return "api/sport/photo/del_favorites"
            }
        }
    }

    /**
     * 删除下载的图片
     *
     * @param photoIds  多张照片id拼接成的字符串： 1,2,3
     */
    fun delXiaZai(photoIds: String): IRequestApi {
        return object : IRequestApi {
            val photo_ids = photoIds
            override fun getApi(): String {
                return "api/photo/user/del_photo_down"
            }
        }
    }

    /**
     * 注销本账号
     */
    fun deleteAccountNumber() = IRequestApi {
        "api/app/logoff"
    }

    /**
     * Sends only the signup id. The response is not handled here.
     */
    fun getOffline(signupId: Int): IRequestApi {
        return object : IRequestApi {
            val signup_id = signupId
            override fun getApi(): String {
                return "api/app/get_offline"
            }
        }


    }
    fun getSignupListGame(lineType:Int,game_type: Int,name:String?,page: Int,pageSize: Int): IRequestApi {
        return object : IRequestApi {
            /**
             * The private setter leaves line_type readable from outside but changeable only inside
             * this object. Nothing here changes it, so it behaves like the val fields.
             */
            var line_type = lineType
                private set
            val game_type = game_type
            val name = name
            val page = page
            val page_size = pageSize
            override fun getApi(): String {
                return "api/app/signup_list_game"
            }
        }


    }
    /**
     * Same parameters as getSignupListGame. Only the endpoint path differs.
     */
    fun getSignupList(lineType:Int,game_type: Int,name:String?,page: Int,pageSize: Int): IRequestApi {
        return object : IRequestApi {
            var line_type = lineType
                private set
            val game_type = game_type
            val name = name
            val page = page
            val page_size = pageSize
            override fun getApi(): String {
                return "api/app/0327/signup_list"
            }
        }



    }
    /**
     * Here type is a String rather than an Int, and keyword may be null.
     */
    fun getMyGames0414(type: String,keyword:String?,page: Int,pageSize: Int): IRequestApi {
        return object : IRequestApi {
            val type = type
            val keyword = keyword
            val page = page
            val page_size = pageSize
            override fun getApi(): String {
                return "api/apps/myGames"
            }
        }



    }

    /**
     * 实名认证
     */
    fun realName(idType: Int,  idNum :String, realName: String): IRequestApi {
        // The fields are declared as nullable vars and filled in the apply block below. apply
        // returns the same object, so the caller receives it with all three values set.
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/user/save_detail"
            }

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
     * cp_id is a Long. The time string is forwarded exactly as the caller formats it.
     */
    fun getQrCode(isSurfing: Int,cpId: Long,sign_id: Int,time:String): IRequestApi {
        return object : IRequestApi {
            val is_surfing = isSurfing
            val cp_id = cpId
            val sign_id = sign_id
            val time = time
            override fun getApi(): String {
                return "/api/sport/cp-log/scan/v2"
            }
        }
    }

    /**
     * Deprecated in favour of getQrCode, which takes the same arguments and differs only by the
     * /v2 path suffix.
     */
    @Deprecated("一直提示号码簿不存在，舍弃", ReplaceWith("getQrCode"))
    fun getQrCodeNoNetwork(isSurfing: Int,cpId: Long,sign_id: Int,time:String): IRequestApi {
        return object : IRequestApi {
            val is_surfing = isSurfing
            val cp_id = cpId
            val sign_id = sign_id
            val time = time
            override fun getApi(): String {
                return "/api/sport/cp-log/scan"
            }
        }
    }

    /**
     * The game id is sent under the key activity_id.
     */
    fun getQrList(gameId:Int): IRequestApi {
        return object : IRequestApi {
            val activity_id = gameId
            override fun getApi(): String {
                return "/api/sport/cp-log/scan"
            }
        }
    }


    /**
     * The SAM-constructor lambda becomes getApi(). The resulting object has no fields, so no
     * parameters are sent.
     */
    fun getNewApk(): IRequestApi {
        return IRequestApi {
            "api/apps/latest_version"
        }
    }


    /**
     * 退出账号
     */
    fun logout(): IRequestApi {
        // Carries no fields, so only the path is sent.
        return object : IRequestApi {
            override fun getApi(): String {
                return "/api/auth/logout"
            }
        }
    }

    /**
     * 身份验证
     */
    fun identityCard(idType: Int?,  idNum: String?): IRequestApi {

        // Both values may be null. They are copied into the fields after construction, as in
        // realName.
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/apps/user_identity_card"
            }

            var id_type: Int? =null
            var id_num: String? =null
        }.apply {
            this.id_type=idType
            this.id_num=idNum

        }
    }



    /**
     * 上传证件照片
     */
    fun identityCard2(type: String, idCardImage: String?): IRequestApi {

        return object : IRequestApi {
            override fun getApi(): String {
                return "api/user/auth/upload_card"
            }

            var type: String?=null
            var id_card_url: String?=null
        }.apply {
            // Inside apply, the bare name type resolves to the function parameter, because locals
            // win over receiver members. So this.type receives the caller's value, not its own
            // null.
            this.type=type
            this.id_card_url=idCardImage

        }
    }

    /**
     * 电话
     */
    fun dianHua(): IRequestApi {
        // No parameters, only the endpoint path.
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/contact_us"
            }
        }
    }


    /**
     * 收藏的照片
     */
    fun shouCangPhotoList(page: Int, type: Int): IRequestApi {
        return object : IRequestApi {
            val page = page
            /**
             * Page size is fixed at 20 here, unlike collectionList, where the caller passes it.
             */
            val page_size = 20
            val type = type
            override fun getApi(): String {
                return "api/photo/user/collect"
            }
        }
    }

    /**
     * 我下载的照片
     */
    fun xiaZaiListPhoto(page: Int): IRequestApi {
        // Only the page number varies, and the page size stays at 20.
        return object : IRequestApi {
            val page = page
            val page_size = 20
            override fun getApi(): String {
                return "api/photo/user/photo_down"
            }
        }
    }


    /**
     * 更多照片
     */
    fun getMorePhotoList(page: Int): IRequestApi {
        // Uses the same path and fixed page size as shouCangPhotoList but sends no type field.
        return object : IRequestApi {
            val page = page
            val page_size = 20
            override fun getApi(): String {
                return "api/photo/user/collect"
            }
        }
    }


}
