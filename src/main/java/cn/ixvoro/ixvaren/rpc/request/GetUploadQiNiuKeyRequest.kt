package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi
import java.io.File

/**
 * 游园会（道路融图的上传）：road_img is sent as a file part.
 */
class GetUploadQiNiuKeyRequest : IRequestApi {
    override fun getApi(): String {
        return "api/app/uploadRoadImg"
    }

    var batch_id: String? = null
    var road_img: File? = null
}
