/*
 * Builds the two upload requests for an offline event run: one with the finished run's totals and
 * one with a single per-kilometre segment. Each function returns an anonymous IRequestApi whose
 * mutable fields start at defaults and are then filled from a database entity in an apply block.
 * The request therefore holds the entity's values as they were at call time, and its snake_case
 * field names match the endpoint's parameter names.
 */
package cn.ixvoro.ixvaren.rpc.request

import cn.ixvoro.ixvaren.db.bean.OfflinePerKmUploadEntity
import cn.ixvoro.ixvaren.db.bean.OfflineRunRecordEntity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.hjq.http.config.IRequestApi
import kotlin.math.round

object OfflineMatchRunApi {
    //上传线下活动的跑步总记录
    fun uploadTotalRecord(record: OfflineRunRecordEntity) = object : IRequestApi {
        override fun getApi(): String = "api/run/result_update"
        var game_id: Int = 0 // 赛事id
        var signup_id: Int = 0 // 报名id
        var batch_id: String? = null  //批次id
        var distance = 0.0 // 公里
        var pace =0.0 // 配速(M/km)
        var calories = 0.0// 热量(kcal)
        var step = 0 // 跑步总步数
        var climb = 0.0// 爬升(m)
        var descent = 0.0//下降(m)
        var time = 0L // 用时(s)
        var step_frequency = 0// 步频(本次跑步平均频率)
        var altitude_json = "[]" // 海拔
        var start_time: String = "" // 开始时间
        var end_time ="" // 结束时间
    }.apply {
        this.game_id = record.gameId
        this.signup_id = record.signupId
        this.batch_id = record.batchId
        this.distance = record.distance
        this.pace = record.distribution
        this.calories = record.calorie
        this.step = record.step
        // Steps per minute, with duration in seconds: 3000 steps over 1200 s gives 3000 / 20 =
        // 150. The duration check sends 0 for a zero-length run instead of dividing by zero.
        this.step_frequency = if(record.duration > 0) (round((record.step / (record.duration / 60f))) ).toInt() else 0
        // Falls back to an empty JSON array if serialization yields null.
        this.altitude_json = GsonUtils.toJson(record.altitudeList) ?: "[]"
        this.climb = record.climb
        this.descent = record.descent
        this.time = record.duration
        // Both times are epoch milliseconds turned into text with TimeUtils' default pattern.
        this.start_time = TimeUtils.millis2String(record.startTime)
        this.end_time = TimeUtils.millis2String(record.endTime)
    }


    //上传每公里配速
    fun uploadRecordPerKM(
        data: OfflinePerKmUploadEntity,
        matchRunType: Int = 0
    ) = object : IRequestApi {
        override fun getApi(): String = "api/run/result_data"
        var game_id: Int = 0 // 赛事id
        var signup_id: Int = 0 // 报名ID
        var batch_id: String? = null  //批次ID
        var distance = 0.0 // 公里(km)
        var pace = 0.0 // 配速(M/km)
        var step_json = "[]"  //步频
        var calories = 0.0 // 热量 (kcal)
        var location_json = "[]" // 位置
        var climb = 0.0
        var is_last_type = 0 // 最后一次上传
        var serial = 0// 序号
        var time = 0L // 用时(s)
        var type = "" // 模拟跑为simulator_run
    }.apply {
        this.game_id = data.gameId
        this.signup_id = data.signupId
        this.batch_id = data.batchId
        this.distance = data.distance
        this.pace = data.pace
        // Null JSON strings from the entity are sent as an empty array.
        this.step_json = data.stepJson ?: "[]"
        this.calories = data.calories
        this.location_json = data.locationJson ?: "[]"
        this.climb = data.climb
        this.is_last_type = data.lastType
        this.time = data.time
        this.serial = data.serial
        // Any matchRunType other than 0 marks the segment as a simulated run.
        this.type = if (matchRunType == 0) "" else "simulator_run"
    }

}
