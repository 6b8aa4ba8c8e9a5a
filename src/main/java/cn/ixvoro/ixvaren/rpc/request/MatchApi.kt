/*
 * Builds request descriptions for the app's HTTP layer. Each method of the MatchApi singleton
 * returns a new IRequestApi, whose getApi() gives the endpoint path, and the caller hands that
 * object to the HTTP client; nothing is sent here. Most methods pass their arguments straight to a
 * request class's constructor. Others set properties after construction, fix constant values
 * (page_size 10, from_protected 1, type "android"), or derive values: uploadRecordPerKM picks the
 * latest pace entry and serializes locations to JSON with GsonUtils. The object holds no state
 * between calls, so the methods can be called in any order and each returned request stands on its
 * own.
 */
package cn.ixvoro.ixvaren.rpc.request

import cn.ixvoro.ixvaren.db.bean.PathRecord
import cn.ixvoro.ixvaren.db.bean.PunchOutRecordEntity
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.rpc.dto.MatchBean
import cn.ixvoro.ixvaren.rpc.dto.PaceOV
import cn.ixvoro.ixvaren.rpc.dto.RedPacketSendEntity
import com.blankj.utilcode.util.GsonUtils
import com.hjq.http.config.IRequestApi
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * A Kotlin object, so there is one shared instance with no fields of its own. Every call builds a
 * fresh request, so a returned request can be changed without affecting later calls.
 */
object MatchApi {
    /**
     * 比赛详情
     */
    fun getGameInfo(gameId: Int): IRequestApi {
        return GetGameInfoApi(gameId)
    }

    /**
     * 首页弹窗（广告页）
     */
    fun getMainTabPopupData(adCode: String?): IRequestApi {
        return MainTabPopupDataApi(adCode)
    }

    /**
     * 首页弹窗
     */
    fun getActivityPopupData(adCode: String?): IRequestApi {
        return GetActivityPopupDataApi(adCode)
    }

    /**
     * 首页弹窗 new
     */
    fun getActivityPopupData2(adCode: String?): IRequestApi {
        return GetActivityPopupData2Api(adCode)
    }

    /**
     * 领取海报弹窗
     */
    fun getPosterPopData(signupId: String?): IRequestApi {
        return PosterPopDataApi(signupId)
    }

    /**
     * 比赛地图下新手教程
     */
    fun getMatchMapGuideData(game_id: String?): IRequestApi {
        return MatchMapGuideDataApi(game_id)
    }

    /**
     * 加载比赛列表
     */
    fun getLoadMatchList(game_type: Int = 0, page: Int = 0): IRequestApi {
        // Both arguments default to 0, so getLoadMatchList() with no arguments asks for game_type
        // 0, page 0.
        return LoadMatchListApi(game_type, page)
    }

    /**
     * 发送 SOS
     */
    fun SendSos(order_id: Int): IRequestApi {
        return SendSosApi(order_id)
    }

    /**
     * 比赛相册
     */
    @JvmStatic
    fun getMatchPhotoList(pageNo: Int): IRequestApi {
        // An anonymous IRequestApi whose page and page_size are properties of the object. The page
        // size is fixed at 10 and cannot be set by the caller. @JvmStatic lets Java code call
        // MatchApi.getMatchPhotoList(n) without going through INSTANCE.
        return object : IRequestApi {
            val page = pageNo
            val page_size = 10

            override fun getApi(): String {
                return "api/get_game_list_app"
            }
        }
    }

    /**
     * 获取比赛参赛人员信息
     */
    fun getSignupList(
        districtCode: String?,
        mBatchId: String?,
        signUpId: Int
    ): IRequestApi {
        // This overload takes three arguments. The getSignupList(gameId: Int) further down takes
        // one and builds a different request class, so the argument count decides which endpoint
        // is used.
        return GetSignupListApi(
            districtCode,
            mBatchId,
            signUpId
        )
    }

    /**
     * 获取比赛参赛人员信息新接口
     */
    fun getNewSignupList(
        districtCode: String?,
        mBatchId: String?,
        signUpId: Int?
    ): IRequestApi {
        // Unlike getSignupList, signUpId is nullable here, so a null id is passed through to
        // NewSignupListApi.
        return NewSignupListApi(
            districtCode,
            mBatchId,
            signUpId
        )
    }

