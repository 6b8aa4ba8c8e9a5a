/*
 * Holds one run's totals, result URLs and its location, pace, step and altitude lists as mutable
 * fields, and can be written with Java serialization. Location points and event markers share the
 * single pathLine list, which addPoint and addEventPoint append to. toLatLngList, getFirstLoc and
 * getLastLoc keep only entries whose isLoc() is true. toLocOVList keeps every entry and passes
 * that flag along. Because pathLine is a CopyOnWriteArrayList, each of these reads walks a
 * snapshot of the list.
 */
package cn.ixvoro.ixvaren.db.bean

import cn.ixvoro.ixvaren.rpc.dto.AltitudeOV
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.rpc.dto.PaceOV
import cn.ixvoro.ixvaren.rpc.dto.StepOV

import com.amap.api.maps.model.LatLng
import com.ixrelin.map.model.LocOV

import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList

class OnlineRunRecordEntity : Serializable {
    var id: Long = 0
    var signupId: Int = 0
    var gameId: Int = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var distance: Double = 0.0
    var calorie: Double = 0.0
    var climb: Double = 0.0
    var descent: Double = 0.0
    var currentClimb: Double = 0.0
    var duration: Long = 0
    var step: Int = 0
    var stepFrequency: Int = 0//步频
    var startpoint: LatLng? = null
    var endpoint: LatLng? = null
    var pathLine = CopyOnWriteArrayList<LocationOV>()
    var paceList = CopyOnWriteArrayList<PaceOV>()
    var stepList = CopyOnWriteArrayList<StepOV>()
    var altitudeList = CopyOnWriteArrayList<AltitudeOV>()
    var distribution=0.0
    var batchId:String?=""
    var isUpload=false
    var isFinal=false
    var uploadCountPerKM=0
    var optimizedPointCount: Int = 0 // 已优化处理的点数
    var timeUsed: String?="" // 使用时长

    var apiToken:String?=""
    ///跑团合跑上传回参batchId
    var sourceBatchId:String?=""
    ///跑团合跑上传回参runningGroupId
    var runningGroupId:String?=""
    var fitUrl:String?=""
    var roadUrl:String?=""
    var roadImgUrl:String?=""
    var shareRoadUrl:String?=""
    ///数据来源
    var source: String?=""

    //添加分段点
    fun addPoint(locationOV: LocationOV) {
        // Exact double comparison with the last entry means a fix that moved even slightly is
        // kept, while an identical repeat is skipped.
        if (pathLine.lastOrNull()?.let { it.latitude == locationOV.latitude && it.longitude == locationOV.longitude } == true) return
        pathLine.add(locationOV)
    }

    //转换成高德的LatLng
    fun toLatLngList(): List<LatLng> {
        // Only entries where isLoc() is true become map points.
        return pathLine.filter { it.isLoc() }.map { LatLng(it.latitude, it.longitude) }
    }

    //转换成通用的经纬度列表
    fun toLocOVList(): List<LocOV> {
        // Unlike toLatLngList, every entry is kept, with isLoc() carried as a flag so event
        // markers stay in order and can still be told apart.
        return pathLine.map {LocOV(it.latitude,it.longitude,it.speed,it.isLoc()) }
    }

    //添加特殊点
    fun addEventPoint(eventType:Int): Boolean {
        val lastPoint=pathLine.lastOrNull()
        if (lastPoint!=null){
            // The marker is appended only after at least one entry exists, so a path never begins
            // with an event. The same event_type is never added twice in a row.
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
