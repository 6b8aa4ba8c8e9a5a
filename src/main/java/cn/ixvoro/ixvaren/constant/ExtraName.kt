/*
 * Holds shared string keys in one object, along with fallback values paired with some of them. The
 * value, not the constant name, is the key, and several values differ from their names in case or
 * spelling. Two functions at the end build keys scoped to the current user by reading the stored
 * userId through EasyStorer on each call.
 */
package cn.ixvoro.ixvaren.constant

import priv.songxusheng.easystorer.EasyStorer

object ExtraName {
    const val Log = "nijiess"
    const val jumpDialog = "jumpDialog"
    const val channel = "channel"
    const val playerId = "playerId"
    const val name = "name"
    const val game_name = "game_name"
    const val types = "types"
    const val photoSearchHistory = "photoSearchHistory"
    const val meter = "meter"
    const val apiToken = "apiToken"
    /**
     * Distinct from apiToken above. The values "access_token" and "apiToken" never collide, so the
     * two are separate entries.
     */
    const val accessToken = "access_token"
    const val item_id = "item_id"
    const val loginMode = "loginMode"
    const val reSetPwdByType = "reSetPwdByType"
    const val isDrawMyTrack = "isDrawMyTrack"
    /**
     * Names ending in Default hold fallback values for the key just above, not keys. Their types,
     * Boolean here, set what type a read should use.
     */
    const val isDrawMyTrackDefault = false
    const val isOpenStep = "isOpenStep"
    const val stepFrequency = "stepFrequency"
    /**
     * Float fallback for stepFrequency. The isOpenStepDefaulty on the next line pairs with
     * isOpenStep, not with stepFrequency.
     */
    const val stepFrequencyDefault = 120f
    const val isOpenStepDefaulty = false
    const val arrowDisappear = "arrowDisappear"
    const val isOpenGPS = "isOpenGPS"
    const val isLockScreen = "isLockScreen"
    const val isBroadcastMileage = "isBroadcastMileage"
    const val isBroadcastMileageDefault = true
    const val isBroadcastNavi = "isBroadcastNavi"
    const val isBroadcastNaviDefault = true
    const val isBroadcastBuji = "isBroadcastBuji"
    /**
     * Fallback for isBroadcastBuji, even though this name adds In.
     */
    const val isBroadcastBujiInDefault = true
    const val isBroadcastClockIn = "isBroadcastClockIn"
    const val isBroadcastClockInDefault = true
    const val broadCastShiftDistance = "broadCastShiftDistance"
    /**
     * Int fallbacks follow: 50 for broadCastShiftDistance, 15 for broadCastShiftFrequency and 1
     * for depotBroadCastDistance. That last key spells Cast with a capital C, unlike its default's
     * name.
     */
    const val broadCastShiftDefault = 50
    const val broadCastShiftFrequency = "broadCastShiftFrequency"
    const val broadCastShiftFreqDefault = 15
    const val depotBroadCastDistance = "depotBroadCastDistance"
    const val depotBroadcastDistanceDefault = 1
    /**
     * Read as a Long with fallback 0L by the per-user key functions below. Until a value is
     * stored, those keys end in 0.
     */
    const val userId = "userId"
    const val backupData = "backupData"
    const val isRunMileageBroadcast = "isRunMileageBroadcast"
    //跑步手动暂停 继续
    const val isCancel = "isCancel"
    // 是否展示活动结束提示
    const val isShowGameOver = "isShowGameOver"
    //app登录 token
    const val loginToken = "loginToken"
    //登录账号
    const val loginAccount = "loginAccount"
    //queryGameList 跳转精选赛事  type
    const val type = "type"
    //queryGameList 精选赛事页  权限
    const val game_manage_auth = "game_manage_auth"
    //queryGameList 精选赛事页  权限
    const val EXCLUSIVE_GROUP_AUTH = "EXCLUSIVE_GROUP_AUTH"
    /**
     * This value stays lowercase with underscores, while EXCLUSIVE_GROUP_AUTH's value is
     * uppercase. Lookups must match each value exactly.
     */
    const val hot_group_auth = "hot_group_auth"
    //查询 游戏主键Id
    const val gameId = "gameId"
    const val team_id = "team_id"
    //社区合作 id
    const val socialKey = "social_key"
    const val sourceLogo = "source_logo"
    //社区合作 全部社区 总次数 标识
    const val socialIntercourseTotalCount = "social_intercourse_total_count"
    //查询 游戏启动标识 Id
    const val signup_id = "signup_id"
    //查询 游戏启动标识 Id
    const val familySignupId = "familySignupId"
    //package Id
    const val package_id = "package_id"
    const val match_id = "match_id"
    //mMatchItemId
    const val mMatchItemId = "mMatchItemId"
    const val mBatchId = "mBatchId"
    //用于vip团名称
    const val teamName = "teamName"
    //轨迹favorite_type  1.跑团 ;2 .家族
    const val offlineOrTrackType = "offlineOrTrackType"
    const val gameStartTime = "gameStartTime"
    const val gameEndTime = "gameEndTime"
    const val matchBean = "matchBean"
    /**
     * Separate from gameEndTime. The two values differ, so each holds its own entry.
     */
    const val gameEndTimeStamp = "gameEndTimeStamp"
    const val startTime = "startTime"
    const val endTime = "endTime"
    //line_type
    const val line_type = "line_type"
    //ID
    const val ID = "Id"
    const val signupName = "signupName"
    const val orderNumber = "orderNumber"
    const val teamUrl = "teamUrl"
    const val phone = "phone"
    const val number = "number"
    const val orderStatus = "orderStatus"
    //continueType
    const val continueType = "continueType"
    const val disallowGetLocPermissionDialog = "disallowGetLocPermissionDialog"
    const val goToEndCompleteDistance = "goToEndCompleteDistance"
    const val goToEndTotalDistance = "goToEndTotalDistance"
    const val goToStartPointLat = "goToStartPointLat"
    const val goToStartPointLon = "goToStartPointLon"
    const val goToStartPointCurrentLat = "goToStartPointCurrentLat"
    const val goToStartPointCurrentLon = "goToStartPointCurrentLon"
    //跑团id
    const val runningGroupId = "runningGroupId"
    //调用微信的msg 对象
    const val wxMessageExt = "wxMessageExt"
    //汇总summary 数据
    const val offlineEntity = "offlineEntity"
    const val AgreeToPrivacy = "AgreeToPrivacy"
    const val simulatorType = "simulatorType"
    const val keyList = "keyList"
    const val addTeamKey = "add_team_key"
    const val muBiaoSubmint = "muBiaoSubmint"
    const val recentMatchList = "recentMatchList"
    /**
     * The value is spelled view_page_imge_data, and lookups by literal must use that spelling.
     */
    const val view_page_image_data = "view_page_imge_data"
    const val imageUrl = "imageUrl"
    const val runGroupSearchHistory = "runGroupSearchHistory"
    const val searchContent = "searchContent"
    const val select_status = "select_status"
    const val leagueZoneId = "league_zone_id"
    const val leagueZoneName = "league_zone_name"
    const val leagueTeamId = "league_team_id"
    const val whetherDaBiao = "whetherDaBiao"
    const val matchRunUIParam = "matchRunUIParam"
    const val muBiaoName ="muBiaoName"
    const val cuntomTotal ="cuntomTotal"
    const val matchManageKey ="match_manage_key"
    const val matchV2Key ="match_v2_key"
    const val onLineMatchV2Key ="online_match_v2_key"
    const val onMyMatchV2Key ="my_match_v2_key"
    const val souceType ="souce_type"
    const val usersCertification ="UsersCertificationEntity"
    const val image_urls ="image_urls"
    const val relayMatch ="relayMatch"
    const val realNameStatus ="RealNameStatus"
    const val isOpenRealNameDialog ="isOpenRealNameDialog"
    const val isRealNameSubmitted ="isRealNameSubmitted"
    const val pathRecord ="pathRecord"
    const val titleName ="titleName"
    const val adCode ="adCode"
    //是否是当前在线，
    const val isNowOnLine = "OnLine"
    const val isShownLinearAllowBgRun = "isShownLinearAllowBgRun"
    const val LianSaiPop = "LianSaiPop"
    /**
     * A separate entry from signup_id. This value has no underscore, so the two keys never share
     * data.
     */
    const val signupId = "signupId" //团报场ID
    const val PaidDetail = "PaidDetail"
    const val familyLastHeight ="familyLastHeight"
    const val familyLastTrackPosId ="familyLastTrackPosId"

    // 按当前登录用户区分的存储 key
    fun isDiffSubscribe(): String = "isDiffSubscribe_" + EasyStorer.get<Long>(userId,0L).toString()
    /**
     * Unlike isDiffSubscribe, no underscore separates the prefix from the user id. With userId 42
     * stored, this gives runGroupNotice42 while isDiffSubscribe gives isDiffSubscribe_42. With
     * nothing stored, this gives runGroupNotice0.
     */
    fun runGroupNotice(): String = "runGroupNotice" + EasyStorer.get<Long>(userId,0L).toString()
}
