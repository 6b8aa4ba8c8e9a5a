/*
 * Declares the Retrofit endpoints for sign-in, account binding and credential changes, each as a
 * suspend function whose reply is wrapped in AppResponse. Most calls are form-encoded POSTs.
 * Several repeat the same device fields (manufacturer, brand, model, version, app_version)
 * alongside the credentials. Retrofit leaves out any @Field or @Query whose value is null, so the
 * nullable String? parameters are simply absent from the request when not supplied.
 */
package cn.ixvoro.ixvaren.rpc

import cn.ixvoro.ixvaren.rpc.dto.CheckUserBindEntity
import cn.ixvoro.ixvaren.rpc.dto.MobileLoginBean
import cn.ixvoro.ixvaren.rpc.dto.User
import cn.ixvoro.ixvaren.rpc.dto.WXLoginBean

import com.dortaza.net.AppResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthService {

    /**
     * Requests an SMS code for a mobile number; the same code is later passed as sms_code to login
     * or bindWXMobile.
     */
    @FormUrlEncoded
    @POST("api/auth/sms_code")
    suspend fun getVerifyCode(@Field(value = "mobile") outMobile: String): AppResponse<String?>

    /**
     * Signs in with a mobile number and the SMS code received from getVerifyCode, sending the
     * device fields with it.
     */
    @FormUrlEncoded
    @POST("api/auth/sms-login/for-app")
    suspend fun login(
        @Field("mobile") outMobile: String,
        @Field("sms_code") verifyCode: String,
        @Field("manufacturer") manufacturer: String,
        @Field("brand") brand: String,
        @Field("model") model: String,
        @Field("version") version: String?,
        @Field("app_version") app_version: String?,
    ): AppResponse<MobileLoginBean>

    /**
     * Signs in with a loginToken in place of an SMS code; registration_id and last_login_type are
     * dropped from the form when null.
     */
    @FormUrlEncoded
    @POST("api/auth/login/for-jiguang")
    suspend fun loginByToken(
        @Field("loginToken") loginToken: String,
        @Field("registration_id") registration_id: String?,
        @Field("manufacturer") manufacturer: String,
        @Field("brand") brand: String,
        @Field("model") model: String,
        @Field("last_login_type") last_login_type: String?,
        @Field("version") version: String?,
        @Field("app_version") app_version: String?,
    ): AppResponse<MobileLoginBean>


    /**
     * Binds the given open_id to app_id; the response body is untyped.
     */
    @FormUrlEncoded
    @POST("api/apps/user_bind")
    suspend fun wxBind(
        @Field("app_id") app_id: String,
        @Field("open_id") open_id: String
    ): AppResponse<Any>

    /**
     * Checks binding for app_id using a code; CheckUserBindEntity carries the result.
     */
    @FormUrlEncoded
    @POST("api/apps/checkUserBind")
    suspend fun wxCheckUserBind(
        @Field("app_id") app_id: String,
        @Field("code") code: String
    ): AppResponse<CheckUserBindEntity>

    /**
     * Signs in with the profile fields sent here (appid, openId, unionid, photo, nickname) plus
     * device fields, returning WXLoginBean rather than MobileLoginBean.
     */
    @FormUrlEncoded
    @POST("api/auth/app_wechat_login")
    suspend fun wxLogin(
        @Field(value = "appid") appid : String,
        @Field(value = "openId") openId : String,
        @Field(value = "unionid") unionid : String,
        @Field(value = "photoUrl") photoUrl : String,
        @Field(value = "nickName") nickName : String,
        @Field("manufacturer") manufacturer: String,
        @Field("brand") brand: String,
        @Field("model") model: String,
        @Field("version") version: String?,
        @Field("app_version") app_version: String?,
    ): AppResponse<WXLoginBean>

    /**
     * Saves new_mobile for the account identified by the explicit api_token, verified by sms_code,
     * and returns the updated User.
     */
    @FormUrlEncoded
    @POST("api/user/save_mobile")
    suspend fun bindWXMobile(
        @Field(value = "api_token") api_token : String,
        @Field(value = "new_mobile") new_mobile : String,
        @Field(value = "sms_code") sms_code : String,
        @Field("registration_id") registration_id: String?,
        @Field("app_version") app_version: String?,
        @Field("last_login_type") last_login_type : String?,
        @Field("manufacturer") manufacturer: String,
        @Field("brand") brand: String,
        @Field("model") model: String,
        @Field("version") version: String?
    ): AppResponse<User>

    /**
     * Plain GET; captcha_id travels as a query parameter, not a form field.
     */
    @GET("api/app/captcha")
    suspend fun getCaptcha(
        @Query("captcha_id") captcha_id : String
    ): AppResponse<String?>

    /**
     * Asks for a login code for name; way is sent as an integer and reused by getSmsLogin.
     */
    @GET("api/app/login-code")
    suspend fun getLoginCode(
        @Query("name") name : String,
        @Query("way") way : Int
    ): AppResponse<String?>

    /**
     * Name-and-password sign-in; returns the same MobileLoginBean as the SMS flows.
     */
    @FormUrlEncoded
    @POST("api/app/login")
    suspend fun getLoginPassword(
        @Field("name") name : String,
        @Field("password") password : String,
        @Field("manufacturer") manufacturer: String,
        @Field("brand") brand: String,
        @Field("model") model: String,
        @Field("version") version: String?,
        @Field("app_version") app_version: String?
    ): AppResponse<MobileLoginBean>

    /**
     * Completes a getLoginCode flow: str goes out as "name", with the received sms_code and the
     * same way value.
     */
    @FormUrlEncoded
    @POST("api/app/sms-login")
    suspend fun getSmsLogin(
        @Field("name") str: String,
        @Field("sms_code") sms_code: String,
        @Field("way") way: Int,
        @Field("manufacturer") manufacturer: String,
        @Field("brand") brand: String,
        @Field("model") model: String,
        @Field("version") version: String?,
        @Field("app_version") app_version: String?,
    ): AppResponse<MobileLoginBean>

    /**
     * Posts a new password for the account given by api_token.
     */
    @FormUrlEncoded
    @POST("api/app/user/info")
    suspend fun getUpdatePassword(
        @Field(value = "api_token") api_token : String,
        @Field(value = "password") password : String
    ): AppResponse<String>

}
