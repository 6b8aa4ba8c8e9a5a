package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 分享卡片信息 for one share scene; only scene_type and source_id are always given.
 */
class GetShareCardInfoRequest(val scene_type: String?, val source_id: String?, val activity_id: String?, val game_name: String?, val package_id: String?, val pak_type: String?, val receiver_id: String?) : IRequestApi {
    override fun getApi(): String {
        return "api/share/card_info"
    }
}
