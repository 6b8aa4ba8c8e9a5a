/*
 * Mutable record of one run that keeps timing, distance, climb, calorie and pace totals together
 * with copy-on-write lists of pace, step, altitude and location samples. Location points come in
 * through addPoint, which drops a point whose coordinates match the previous one. toLatLngList
 * turns the stored path into LatLng values. The lists can be read while they are being appended to
 * without a concurrent-modification error.
 */
package cn.ixvoro.ixvaren.db.bean

import cn.ixvoro.ixvaren.rpc.dto.AltitudeOV
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.rpc.dto.PaceOV
import cn.ixvoro.ixvaren.rpc.dto.StepOV

import com.amap.api.maps.model.LatLng

import java.util.concurrent.CopyOnWriteArrayList

class OfflineRunRecordEntity {
    var id: Long = 0

    //活动id
    var gameId: Int = 0

    var signupId: Int = 0

    var batchId: String? = ""

    var apiToken: String? = ""

    //开始时间
    var startTime: Long = 0

    //结束时间
    var endTime: Long = 0

    //起点坐标
    var startpoint: LatLng? = null

    //终点坐标
    var endpoint: LatLng? = null

    var isFinal: Boolean = false

    /**
     * Starts at zero like every other counter here, and nothing in this class changes it.
     */
    var uploadCountPerKM: Int = 0



    //跑步时长/运动时长
    var duration: Long = 0

    //距离
    var distance: Double = 0.0

    //爬坡
    var climb: Double = 0.0

    //下坡
    var descent: Double = 0.0

    //当前爬坡
    var currentClimb: Double = 0.0

    //卡路里
    var calorie: Double = 0.0

    //配速
    var distribution: Double = 0.0

    var isUpload: Boolean = false

    var step: Int = 0

    var simRunStatus: Int = 0

    //配速集合
    var paceList = CopyOnWriteArrayList<PaceOV>()

    var stepList = CopyOnWriteArrayList<StepOV>()

    var altitudeList = CopyOnWriteArrayList<AltitudeOV>()

    var matchRunType = 0

    var optimizedPointCount = 0;

    var pathLine = CopyOnWriteArrayList<LocationOV>()

    fun addPoint(locationOV: LocationOV) {
        // Only consecutive duplicates are dropped, and an exact match on both coordinates is
        // needed. Unlike the track entity's version, this returns nothing, so callers cannot tell
        // that a point was skipped.
        var lastPoint = pathLine.lastOrNull();
        if (lastPoint != null &&
            lastPoint.latitude == locationOV.latitude &&
            lastPoint.longitude == locationOV.longitude
        ) {
            return;
        }

        pathLine.add(locationOV);
    }

    fun toLatLngList(): List<LatLng> {
        // Builds each LatLng straight from latitude and longitude over a snapshot of the list, so
        // appends made during the call are left out.
        return pathLine.map {
            LatLng(
                it.latitude,
                it.longitude,
            )
        }
    }

    override fun toString(): String {
        // Prints signupId under the label id and leaves out the id field, the sample lists and the
        // path.
        return "id: $signupId batchId: $batchId gameId: $gameId startTime: $startTime endTime: $endTime duration: $duration distance: $distance distribution: $distribution step: $step isFinal: $isFinal isUpload: $isUpload matchRunType: $matchRunType"
    }
}
