package cn.ixvoro.ixvaren.rpc.request

import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import com.hjq.http.config.IRequestApi

/**
 * locationList is left as it is; the caller removes the points it sent once the upload succeeds.
 */
class GetAppLocationApi(private val locationList: MutableList<LocationOV>?) : IRequestApi {
    /**
     * Defaults to empty and must be set before sending.
     */
    var batch_id: String = ""

    /**
     * Filled from locationList.
     */
    var location_json: String = ""
        get() = field
        set(value) {
            field = value
        }

    var power_json: String = ""
        get() = field
        set(value) {
            field = value
        }


    override fun getApi(): String {
        return "api/app/app_location"
    }
}