    /**
     * 是否有校编排
     */
    fun isHaveTrack(): IRequestApi {
        return IsHaveTrackApi()
    }

    /**
     * 获取跑道数据
     */
    fun getGameLine(
        districtCode: String?,
    signUpId: Int
    ): IRequestApi {
        return GameLineApi(
            districtCode,
            signUpId
        )
    }

    fun getSignupAideList(): IRequestApi {
        // IRequestApi is used through SAM conversion: the lambda is getApi() and returns only the
        // path, so this request carries no parameters of its own.
        return IRequestApi { "api/app/signup_aide_list" }
    }

    @Deprecated("旧接口，弃用", ReplaceWith("改用 api/app/signup_aide_detail"))
    fun getSignupMatchInfo(signupId: Int): IRequestApi {
        // Marked @Deprecated, so Kotlin callers get a compiler warning. The replacement is named
        // only as text inside ReplaceWith, so the IDE quick-fix cannot rewrite calls
        // automatically.
        return GetSignupMatchInfoApi(signupId)
    }


    /**
     * 配速上传
     */
    fun uploadRecordPerKM(
        matchBean: MatchBean,
        record: PathRecord,
        locationList: MutableList<LocationOV>,
        isLastType: Int = 0
    ): IRequestApi {
        // Chooses which pace values to send. If record.paceList has entries, the last one supplies
        // distance, pace and time. For example, with three per-km entries, the third one's values
        // are sent. If the list is empty, a PaceOV is built from the record's overall distance,
        // distribution and duration instead.
        val paceOV = record.paceList.lastOrNull() ?: PaceOV(
            record.distance,
            record.distribution,
            record.duration
        )
        // The request is filled in field by field after construction. Game, signup and batch ids
        // come from matchBean, pace fields come from the chosen paceOV, and climb comes from the
        // whole record.
        val uploadRecordPerKMRequest = UploadRecordPerKmApi()
        uploadRecordPerKMRequest.game_id = matchBean.game_id
        uploadRecordPerKMRequest.signup_id = matchBean.id
        uploadRecordPerKMRequest.batch_id = matchBean.batch_id
        uploadRecordPerKMRequest.distance = paceOV.distance
        uploadRecordPerKMRequest.pace = paceOV.pace
        // The whole locationList is serialized to one JSON array string. An empty list gives "[]".
        uploadRecordPerKMRequest.location_json = GsonUtils.toJson(locationList)
        // climb is read from the record itself, not from paceOV, so it stays the record's total
        // even when a per-km entry supplies the other values.
        uploadRecordPerKMRequest.climb = record.climb
        // isLastType defaults to 0 when the caller does not pass it, and is sent unchanged.
        uploadRecordPerKMRequest.is_last_type = isLastType
        uploadRecordPerKMRequest.time = paceOV.time
        return uploadRecordPerKMRequest
    }

    /**
     * Formats epoch milliseconds as local date and time in 24-hour form, using the device's
     * default time zone and locale. For example, 0L gives "1970-01-01 08:00:00" on a device set to
     * UTC+8.
     */
    fun longToDate(timeMillis: Long): String {
        val date = Date(timeMillis)
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // callers or threads.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(date)
    }

    /**
     *  提交完赛
     */
    fun finish(
        signupId: Int,
        matchId: Int,
        batchId: String?,
        adCode: String?,
        obj: String?,
        signupIdList:List<Int> =  mutableListOf(),
        matchRunType:Int = 0,
        statusCode: Int = 300,
    source:String? = "",
    sourceBatchId:String? = "",
    ): IRequestApi {
        // The arguments are passed by position in a different order from finish's own parameters:
        // statusCode moves to fourth place, followed by adCode, signupIdList and obj. Any change
        // to either parameter list must keep this mapping aligned. Defaults: an empty
        // signupIdList, matchRunType 0, statusCode 300, and empty strings for source and
        // sourceBatchId.
        return FinishApi(signupId,matchId,batchId,statusCode,adCode,signupIdList,obj,matchRunType,source,sourceBatchId)
    }

