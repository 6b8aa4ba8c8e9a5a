/*
 * Declares Retrofit suspend endpoints for the main tab data and the paged match photo list, each
 * returning an AppResponse with a nullable payload.
 */
package cn.ixvoro.ixvaren.rpc.request

import cn.ixvoro.ixvaren.rpc.dto.AllMatchPhoto
import cn.ixvoro.ixvaren.rpc.dto.TabDataEntity
import com.dortaza.net.AppResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface MainTabApi {
    /**
     * 页面列表数据
     * */
    @GET("api/apps/1.09/index")
    suspend fun getMainTabDataList(): AppResponse<MutableList<TabDataEntity>?>

    /**
     * Callers may pass only page to get ten entries per page.
     */
    @GET("api/sport/photo/get_game_list")
    suspend fun getMatchPhotoList(@Query("page") page: Int,
                          @Query("page_size") page_size: Int = 10): AppResponse<AllMatchPhoto?>
}
