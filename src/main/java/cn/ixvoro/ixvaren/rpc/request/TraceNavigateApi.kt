/*
 * Declares position-tracking calls in two styles. A companion factory builds an IRequestApi
 * descriptor for the package list. Retrofit suspend methods post form-encoded fields and return
 * AppResponse-wrapped position-page or config beans.
 */
package cn.ixvoro.ixvaren.rpc.request

import cn.ixvoro.ixvaren.rpc.dto.PackageConfigBean

import com.dortaza.net.AppResponse
import com.hjq.http.config.IRequestApi
import com.ixvaren.realtimelive.rpc.dto.PlayerPositionPageBean

import java.util.ArrayList

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TraceNavigateApi {

    companion object {
        fun getPackageList(gameId: Int, packId: Int): IRequestApi {
            return object : IRequestApi {
                val game_id: Int = gameId
                val pack_id: Int = packId

                override fun getApi(): String {
                    return "package/list7"
                }
            }
        }
    }

    @FormUrlEncoded
    @POST("position/liveuserposapp3")
    suspend fun getPlayerPositions(
        @Field("game_id") game_id: Int,
        @Field("package_id") package_id: Int?,
        @Field("types[]") types: ArrayList<Int>,
        @Field("user_id") user_id: Long,
        @Field("signup_id") signup_id: Int,
        @Field("team_id") team_id: Int,
    ): AppResponse<PlayerPositionPageBean>

    @FormUrlEncoded
    @POST("position/getconfig_app")
    suspend fun getConfig(@Field("game_id") gameId: Int): AppResponse<PackageConfigBean>
}
