/*
 * Retrofit interface whose one suspend call posts signup_id as a form field and returns the
 * offline record wrapped in AppResponse.
 */
package cn.ixvoro.ixvaren.rpc.request

import cn.ixvoro.ixvaren.rpc.dto.OfflineEntity
import com.dortaza.net.AppResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ClockInServiceApi {

    @FormUrlEncoded
    @POST("api/app/get_offline")
    suspend fun getOfflineTesting(@Field("signup_id") signupId: Long): AppResponse<OfflineEntity>

}