    /**
     * 汇总指标
     */
    fun getRecordAllRun(matchId: Int, signupId: Int, batchId: String?): IRequestApi {
        return RecordAllRunApi(matchId, batchId)
    }

    /**
     * 每公里布局
     */
    fun getRecordRunPerKM(
        matchId: Int,
        signupId: Int,
        batchId: String?,
        p: Int,
        pageSize: Int = 50
    ): IRequestApi {
        // pageSize defaults to 50 rows, and p is the page number passed by the caller.
        return GetRecordRunPerKMApi(matchId, signupId, batchId, p, pageSize)
    }
    /**
     * 完赛进度查询
     */
    fun getRunRecord(signupId: Int): IRequestApi {
        return GetRunRecordApi(signupId)
    }
    /**
     *   个人中心统计接口累计跑步公里数
     */
    fun getRunTotal(user_id: String): IRequestApi {
        return GetRunTotalApi(user_id)
    }
    /**
     *  获取比赛照片
     */
    fun getMatchPhoto(user_id: String): IRequestApi {
        return MatchPhotoApi(user_id)
    }
    /**
     * 月份列表
     */
    fun getMonthList(): IRequestApi {
        // Path-only request built by SAM conversion. Any month selection has to come from
        // elsewhere, because this request carries no parameters.
        return IRequestApi { "api/app/user/signup_run_List" }
    }
    /**
     * 总数
     */
    fun getAppAll(batchId: String): IRequestApi {
        return GetAppAllApi(batchId)
    }

    /**
     * 单月返回
     */
    fun getAppReturn(batchId: String, page: Int, pageSize: Int): IRequestApi {
        return GetAppReturnApi(batchId, page, pageSize)
    }

    /**
     * 月跑记录
     */
    fun getRunMonth(month: String): IRequestApi {
        return GetRunMonthApi(month)
    }

    /**
     * 月跑记录 删除
     */
    fun delRunMonth(id: Long, type: Int = 1): IRequestApi {
        // type defaults to 1 when only the id is given.
        return DelRunMonthApi(id, type)
    }
    /**
     * 获取集卡进度
     */
    fun getPunchInRecord(signupId: Int): IRequestApi {
        return PunchInRecordApi(signupId)
    }

    /**
     * 集卡上传
     */
    fun punchOut(recordEntity: PunchOutRecordEntity): IRequestApi {
        // The request starts empty and receives four values copied from the entity.
        val request = PunchOutApi()
        request.cp_id = recordEntity.cpId
        // whetherSurfing is sent under the field name is_surfing. The four fields are copied from
        // the entity one by one, so later changes to the entity do not reach this request.
        request.is_surfing = recordEntity.whetherSurfing
        request.sign_id = recordEntity.signupId
        request.cp_time = recordEntity.cpTime
        return request
    }


    /**
     * 一键广播
     */
    fun realTimeBroadcast(signupId: Int?, packageId: Int?): IRequestApi {
        return RealTimeBroadcastApi(signupId, packageId)
    }

    /**
     * 意见反馈
     */
    fun getFeedBack(): IRequestApi {
        return IRequestApi { "api/app/feedback" }
    }

    /**
     * PC 接口
     * 打卡
     */
    fun positioningCard(): IRequestApi {
        // This path has no "api/" prefix, unlike most others here, and the request carries no
        // parameters.
        return IRequestApi { "position/app" }
    }

