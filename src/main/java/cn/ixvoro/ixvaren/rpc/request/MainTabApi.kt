package cn.ixvoro.ixvaren.rpc.request

import cn.ixvoro.ixvaren.rpc.dto.AllMatchPhoto
import cn.ixvoro.ixvaren.rpc.dto.TabDataEntity
import com.dortaza.net.AppResponse
import wa.f_2
import wa.t_2

interface MainTabApi {
    /**
     * 页面列表数据
     * */
    @f_2("api/apps/1.09/index")
    suspend fun getMainTabDataList(): AppResponse<MutableList<TabDataEntity>?>

    /**
     * page_size falls back to 10 when the caller omits it.
     */
    @f_2("api/sport/photo/get_game_list")
    suspend fun getMatchPhotoList(@t_2("page") page: Int,
                          @t_2("page_size") page_size: Int = 10): AppResponse<AllMatchPhoto?>
}
