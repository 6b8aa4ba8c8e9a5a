/*
 * Declares Retrofit endpoints for match features: a game item's participant friend list, the
 * user's signup list, follow toggling, starting a run and uploading run segment data. GET calls
 * send their arguments as query parameters, and POST calls send them as form-url-encoded fields;
 * each reply is decoded into an AppResponse wrapper. All calls except startRun are suspend
 * functions, and startRun returns an RxJava Flowable instead.
 */
package cn.ixvoro.ixvaren.rpc

import cn.ixvoro.ixvaren.rpc.dto.FriendListBean
import cn.ixvoro.ixvaren.rpc.dto.MatchListBean
import cn.ixvoro.ixvaren.rpc.dto.StartRunBean

import com.dortaza.net.AppResponse

import io.reactivex.Flowable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit leaves out a query parameter whose value is null, so getMatchFriendList with page =
 * null sends no page parameter, while its defaults send type=1 and page_size=20.
 */
interface MatchService {

    /**
     * 获取比赛项目的好友列表---赛员
     *
     * @param gameId
     * @param gameItemId
     * @param type   获取的类型
     * @return AppResponse<FriendListBean?>
     */
    @GET("api/get_game_all_user")
    suspend fun getMatchFriendList(
        @Query("game_id")
        gameId: Int,
        @Query("id")
        gameItemId: Int,
        @Query("type")
        type: Int = 1,
        @Query("name")
        searchContent: String = "",
        @Query("page")
        page: Int? = null,
        @Query("page_size")
        pageSize: Int? = ServiceConst.FRIEND_PAGE_SIZE
    ): AppResponse<FriendListBean?>

    /**
     * 获取赛事列表---赛员
     * @return  AppResponse<MatchListBean?>
     */

    @GET("api/user/signup_list")
    suspend fun getMatchList(
        @Query("game_status")
        gameStatus: Int = 2,
        @Query("page")
        page: Int? = 1,
        @Query("page_size")
        pageSize: Int? = 5,
    ): AppResponse<MatchListBean?>

    /**
     * 关注 /取消关注
     * @return AppResponse<String?>
     */
    @FormUrlEncoded
    @POST("api/save_user_focus")
    suspend fun updateFollowState(
        @Field("id")
        matchItemId: Int,

        @Field("focus_id")
        userId: Int,

        @Field("type")
        operation: Int,
    ): AppResponse<String?>


    /**
     * startRun and startRunRemote post identical fields to api/run/start and differ only in how
     * the reply is read: StartRunBean here and a String there.
     */
    @FormUrlEncoded
    @POST("api/run/start")
    fun startRun(
        @Field("game_id")
        gameId: Int,
        @Field("signup_id")
        signupId: Int,
        @Field("batch_id")
        batchId: String,
        @Field("signup_ids")
        signUpIds: String
    ): Flowable<AppResponse<StartRunBean?>>

    @FormUrlEncoded
    @POST("api/run/start")
    suspend fun startRunRemote(
        @Field("game_id")
        gameId: Int,
        @Field("signup_id")
        signupId: Int,
        @Field("batch_id")
        batchId: String,
        @Field("signup_ids")
        signUpIds: String
    ): AppResponse<String?>

    /**
     * Non-string fields are sent as their toString text, so a distance of 1.5 goes as distance=1.5
     * and time as a decimal long; step_json and location_json default to the text [] when no
     * samples are passed.
     */
    @FormUrlEncoded
    @POST("api/run/result_data")
    suspend fun uploadRecordPerKM(
        @Field("game_id")
        gameId: Int,
        @Field("signup_id")
        signupId: Int,
        @Field("batch_id")
        batchId: String,
        @Field("distance")
        distance: Double,
        @Field("pace")
        pace: Double,
        @Field("step_json")
        step_json: String = "[]",
        @Field("calories")
        calories: Double,
        @Field("location_json")
        location_json: String = "[]",
        @Field("climb")
        climb: Double,
        @Field("is_last_type")
        is_last_type: Int,
        @Field("time")
        time: Long,
        @Field("serial")
        serial: Int
    ): AppResponse<Any?>

}