    /**
     * PC 接口
     * 运动员打卡记录
     */
    fun getPcClock(player_id: Int): IRequestApi {
        // player_id is the only value set on the request.
        val request = PcClockApi()
        request.player_id = player_id
        return request
    }
    /**
     * PC 接口
     * 打卡配置
     */
    fun getPcClock2(player_id: Int, sign_id: Int?): IRequestApi {
        val request = PcClock2Api()
        request.player_id = player_id
        request.sign_id = sign_id
        return request
    }
    /**
     * PC 接口
     * 运动员轨迹（最新位置）
     */
    fun getPlayerPos(
        sign_id: Int?
    ): IRequestApi {
        val request = PlayerPosApi()
        request.sign_id = sign_id
        // from_protected is always set to 1, whatever the caller passes.
        request.from_protected = 1
        return request
    }
    /**
     * PC 接口
     * 运动员轨迹（经纬度数组）
     */
    fun getPlayerLive(sign_id: Int?): IRequestApi {
        val request = PlayerLiveApi()
        request.sign_id = sign_id
        return request
    }
    /**
     * PC 接口
     * 运动员完整轨迹（经纬度数组）
     */
    fun getPlayerTrack(sign_id: Int?,last_id: Long?,limit: Int?): IRequestApi {
        // All three values are nullable and set exactly as given. No defaults are applied, so a
        // null last_id or limit is stored as null on the request.
        val request = PlayerTrackApi()
        request.last_id=last_id
        request.sign_id = sign_id
        request.limit = limit
        return request
    }
    /**
     * PC 接口
     * 成绩（最近+我的打卡点成绩）
     */
    fun getMyCpresult(
        signup_id: Int
    ): IRequestApi {
        val request = MyCpresultApi()
        request.signup_id=signup_id
        return request
    }
    /**
     * PC 接口
     * 游园会（游园会状态）
     */
    fun getGameStatus(gameId: Int): IRequestApi {
        // gameId is put into the path itself, so each game id gives a different URL rather than a
        // parameter. For example, 12 gives "api/apps/games_status/12".
        return IRequestApi { "api/apps/games_status/$gameId" }
    }
    /**
     * 游园会（轨迹模拟状态）
     */
    fun getSimulateRunStatus(
        batch_id: String
    ): IRequestApi {
        val request = GetSimulateRunStatusRequest()
        request.batch_id=batch_id
        return request
    }
    /**
     * 状态（游园会开始，结束）
     */
    fun startOrOver(signup_id: Int, type: String): IRequestApi {
        // type is a free-form string passed through as given. This method does not check it
        // against any set of allowed values.
        return StartOrOverApi(signup_id, type)
    }
    /**
     * 游园会列表
     */
    fun getSignupList(
        gameId: Int
    ): IRequestApi {
        // One-argument overload of getSignupList; it sets only game_id on GetSignupListRequest.
        val request = GetSignupListRequest()
        request.game_id=gameId
        return request
    }
    /**
     * 游园会（订单列表）
     */
    fun getDingDanList(
        sign_id: Int
    ): IRequestApi {
        val request = GetDingDanListApi()
        request.sign_id=sign_id
        return request
    }
    /**
     * pc端详情
     */
    fun getsignupDetail(
        gameId: Int,signupId: Int
    ): IRequestApi {
        val request = GetsignupDetailRequest()
        request.game_id = gameId
        request.signup_id = signupId
        return request
    }
    /**
     * 获取最新版本（Version）
     */
    fun getVersionNew(): IRequestApi {
        val request=GetVersionNewRequest()
        // type is fixed to "android", so callers cannot ask for another platform's version.
        request.type="android"
        return request
    }

