/*
 * Holds one run's totals and its location, pace, step and altitude lists as mutable fields.
 * Location points and event markers share the single pathLine list. addPoint and addEventPoint
 * append to pathLine. The read helpers keep only entries whose isLoc() is true. Because pathLine
 * is a CopyOnWriteArrayList, each read in toLatLngList, getFirstLoc and getLastLoc walks a
 * snapshot of the list. An append made during a read therefore does not disturb that read.
 */
package cn.ixvoro.ixvaren.db.bean

import cn.ixvoro.ixvaren.rpc.dto.AltitudeOV
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.rpc.dto.PaceOV
import cn.ixvoro.ixvaren.rpc.dto.StepOV

import com.amap.api.maps.model.LatLng

import java.util.concurrent.CopyOnWriteArrayList

class OnlineRunRecordBackupsEntity {
    var id: Long = 0
    var batchId:String?=""
    var signupId: Int = 0
    var gameId: Int = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var distance: Double = 0.0
    var calorie: Double = 0.0
    var climb: Double = 0.0
    var currentClimb: Double = 0.0
    var duration: Long = 0
    var step: Int = 0
    var startpoint: LatLng? = null
    var endpoint: LatLng? = null
    var pathLine = CopyOnWriteArrayList<LocationOV>()
    var paceList = CopyOnWriteArrayList<PaceOV>()
    var stepList = CopyOnWriteArrayList<StepOV>()
    var altitudeList = CopyOnWriteArrayList<AltitudeOV>()
    var distribution=0.0
    var isUpload=false
    var isFinal=false
    var uploadCountPerKM=0
    var apiToken:String?=""
    var optimizedPointCount: Int = 0 // 已优化处理的点数

    fun addPoint(locationOV: LocationOV) {
        // A point is dropped when its latitude and longitude exactly equal those of the last
        // entry, whatever kind that entry is, so a repeated fix adds nothing. On an empty list the
        // check is null and the point is added.
        if (pathLine.lastOrNull()?.let { it.latitude == locationOV.latitude && it.longitude == locationOV.longitude } == true) return
        pathLine.add(locationOV)
    }

    fun toLatLngList(): List<LatLng> {
        // Event markers are filtered out before mapping, so the result can be shorter than
        // pathLine, or empty.
        return pathLine.filter { it.isLoc() }.map { LatLng(it.latitude, it.longitude) }
    }

    /**
     * Adds a marker only when pathLine already has an entry whose event_type differs from
     * eventType. On an empty path, or a repeat of the same event, it returns false and adds
     * nothing.
     */
    fun addEventPoint(eventType:Int): Boolean {
        val lastPoint=pathLine.lastOrNull()
        if (lastPoint!=null){
            if (lastPoint.event_type!=eventType){
                pathLine.add(LocationOV(eventType))
                return true
            }
        }
        return false
    }

    /**
     * 获取第一个定位点
     * @return 第一个定位点，如果没有定位点则返回null
     */
    fun getFirstLoc(): LocationOV? {
        return pathLine.firstOrNull { it.isLoc() }
    }

    /**
     * 获取最后一个定位点
     * @return 最后一个定位点，如果没有定位点则返回null
     */
    fun getLastLoc(): LocationOV? {
        return pathLine.lastOrNull { it.isLoc() }
    }
}
