package cn.ixvoro.ixvaren.ui.league

import cn.ixvoro.ixvaren.ui.league.bean.InviteMemberListBean
import cn.ixvoro.ixvaren.ui.league.bean.LeagueInviteDetailBean
import cn.ixvoro.ixvaren.ui.league.bean.LeagueRankListBean
import cn.ixvoro.ixvaren.ui.league.bean.ToJoinResultBean
import com.dortaza.net.AppResponse
import com.tencent.mmkv.MMKV
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/***
 *   联盟相关接口
 *
 */
interface LeagueService {

    /**
     * 通过secret_key 获取邀请加入联盟的信息
     */
    @GET("api/league_team/invite_detail")
    suspend fun getLeagueInviteDetail(
        @Query("secret_key") secret_key: String? =null
    ): AppResponse<LeagueInviteDetailBean>


    /**
     * 加入联盟
     */
    @FormUrlEncoded
    @POST("api/league_team/join")
    suspend fun toJoin(
        @Field("secret_key") secret_key: String? =null,
        @Field("ignore_alert") ignore_alert: String? =null
    ): AppResponse<ToJoinResultBean>


    /**
     * app 联盟排行
     */
    @GET("api/league_team/team_rank")
    suspend fun getLeagueRank(
        @Query("name") keyword: String? =null,
        @Query("page") page: Int? =null,
        @Query("league_zone_id") id: Int? =MMKV.defaultMMKV().decodeInt("league_zone_id", 0),
        @Query("pageSize") pageSize: Int? =20,
    ): AppResponse<LeagueRankListBean>


    /**
     * 获取此联盟下的渠道队员列表
     */
    @GET("api/league_team/invite_list")
    suspend fun getInviteMemberList(
        @Query("id") id: Int? =null,
        @Query("name") keyword: String? =null,
        @Query("page") page: Int? =null,
        @Query("pageSize") pageSize: Int? =20,
    ): AppResponse<InviteMemberListBean>


    /**
     * 邀请队员加入联盟
     */
    @FormUrlEncoded
    @POST("api/league_team/app_invite")
    suspend fun appInvite(
        @Field("id") id: Int? =0,
        @Field("user_id") user_id: Long? =0L,
    ): AppResponse<String>


}