    /**
     * 提交坐标
     */
    fun getAppLocation(
        batch_id: String,
        locationList: MutableList<LocationOV>? = null,
        locationDetailStr: String = ""
    ): IRequestApi {
        // locationList goes to the constructor as it is, and is also serialized into location_json
        // below, so the request holds both forms.
        val request =GetAppLocationApi(locationList)
        request.batch_id=batch_id
        // A null list gives an empty string rather than "null" or "[]". A non-null list becomes a
        // JSON array string, and an empty list gives "[]".
        request.location_json=locationList?.let { GsonUtils.toJson(it) } ?: ""
        // power_json takes locationDetailStr unchanged, which defaults to "".
        request.power_json=locationDetailStr
        return request
    }
    /**
     * 游园会
     */
    fun getStartGo(
        game_id: Int?,
        signup_id: Int?,
        batch_id: String?,
        signup_ids: String?
    ): IRequestApi {
        // All four ids are nullable and copied as given. signup_ids is a single string, not a
        // list, so callers must format multiple ids themselves.
        val request = GetStartGoRequest()
        request.game_id=game_id
        request.signup_id=signup_id
        request.batch_id=batch_id
        request.signup_ids=signup_ids
        return request
    }
    /**
     * 游园会（获取游园会获奖内容）
     */
    fun getMedalImgList(batch_id: String?): IRequestApi {
        val request = MedalImgListApi()
        request.batch_id=batch_id
        return request
    }
    /**
     * 游园会（游园会备战横幅）
     */
    fun getPreparationStart(
        signup_id: Int
    ): IRequestApi {
        val request = PreparationStartApi()
        request.signup_id=signup_id
        return request
    }
    /**
     * 游园会（游园会完赛横幅）
     */
    fun getFinishTheRace(batch_id: String?): IRequestApi {
        val request = GetFinishTheRaceApi()
        request.batch_id=batch_id
        return request
    }
    /**
     * 游园会（KM 数 道路播放的实景）
     */
    fun getPKActionBg(batch_id: String?): IRequestApi {
        val request = PkActionBgApi()
        request.batch_id=batch_id
        return request
    }
    /**
     * 游园会（道路融图的上传）
     */
    fun getUploadQiNiuKey(batch_id: String?,file: File?): IRequestApi {
        val request = GetUploadQiNiuKeyRequest()
        request.batch_id=batch_id
        // The File object itself is stored on road_img, not its contents or path. It may be null.
        request.road_img=file
        return request
    }

    /**
     * 游园会（获奖的内容）
     */
    fun getShareMedalImg(
        signup_id: Int?
    ): IRequestApi {
        val request = GetShareMedalImgRequest()
        request.signup_id=signup_id
        return request
    }

    /**
     * 赛事列表
     */
    fun getGeneralList(gameId: String): IRequestApi {
        return GeneralListApi(gameId)
    }
    /**
     * 获赛事收益列表
     */
    fun getSaiShiShengYaList(): IRequestApi {
        return GetSaiShiShengYaListApi()
    }
    /**
     * 个人中心参赛分享（二维码）
     */
    fun getPosterImg(mBatchId: String?): IRequestApi {
        return PosterImgApi(mBatchId)
    }
    /**
     *   探索页接口
     */
    fun tabList(): IRequestApi {
        return TabListApi()
    }

    /**主页/我的比赛
     * */
    fun getMyMatchList(): IRequestApi {
        return MyMatchListApi()
    }


    /**
     * 获取用户的实名认证状态
     * */
    fun getUsersCertification(): IRequestApi {
        return GetUsersCertificationApi()
    }

    /**
     * 校验身份证和护照信息
     * */
    fun checkIdNum(idType:Int,idNum:String?):IRequestApi{
        return CheckIdNumApi(idType,idNum)
    }

    /**
     * 百度SDK获取Token接口
     */
    fun getBaiDuAccess_token(): IRequestApi {
        return GetBaiDuAccessTokenApi()
    }



    fun getPromotion(): IRequestApi {
        return PromotionApi()
    }

    //返回列表数据
    fun getBalanceList(page:Int,type:Int?,month:Int?): IRequestApi {
        // Named arguments bind page, type and month by name, so this call does not depend on the
        // constructor's parameter order.
        return GetBalanceListApi(page = page,type = type, month = month)
    }
    //返回列表右月份数据
    fun getBalanceMonthList(): IRequestApi {
        return GetBalanceMonthListApi()
    }
    //返回列表右分类数据
    fun getBalanceTypeList(): IRequestApi {
        return GetBalanceTypeListApi()
    }

    /**
     * 返回是否有可兑换的赛事
     */
    fun getNamechek(): IRequestApi {
        return NamechekApi()
    }

    /**
     * 返回历史兑换的赛事链接列表
     *
     */
    fun getaPromotionList(page: Int): IRequestApi {
        return GetaPromotionListApi(page)
    }

    fun getaPromotionStatus(gameId: Int): IRequestApi {
        return GetaPromotionStatusApi(gameId)
    }

    fun getMsgboxList(type:String?=null): IRequestApi {
        // type defaults to null, so getMsgboxList() passes null to MsgboxListApi.
        return MsgboxListApi(type)
    }
    fun getCompetitionNoticeList(): IRequestApi {
        return GetCompetitionNoticeListApi()
    }

