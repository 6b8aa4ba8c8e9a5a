/*
 * Holds the mutable body for uploading run result data; callers fill in the fields before sending.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class UploadRecordPerKmApi: IRequestApi{
    override fun getApi(): String {
        return "api/run/result_data"
    }
    var game_id:Int= 0
    var signup_id:Int= 0
    var batch_id:String? = null
    var distance:Double =0.0
    var pace:Double =0.0
    /**
     * Defaults to the JSON text of an empty array, so an unset value is still valid JSON.
     */
    var location_json:String= "[]"
    var climb:Double= 0.0
    var is_last_type:Int = 0//是否完成比赛 (0否 1是)
    var time:Long = 0L
}
