/*
 * Declares the HTTP endpoints for the user profile, orders, refunds, feedback, sharing, IM login,
 * certification and match notices, which Retrofit turns into calls. Each method is a suspend
 * function, so it must be called from a coroutine, and each wraps its payload in AppResponse. POST
 * methods marked FormUrlEncoded send their arguments as form fields. GET methods send theirs as
 * query parameters. The interface holds no state, so its methods can be called in any order.
 */
package cn.ixvoro.ixvaren.rpc

import cn.ixvoro.ixvaren.rpc.dto.AllOrderBean
import cn.ixvoro.ixvaren.rpc.dto.GetWxShareImageBean
import cn.ixvoro.ixvaren.rpc.dto.ImInfoEntity
import cn.ixvoro.ixvaren.rpc.dto.RefundSuccessBean
import cn.ixvoro.ixvaren.rpc.dto.RefundedBean
import cn.ixvoro.ixvaren.rpc.dto.User

import com.dortaza.androidbasic.entity.UsersCertificationEntity
import com.dortaza.net.AppResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit leaves nullable arguments that are null out of the request, so updateUserInfo(nickname
 * = "a") sends only the nickname field. Arguments with non-null defaults are always sent:
 * refundSuccess() sends id=0 and game_id=0, and getAllOrder() sends pageSize=15. The status list
 * in getAllOrder becomes one repeated status[] query parameter per element, so listOf(1, 2) yields
 * status[]=1&status[]=2.
 */
interface UserService {
    /**
     * Takes no parameters, and the payload comes back as a plain String rather than a DTO.
     */
    @GET("api/sport/photo/my_face_photo")
    suspend fun getMyFacePhoto(): AppResponse<String>

    /**
     * 个人信息
     */
    @GET("api/user/user_detail")
    suspend fun getUserInfo(): AppResponse<User>

    /**
     * 修改个人信息
     */
    @FormUrlEncoded
    @POST("api/user/save_detail")
    suspend fun updateUserInfo(
        @Field("head_img") avatar: String? = null,
        @Field("sex") gender: Int? = null,
        @Field("stature") height: String? = null,
        @Field("weight") weight: String? = null,
        @Field("nickname") nickname: String? = null,
        @Field("country") country: String? = null,
        @Field("province") province: String? = null,
        @Field("province_code") provinceCode: Int? = null,
        @Field("city") city: String? = null,
        @Field("city_code") cityCode: Int? = null,
        @Field("district") district: String? = null,
        @Field("district_code") districtCode: Int? = null,
        @Field("registration_id") registration_id: String? = null, //红海id
        @Field("itra_id") itra_id: String? = null,
        @Field("first_name") first_name: String? = null,
        @Field("last_name") last_name: String? = null,
    ): AppResponse<User>

    /**
     * 上报当前版本和权限
     */
    @FormUrlEncoded
    @POST("api/app/app_log")
    suspend fun uploadVersionAndPermission(
        @Field("manufacturer") manufacturer: String?,
        @Field("brand") brand: String?,
        @Field("model") model: String?,
        @Field("version") version: String?,
        @Field("app_version") app_version: String?,
        @Field("permission") permission: String?): AppResponse<String>

    /**
     * 全部订单
     *
     * @param search
     * @param status
     * @param orderNo
     */
    @GET("api/orders")
    suspend fun getAllOrder(
        @Query("s") search: String? = null,
        @Query("status[]") status: List<Int>? = null,
        @Query("orderNo") orderNo: String? = null,
        @Query("page") page: Int? = null,
        @Query("pageSize") pageSize: Int? = 15,
    ): AppResponse<AllOrderBean>

    /**
     * 关闭订单
     */
    @FormUrlEncoded
    @POST("api/orders/close")
    suspend fun closeOrder(
        @Field("sign_id") sign_id: Long? = null): AppResponse<String>

    /**
     * userService 退款接口（成功）
     */
    @GET("api/orders/refund")
    suspend fun refundSuccess(
        @Query("id") id: Long = 0,
        @Query("game_id") game_id: Long = 0,
    ): AppResponse<RefundSuccessBean>

    /**
     * userService 退款接口（失败）
     */
    @GET("api/refund/refund_for_web")
    suspend fun refundFailed(
        @Query("id") id: Long = 0,
        @Query("game_id") game_id: Long = 0,
    ): AppResponse<RefundedBean>


    /**
     * Posts to the same api/app/app_log path as uploadVersionAndPermission, but sends only a name
     * field.
     */
    @FormUrlEncoded
    @POST("api/app/app_log")
    suspend fun upTestingInfo(
        @Field("name") name: String?
    ): AppResponse<String>

    /**
     * Form keys come from the annotations, not the Kotlin names, so title reaches the server under
     * "titel". images is sent as one String.
     */
    @FormUrlEncoded
    @POST("api/app/feedback")
    suspend fun feedback(
        @Field("images") images: String? = null,
        @Field("content") content: String? = null,
        @Field("titel") title: String? = null
    ): AppResponse<String>

    /**
     * 获取微信分享图
     *
     * @param game_id 赛事id
     */
    @GET("api/game/share")
    suspend fun getWxImageShare(
        @Query("game_id") game_id: Int = 0
    ): AppResponse<GetWxShareImageBean>


    /**
     * 获取IM登录信息
     */
    @FormUrlEncoded
    @POST("api/im_auth")
    suspend fun getImLogin(
        @Field("version") version: String? = null,
        @Field("platform") platform: String? = null
    ): AppResponse<ImInfoEntity>


    /**
     * 获取用户认证信息
     */
    @POST("api/apps/users_certification")
    suspend fun getUsersCertification(

    ): AppResponse<UsersCertificationEntity>


    /**
     * 创建赛事公告
     */
    @FormUrlEncoded
    @POST("api/games/announcement/add")
    suspend fun addMatchNotice(
        @Field("images") images: String? = null,
        @Field("content") content: String? = null,
        @Field("game_id") game_id: String? = null
    ): AppResponse<String>
}