    fun getCompetitionAppliedList(game_id:Int?=0): IRequestApi {
        // game_id defaults to 0 rather than null when omitted.
        return GetCompetitionAppliedListApi(game_id)
    }
    fun getMsgboxEdit(id:String?): IRequestApi {
        return MsgboxEditApi(id)
    }
    fun getGameNoticeEdit(game_id:String?,id:String?): IRequestApi {
        return GameNoticeReadApi(game_id,id)
    }
    fun deleteMsg(id:String?): IRequestApi {
        return DeleteMsgApi(id)
    }
    fun deleteNotice(id:String?,game_id: String?): IRequestApi {
        return DeleteNoticeApi(id,game_id)
    }
    fun getWeather(location:String?): IRequestApi {
        return GetWeatherApi(location)
    }
    /**
     * 获取比赛切换的行走数据
     * */
    fun getResetRun( ): IRequestApi {
        return GetResetRunApi()
    }

    fun getEquipList( ): IRequestApi {
        return GetEquipListApi()
    }
    fun getMyWear( ): IRequestApi {
        return MyWearApi()
    }
    fun getEquipData(source: String?): IRequestApi {
        return GetEquipDataApi(source)
    }
    fun getEquipUrl(source: String?): IRequestApi {
        return GetEquipUrlApi(source)
    }
    fun getDelOauth(source: String?): IRequestApi {
        return GetDelOauthApi(source)
    }
    fun getHealth(source: String?): IRequestApi {
        return HealthApi(source)
    }
    fun getOther(source: String?): IRequestApi {
        return OtherApi(source)
    }
    fun getNotifications(type: String?,code: String?,uid: String?): IRequestApi {
        return NotificationsApi(type,code,uid)
    }
    fun uploadNameOrDeclaration(name: String, intro: String?, id: Int?): IRequestApi {
        return UploadNameOrDeclarationApi(name,intro,id)
    }
    fun validationName(name: String): IRequestApi {
        return ValidationNameApi(name)
    }

    /**
     * 企业战队接口
     * */
    fun myLeagueTeamList(page:Int,p:Int):IRequestApi{
        return MyLeagueTeamListApi(page,p)
    }

    fun leagueTeamBanner( ):IRequestApi{
        return LeagueTeamBannerApi()
    }
    fun getDetail(teamDetailId:String?=null):IRequestApi{
        return GetDetailApi(teamDetailId)
    }
    fun dealApply(id:Int?=0,status:Int?=0):IRequestApi{
        // Both id and status default to 0, so a call with no arguments still sends zeros.
        return DealApplyApi(id,status)
    }
    fun leagueTeamList(page:Int,p:Int,name:String?):IRequestApi{
        // The arguments are reordered to (name, page, p) for the constructor, while this method
        // takes (page, p, name).
        return LeagueTeamListApi(name,page,p)
    }
    fun removeMember(id:Int,ignore_alert:Int?):IRequestApi{
        // ignore_alert is nullable and passed through unchanged, as in tuiChuMember,
        // daiBiaoCiZhanDui and shanChuZhanDui below.
        return RemoveMemberApi(id,ignore_alert)
    }
    fun tuiChuMember(id:Int,ignore_alert:Int?):IRequestApi{
        return TuiChuMemberApi(id,ignore_alert)
    }
    fun daiBiaoCiZhanDui(id:Int,ignore_alert:Int?):IRequestApi{
        return DaiBiaoCiZhanDuiApi(id,ignore_alert)
    }
    fun zhanDuiChengYuanList(id:Int,name:String?,page:Int,pageSize:Int,type:Int?):IRequestApi{
        return ZhanDuiChengYuanListApi(id,name,page,pageSize,type)
    }
    fun shanChuZhanDui(id:Int,ignore_alert:Int?):IRequestApi{
        return ShanChuZhanDuiApi(id,ignore_alert)
    }
    fun shenQingZhanDui(id:Int):IRequestApi{
        return ShenQingZhanDuiApi(id)
    }
    fun bianJiZhanDui(id:Int?):IRequestApi{
        return BianJiZhanDuiApi(id)
    }

