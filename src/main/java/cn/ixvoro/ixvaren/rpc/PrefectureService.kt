/*
 * Declares Retrofit endpoints for area lookup, followed players, track point routes, and the
 * signup helper's match list and detail. The two list calls post to the same
 * api/app/signup_aide_list_page endpoint. getLoadMatchList also sends game_type and decodes into
 * EventsBean, while getLoadMatchInfos decodes into AllEventBean.
 */
package cn.ixvoro.ixvaren.rpc

import cn.ixvoro.ixvaren.db.bean.AllEventBean
import cn.ixvoro.ixvaren.db.bean.EventsBean
import cn.ixvoro.ixvaren.db.bean.GetsaishiBean
import cn.ixvoro.ixvaren.rpc.dto.PrefectureBean
import cn.ixvoro.ixvaren.ui.matchrun.bean.PointRouteBean

import com.dortaza.net.AppResponse
import com.example.playlive.bean.Data

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getPrefectureList defaults to pid=0 and ptype=1; a null parentId drops pid from the query.
 */
interface PrefectureService {

    /**
     * 地区列表接口
     *
     * @param parentId    上级地区id
     * @param level  层级
     * @return AppResponse<List<PrefectureBean>>
     */
    @GET("api/get_area")
    suspend fun getPrefectureList(
        @Query("pid") parentId: Int? = 0,
        @Query("ptype") level: Int = 1
    ): AppResponse<List<PrefectureBean>>

    /**
     * 关注-获取关注者
     * @param gameId Int?
     * @return AppResponse<List<Data>>
     */
    @GET("api/user/follow/follow_player_list")
    suspend fun followedPlayerList(
        @Query("game_id")
        gameId: Int? = 0,
    ): AppResponse<List<Data>>


    @GET("api/web/track_file/web_list")
    suspend fun  getPointRouteList(
        @Query("game_id")
        game_id: Int? = 0,
    ): AppResponse<java.util.ArrayList<PointRouteBean>>

    @FormUrlEncoded
    @POST("api/app/signup_aide_list_page")
    suspend fun getLoadMatchList(
        @Field("page_size")
        page_size: Int? = 0,
        @Field("game_type")
        game_type: Int? = 0,
        @Field("page")
        page: Int? = 0,
    ): AppResponse<EventsBean>


    @FormUrlEncoded
    @POST("api/app/signup_aide_list_page")
    suspend fun getLoadMatchInfos(
        @Field("page_size")
        page_size: Int? = 0,
        @Field("page")
        page: Int? = 0,
    ): AppResponse<AllEventBean>

    /**
     * Fetches one entry's detail by id, decoded into GetsaishiBean.
     */
    @FormUrlEncoded
    @POST("api/app/signup_aide_detail")
    suspend fun getLoadMatchInfo(
        @Field("id")
        id: Int? = 0,
    ): AppResponse<GetsaishiBean>
}
