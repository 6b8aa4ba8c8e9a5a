/*
 * Declares the Retrofit endpoints the live app calls for live rooms, gifts, team rankings, chat,
 * wallet, charging and cash-out. Each method is a suspend function, so it must be called from a
 * coroutine, and it returns the body already parsed into AppResponse or AppResponseSecond around a
 * bean type. Form-encoded POSTs send their values as @Field entries, and GETs send theirs as
 * @Query entries. Several pairs of methods target the same path with the same parameters, so
 * either member of a pair builds the same request.
 */
package com.example.playlive.net

import com.dortaza.net.AppResponse
import com.example.playlive.bean.AccountBean
import com.example.playlive.bean.AllLiveUserBean
import com.example.playlive.bean.Charge
import com.example.playlive.bean.GamesInfo
import com.example.playlive.bean.GiftListBean
import com.example.playlive.bean.LiveListEntity
import com.example.playlive.bean.LiveStatusBean
import com.example.playlive.bean.MyAccount
import com.example.playlive.bean.MyWalletEntity
import com.example.playlive.bean.PayBean
import com.example.playlive.bean.ProductBean
import com.example.playlive.bean.RecordWithdrawalBean
import com.example.playlive.bean.RewardTeamListEntity
import com.example.playlive.bean.TeamLikeBean
import com.example.playlive.converter.AppResponseSecond
import java.util.ArrayList
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PlayLiveService {

    /** 直播中的列表 */
    @GET("api/app/live/index")
    suspend fun getLiveList(
    ): AppResponse<ArrayList<LiveListEntity>>

    //通过id查询滚球的列表的状态
    @FormUrlEncoded
    @POST("api/app/living_status")
    suspend fun livingStatus(
        @Field("id") id: Int? = 0
    ): AppResponse<LiveStatusBean>

    //通过id查询滚球的列表的详细信息队伍名字 比分 等
    @FormUrlEncoded
    @POST("api/app/signup_aide_detail_data")
    suspend fun livingHome(
        @Field("id") id: Int? = 0
    ): AppResponse<GamesInfo>

    //直播间搜索用户接口
    @GET("api/user/follow/search_player_list")
    suspend fun allLiveUser(
        @Query("game_id") game_id: Int? = 0,
        @Query("user_id") user_id: Long? = 0,
        @Query("keyword") name: String? = null,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 200,
    ): AppResponse<AllLiveUserBean>

    //直播间看广告接口
    @FormUrlEncoded
    @POST("api/appchanel")
    suspend fun appChanel(
        @Field("activity_id") activity_id: Int? = 0,//直播间id
        @Field("player_id") player_id: Long? = 0,//跳转的用户id
        @Field("api_token") api_token: String? = null//用户会话
    ): AppResponse<Unit>

    /** 礼物列表 */
    @GET("api/v1/group/gift/list")
    suspend fun getMatchList(
    ): AppResponseSecond<GiftListBean>

    //直播间赠送礼物
    @FormUrlEncoded
    @POST("api/app/live/gift")
    suspend fun giveGift(
        @Field("activity_id") activity_id: Int? = 0,//直播间id
        @Field("gift_id") gift_id: Int? = 0,//礼物id
        @Field("player_id") player_id: Long? = 0,//跳转的用户id
        @Field("player_name") player_name: String? = null,//用户名字
        @Field("receiver_id") receiver_id: Int? = 0,//接收礼物的群聊id
        @Field("talk_type") talk_type: Int? = 0,//文本/1 语音/2
        @Field("api_token") api_token: String? = null//用户会话
    ): AppResponse<String>

    /**团队钻石打赏 */
    @FormUrlEncoded
    @POST("api/app/live/gift_team")
    suspend fun teamGiveGift(
        @Field("activity_id") activity_id: Int? = 0,//直播间id
        @Field("gift_id") gift_id: Int? = 0,//礼物id
        @Field("team_id") team_id: Long? = 0,//被打赏的 team_id
        @Field("team_name") team_name: String? = null,//被打赏的 team_name
        @Field("receiver_id") receiver_id: Int? = 0,//接收礼物的群聊id
        @Field("talk_type") talk_type: Int? = 0,//文本/1 语音/2
        @Field("api_token") api_token: String? = null//用户会话
    ): AppResponse<String>

    /**队伍点赞 */
    @FormUrlEncoded
    @POST("/api/team_new_v2/like")
    suspend fun rewardTeamList(
        @Field("team_id") team_id: Long? = 0,
    ): AppResponse<TeamLikeBean>

    /**获取队伍列表 */
    @FormUrlEncoded
    @POST("/api/popularity/team_list")
    suspend fun rewardTeamList(
        @Field("game_id") game_id: Int? = 0,//游戏id
        @Field("team_name") team_name: String? = null,
        @Field("page") page: Int? = 0,
        @Field("package_id") package_id: Int? = 0,
        @Field("sort_by") sort_by: String? = null
    ): AppResponse<RewardTeamListEntity>

    //聊天文本信息发送
    @FormUrlEncoded
    @POST("api/v1/talk/message/text")
    suspend fun setChartText(
        @Field("receiver_id") receiver_id: Int? = 0,//房间id
        @Field("talk_type") talk_type: Int? = 0,
        @Field("text") text: String? = null,//聊天内容
    ): AppResponseSecond<String>

    //获取钱包列表

    @GET("api/apps/MyWallet")
    suspend fun getMyWallet(
    ): AppResponse<MyWalletEntity>

    /**
     * Takes no parameters. Like getMatchList, getGift, setChartText, getChargeOrder and the
     * cash-log calls, it decodes through AppResponseSecond rather than AppResponse, so callers
     * unwrap a different wrapper type here.
     */
    @GET("api/v1/users/account3")
    suspend fun getBalance(
    ): AppResponseSecond<AccountBean>

    //获取充值列表
    @GET("api/pai_coin_charge/charge_product")
    suspend fun getChargeProduct(
    ): AppResponse<ArrayList<ProductBean>>

    /**
     * getCharge and charge post the same two fields to the same charge path. product_id defaults
     * to 0, and a null payment_method is left out of the form body entirely.
     */
    @FormUrlEncoded
    @POST("api/pai_coin_charge/charge")
    suspend fun getCharge(
        @Field("product_id") product_id: Int? = 0,
        @Field("payment_method") payment_method: String? = null,
    ): AppResponse<Charge>

    /**
     * Sends the order id as a query parameter, which is 0 when the caller omits it, and parses the
     * result as AppResponseSecond<PayBean>. Passing an explicit null drops the id key from the
     * URL.
     */
    @GET("api/v1/system/charge-order")
    suspend fun getChargeOrder(
        @Query("id") id: Int? = 0,
    ): AppResponseSecond<PayBean>


    //获取提现列表
    @GET("api/v1/users/cash_log")
    suspend fun cashLogList(
        @Query("page_size") page_size: Int? = 0,
        @Query("page") page: Int? = 0
    ): AppResponseSecond<RecordWithdrawalBean>

    //我的提现页面
    @GET("api/apps/myaccount")
    suspend fun myAccount(
    ): AppResponse<MyAccount>

    /*
    提现
     */
    @FormUrlEncoded
    @POST("api/sportlive/user/cashout")
    suspend fun cashOut(
        @Field("total") total: String? = null,//数量
    ): AppResponse<Boolean>

    /**
     * Posts game_id and live_id to the subscribe path and expects a Boolean inside AppResponse.
     * Both default to 0, so omitting one sends 0 instead of leaving the field out.
     */
    @FormUrlEncoded
    @POST("api/app/live/subscribe")
    suspend fun getYuYue(
        @Field("game_id") game_id: Int? = 0,//id
        @Field("live_id") live_id: Int? = 0,
    ): AppResponse<Boolean>

    /** 礼物列表 */
    @GET("api/v1/group/gift/list")
    suspend fun getGift(
    ): AppResponseSecond<GiftListBean>

    //通过id查询滚球的列表的状态
    @FormUrlEncoded
    @POST("api/app/living_status")
    suspend fun tabStatus(
        @Field("id") id: Int? = 0
    ): AppResponse<LiveStatusBean>

    //通过id查询滚球的列表的详细信息队伍名字 比分 等
    @FormUrlEncoded
    @POST("api/app/signup_aide_detail_data")
    suspend fun gamesInfo(
        @Field("id") id: Int? = 0
    ): AppResponse<GamesInfo>

    //充值
    @FormUrlEncoded
    @POST("api/pai_coin_charge/charge")
    suspend fun charge(
        @Field("product_id") product_id: Int? = 0,
        @Field("payment_method") payment_method: String? = null,
    ): AppResponse<Charge>

    //获取提现列表
    @GET("api/v1/users/cash_log")
    suspend fun getCashLogList(
        @Query("page_size") page_size: Int? = 0,
        @Query("page") page: Int? = 0
    ): AppResponseSecond<RecordWithdrawalBean>

    /**队伍点赞 */
    @FormUrlEncoded
    @POST("/api/team_new_v2/like")
    suspend fun setLike(
        @Field("team_id") team_id: Long? = 0,
    ): AppResponse<TeamLikeBean>
}