    fun jianCeWeiXin(code:String?):IRequestApi{
        return JianCeWeiXinRequest(code)
    }
    fun bangDingWeiXin(openid:String,nickname:String,headimgurl:String,unionid:String):IRequestApi{
        // All four values are non-null Strings, so callers must supply each one. Empty strings are
        // still accepted.
        return BangDingWeiXinApi(openid,nickname,headimgurl,unionid)
    }
    fun jieBangWeiXin(openid:String?):IRequestApi{
        return JieBangWeiXinRequest(openid)
    }

    fun shouQuanWeiXinInfo():IRequestApi{
        return ShouQuanWeiXinInfoApi()
    }

    fun lianSaiList():IRequestApi{
        return LianSaiListApi()
    }
    fun lianSaiLiaoTian(id:Int?):IRequestApi{
        return LianSaiLiaoTianApi(id)
    }
    fun saiShiDetail(id:Int?):IRequestApi{
        return SaiShiDetailApi(id)
    }
    fun saiShiDialog(id:Int?):IRequestApi{
        return SaiShiDialogApi(id)
    }

    fun getToClaimTeam(gameId: Int): IRequestApi {
        return GetToClaimTeamApi(gameId)
    }
    fun toClaimTeam(gameId: Int): IRequestApi {
        return ToClaimTeamApi(gameId)
    }
    fun getCompetitionSchedule(gameId:Int?,signId:Int?,packId:Int?,bufen:Int): IRequestApi {
        // bufen is a non-null Int, while the three ids may be null.
        return GetCompetitionScheduleApi(gameId,signId,packId,bufen)
    }
    fun getCompetitionTabInfo(gameId:Int?,tag:String): IRequestApi {
        return GetCompetitionTabInfoApi(gameId,tag)
    }
    fun getGameType(gameId:Int?): IRequestApi {
        return GameTypeApi(gameId)
    }
    fun getMatchNoticeOrder(id:Int?): IRequestApi {
        return MatchNoticeOrderApi(id)
    }
    fun getMatchGroupId(id:String): IRequestApi {
        return MatchGroupIdApi(id)
    }
    fun getMatchNoticeOrderV2(id:String): IRequestApi {
        return MatchNoticeOrderV2Api(id)
    }
    fun getMatchSearch(name:String?): IRequestApi {
        return MatchSearchApi(name)
    }
    fun indexSearch(name:String?): IRequestApi {
        return IndexSearchRequest(name)
    }
    fun getMatchNoticeList(type:String?,id:Int?,page:Int,pageSize:Int): IRequestApi {
        return MatchNoticeListApi(type,id,page,pageSize)
    }
    fun getShareZhanNei(): IRequestApi {
        return GetShareZhanNeiRequest()
    }
    fun getShareZhanNeiImage(): IRequestApi {
        return GetShareZhanNeiImageRequest()
    }
    fun getShareCardInfo(scene_type:String?,source_id:String?,
                         activity_id:String? = null,
                         game_name:String? = null,
                         package_id:String? = null,
                         pak_type:String? = null,
                         receiver_id:String? = null
    ): IRequestApi {
        // The seven values are passed in the same order as declared. The last five default to
        // null, so a two-argument call sends only scene_type and source_id.
        return GetShareCardInfoRequest(scene_type,source_id,activity_id,game_name,package_id,pak_type,receiver_id)
    }
    fun getShareZhanNeiList(): IRequestApi {
        return GetShareZhanNeiListRequest()
    }
    fun getShareZhanNeiSouSuoList(keyword: String?,page:Int,pageSize:Int): IRequestApi {
        return GetShareZhanNeiSouSuoListRequest(keyword, page, pageSize)
    }
    //联赛
    fun getLianSaiJiFenList(league_team_id:String?): IRequestApi {
        return LianSaiJiFenListApi(league_team_id)
    }
    fun getLianSaiZuDuiLog(league_zone_id:String?): IRequestApi {
        return LianSaiZuDuiLogApi(league_zone_id)
    }

