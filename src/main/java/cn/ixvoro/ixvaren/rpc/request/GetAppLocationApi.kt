package cn.ixvoro.ixvaren.rpc.request

import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import com.hjq.http.config.IRequestApi

/**
 * locationList is held only so getApi can empty it. When it is null, nothing is cleared.
 */
class GetAppLocationApi(private val locationList: MutableList<LocationOV>?) : IRequestApi {
    /**
     * Defaults to empty and must be set before sending.
     */
    var batch_id: String = ""

    /**
     * Fill this from locationList before getApi runs, because getApi empties that list.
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
        // Empties the caller's location buffer
        locationList?.clear()
        return "api/app/app_location"
    }
}
