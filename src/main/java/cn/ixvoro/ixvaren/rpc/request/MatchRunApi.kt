/*
 * Builds request objects for sending run data to the server: per-kilometre segment uploads, final
 * results for online and offline run records, a FIT-based finish, and a follow-up query for that
 * finish's result. Each function returns a new anonymous IRequestApi. Its getApi() gives the
 * endpoint path, and its snake_case properties hold the request fields. Most functions create the
 * object with default values and then fill it in an also block from their arguments. Nothing is
 * kept between calls, so the functions can be called in any order.
 */
package cn.ixvoro.ixvaren.rpc.request

import cn.ixvoro.ixvaren.db.bean.OfflineRunRecordEntity
import cn.ixvoro.ixvaren.db.bean.OnlinePerKmUploadEntity
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity
import cn.ixvoro.ixvaren.model.match.MatchRunUIParam
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.rpc.dto.PaceOV
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.hjq.http.config.IRequestApi
import com.lormetix.lutils.ktx.common.toJson
import kotlin.math.round

object MatchRunApi {



    /**
     * Uploads only the latest pace segment of an online record, along with the given location
     * points serialized to JSON by Gson. isLastType is passed through unchanged and defaults to 0.
     */
    fun uploadRecordPerKM(
        matchRunUIParam: MatchRunUIParam,
        record: OnlineRunRecordEntity,
        locationList: List<LocationOV>,
        isLastType: Int = 0
    ): IRequestApi {
        return object : IRequestApi {
            override fun getApi() = "api/run/result_data"

            var game_id = 0
            var signup_id = 0
            var batch_id: String? = null
            var distance = 0.0
            var pace = 0.0
            var location_json = "[]"
            var climb = 0.0
            var is_last_type = 0
            var time = 0L
        }.also {
            // When paceList is empty, lastOrNull yields null. A PaceOV is then built from the
            // record's overall distance, distribution and duration, so distance, pace and time are
            // still filled from the record.
            val lastKmData = record.paceList.lastOrNull() ?: PaceOV(
                distance = record.distance,
                pace = record.distribution,
                time = record.duration
            )
            it.game_id = matchRunUIParam.gameId
            it.signup_id = matchRunUIParam.signupId
            it.batch_id = matchRunUIParam.batchId
            it.distance = lastKmData.distance
            it.pace = lastKmData.pace
            it.location_json = GsonUtils.toJson(locationList)
            it.climb = record.climb
            it.is_last_type = isLastType
            it.time = lastKmData.time
        }
    }

    /**
     * Targets the same endpoint as uploadRecordPerKM, but copies an already prepared entity field
     * for field. It adds step_json, calories, serial and running_group_id.
     */
    fun uploadRecordPerKM2(
        data: OnlinePerKmUploadEntity,
    ): IRequestApi {
        return object : IRequestApi {
            override fun getApi() = "api/run/result_data"

            var game_id = 0
            var signup_id = 0
            var batch_id: String? = null
            var distance = 0.0
            var pace = 0.0
            var step_json = "[]"
            var calories = 0.0
            var location_json = "[]"
            var climb = 0.0
            var is_last_type = 0
            var time = 0L
            var serial = 0
            var running_group_id: String? = ""
        }.also {
            it.game_id = data.gameId
            it.signup_id = data.signupId
            it.batch_id = data.batchId
            it.distance = data.distance
            it.pace = data.pace
            // A null JSON string becomes "[]", so the field always holds a JSON array text rather
            // than null. locationJson below gets the same treatment, but running_group_id is
            // copied as-is and may be null.
            it.step_json = data.stepJson ?: "[]"
            it.calories = data.calories
            it.location_json = data.locationJson ?: "[]"
            it.climb = data.climb
            it.is_last_type = data.lastType
            it.time = data.time
            it.serial = data.serial
            it.running_group_id = data.runningGroupId
        }
    }