    fun getSimulatorRunRecord(signup_id:String,batch_id:String): IRequestApi {
        // Both ids are taken as Strings here, unlike the Int signup ids used elsewhere.
        return GetSimulatorRunRecordRequest(signup_id,batch_id)
    }

    /**
     * 获取未完赛轨迹
     */
    fun getTrackUnCompletion(playerId:Int?): IRequestApi {
        return GetTrackUnCompletionRequest(playerId)
    }



    /***
     * 系统内群聊接口
     * **/


    fun getTeamGroupList(cid:String): IRequestApi {
        return GetTeamGroupListRequest(cid)
    }

    fun getPackageGroupList(game_id:String): IRequestApi {
        return PackageGroupListApi(game_id)
    }

    fun getGameGroupList(cid:String): IRequestApi {
        return GetGameGroupListApi(cid)
    }

    fun intoGameGroup(cid:String): IRequestApi {
        return  IntoGameGroupRequest(cid)
    }

    fun intoPackageGroup(cid:String,pack_id:String): IRequestApi {
        return IntoPackageGroupRequest(cid,pack_id)
    }
    fun intoTeamGroup(cid:String,team_id:String): IRequestApi {
        return IntoTeamGroupRequest(cid,team_id)
    }

    fun groupChatBtn(cid:String?,gameId:String?,sourceType:Int): IRequestApi {
        return GroupChatBtnRequest(cid,gameId,sourceType)
    }
    fun joinCityGroup(cid:String?,gameId:String?,sourceType:Int,groupType:String,signupId: String?): IRequestApi {
        return JoinCityGroupApi(cid,gameId,sourceType,groupType,signupId)
    }
    /**
     * 获取微信小程序
     * */
    fun getMiniAppProgram(game_id: String): IRequestApi {
        return MiniAppProgramApi(game_id)
    }

    /**
     * 通用转账结算列表
     */
    fun getBalanceMembers(type:String?,groupId:String?): IRequestApi{
        return GetBalanceMembersApi(type, groupId)
    }

    /**
     * 发送红包
     */
    fun sendRedPacket(redPacketInfo: RedPacketSendEntity): IRequestApi{
        // The whole RedPacketSendEntity is handed over. This method reads none of its fields.
        return SendRedPacketApi(redPacketInfo)
    }

    /**
     * 红包详情
     */
    fun getRedPacketRecord(redPacketId: String,page: Int,lastId: Long): IRequestApi{
        // page and lastId are both passed, and lastId is a non-null Long.
        return GetRedPacketRecordRequest(redPacketId,page,lastId)
    }

    /**
     * 是否有支付密码
     */
    fun checkPaymentCodeIsExit(): IRequestApi {
        return CheckPaymentCodeIsExitApi()
    }

    /**
     * 校验编辑支付密码， 检查和服务器绑定的手机号码，是否被使用
     */
    fun checkMobileIsExit(): IRequestApi {
        return CheckMobileIsExitApi()
    }

    /**
     * 设置支付密码
     */
    fun setPaymentCode(psw: String, secondPsw: String): IRequestApi {
        // Both passwords are forwarded as given. This method does not check that they match.
        return SetPaymentCodeApi(psw, secondPsw)
    }

    /**
     * 获取验证码
     */
    fun getSmsCode(phone: String): IRequestApi {
        // The phone number is forwarded without any format check.
        return GetSmsCodeRequest(phone)
    }

    /**
     * 核对手机号码与验证码
     */
    fun checkPhoneAndSmsCode(phone: String, code: String): IRequestApi {
        return CheckPhoneAndSmsCodeApi(phone, code)
    }

    /**
     * 忘记密码
     */
    fun forgetResetPaymentPsw(phone: String, code: String, password: String, verifyPassword: String): IRequestApi {
        // Phone, code and both passwords are forwarded as given, with no local check that password
        // equals verifyPassword.
        return ForgetResetPaymentPswApi(phone, code, password, verifyPassword)
    }

    /**
     * 新闻列表
     */
    fun matchNewsList(gameId: String,page:Int): IRequestApi {
        // gameId is a String here, and page is the page number passed by the caller.
        return MatchNewsListApi(gameId, page)
    }
}