    /**
     * Final result for an online record. signupIdList is sent as a JSON array alongside the
     * record's own signup_id, together with source, source_batch_id and running_group_id.
     */
    fun uploadFinalRecord(
        record: OnlineRunRecordEntity,
        signupIdList: List<Int>,
    ): IRequestApi {
        return object : IRequestApi {
            override fun getApi() = "api/run/result"

            var game_id = 0
            var signup_id = 0
            var batch_id: String? = null
            var distance = 0.0
            var pace = 0.0
            var calories = 0.0
            var step = 0
            var step_frequency = 0
            var step_json = "[]"
            var altitude_json = "[]"
            var climb = 0.0
            var time = 0L
            var start_time = ""
            var end_time = ""
            var signup_ids = "[]"
            var source: String? = ""
            var source_batch_id: String? = ""
            var running_group_id: String? = ""
        }.also {
            it.game_id = record.gameId
            it.signup_id = record.signupId
            it.batch_id = record.batchId
            it.distance = record.distance
            it.pace = record.distribution
            it.calories = record.calorie
            it.step = record.step
            // Computes steps per minute by treating duration as seconds. For example, 3000 steps
            // over a duration of 1200 gives 1200 / 60 = 20 minutes, and 3000 / 20 rounds to 150. A
            // zero or negative duration skips the division and sends 0.
            it.step_frequency =
                if (record.duration > 0) round(record.step / (record.duration / 60f)).toInt() else 0
            // A null result from toJson is replaced with "[]". The altitude list below is handled
            // the same way.
            it.step_json = record.stepList.toJson() ?: "[]"
            it.altitude_json = record.altitudeList.toJson() ?: "[]"
            it.climb = record.climb
            it.time = record.duration
            // Formats the millisecond timestamps with TimeUtils' default date pattern.
            it.start_time = TimeUtils.millis2String(record.startTime)
            it.end_time = TimeUtils.millis2String(record.endTime)
            // For example, a list of 3 and 7 serializes to "[3,7]".
            it.signup_ids = GsonUtils.toJson(signupIdList)
            it.source = record.source
            it.source_batch_id = record.sourceBatchId
            it.running_group_id = record.runningGroupId
        }
    }


    /**
     * Offline overload of the final upload. It builds the same fields as the online version but
     * drops source, source_batch_id and running_group_id, and adds type.
     */
    fun uploadFinalRecord(
        record: OfflineRunRecordEntity,
        signupIdList: List<Int>,
        matchRunType: Int = 0
    ): IRequestApi {
        return object : IRequestApi {
            override fun getApi() = "api/run/result"

            var game_id = 0
            var signup_id = 0
            var batch_id: String? = null
            var distance = 0.0
            var pace = 0.0
            var calories = 0.0
            var step = 0
            var step_frequency = 0
            var step_json = "[]"
            var altitude_json = "[]"
            var climb = 0.0
            var time = 0L
            var start_time = ""
            var end_time = ""
            var signup_ids = "[]"
            var type = ""
        }.also {
            it.game_id = record.gameId
            it.signup_id = record.signupId
            it.batch_id = record.batchId
            it.distance = record.distance
            it.pace = record.distribution
            it.calories = record.calorie
            it.step = record.step
            it.step_frequency =
                if (record.duration > 0) round(record.step / (record.duration / 60f)).toInt() else 0
            it.step_json = record.stepList.toJson() ?: "[]"
            it.altitude_json = record.altitudeList.toJson() ?: "[]"
            it.climb = record.climb
            it.time = record.duration
            it.start_time = TimeUtils.millis2String(record.startTime)
            it.end_time = TimeUtils.millis2String(record.endTime)
            it.signup_ids = GsonUtils.toJson(signupIdList)
            // A matchRunType of 0 sends an empty type. Any other value sends "simulator_run".
            it.type = if (matchRunType == 0) "" else "simulator_run"
        }
    }

    /**
     * Finish upload on a separate endpoint that carries no game or signup ids. Unlike
     * uploadFinalRecord, step_frequency is taken straight from the record instead of being
     * computed. It also adds descent, time_used and the fit, road and share URLs. type follows the
     * same 0-or-"simulator_run" rule.
     */
    fun uploadFinalRecordFIT(
        record: OnlineRunRecordEntity,
        matchRunType: Int = 0
    ): IRequestApi {
        return object : IRequestApi {
            override fun getApi() = "api/app_run/fit_finish"

            var batch_id: String? = null
            var distance = 0.0
            var pace = 0.0
            var calories = 0.0
            var step = 0
            var step_frequency = 0
            var climb = 0.0
            var descent = 0.0
            var time = 0L
            var time_used: String? = null
            var start_time = ""
            var end_time = ""
            var source: String? = null
            var fitUrl: String? = null
            var road_url: String? = null
            var share_road_url: String? = null
            var type = ""
        }.also {
            it.batch_id = record.batchId
            it.distance = record.distance
            it.pace = record.distribution
            it.calories = record.calorie
            it.step = record.step
            it.step_frequency = record.stepFrequency
            it.climb = record.climb
            it.descent = record.descent
            it.time = record.duration
            it.time_used = record.timeUsed
            it.start_time = TimeUtils.millis2String(record.startTime)
            it.end_time = TimeUtils.millis2String(record.endTime)
            it.source = record.source
            it.fitUrl = record.fitUrl
            it.road_url = record.roadUrl
            it.share_road_url = record.shareRoadUrl
            it.type = if (matchRunType == 0) "" else "simulator_run"
        }
    }

    /**
     * Builds the query for a FIT finish result by batch id. batch_id is fixed when the object is
     * constructed, so no also block is needed, and a null batchId is passed through as null.
     */
    fun getFitFinishResult(batchId: String?): IRequestApi {
        return object : IRequestApi {
            override fun getApi() = "api/app_run/fit_finish_result"
            val batch_id = batchId
        }
    }
}
