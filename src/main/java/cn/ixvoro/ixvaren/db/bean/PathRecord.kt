/*
 * Accumulates one recorded track. AMap fixes are appended to pathline with consecutive repeats
 * skipped, beside totals such as distance, steps, calories and climb, and per-segment pace,
 * cadence and altitude lists. These lists are CopyOnWriteArrayList, whose iterators read a
 * snapshot, so mapping pathline to LatLng or LocOV lists ignores points added meanwhile.
 */
package cn.ixvoro.ixvaren.db.bean

import cn.ixvoro.ixvaren.rpc.dto.AltitudeOV
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.rpc.dto.PaceOV
import cn.ixvoro.ixvaren.rpc.dto.StepOV

import com.amap.api.location.AMapLocation
import com.amap.api.maps.model.LatLng
import com.ixrelin.map.model.LocOV

import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList

class PathRecord : Serializable {
    var id: Long = 0L
    var signupId = 0
    var gameId = 0                  //游戏id
    var duration: Long = 0L        // 持续时间
    var startTime: Long = 0L        // 开始时间
    var endTime: Long = 0L          // 结束时间
    var step = 0                    // 步数
    var calorie = 0.0               // 卡路里
    var isFinal = 0
    var distance = 0.0              // 距离
    var speed = 0.0                 // 速度
    var uploadCountPerKM = 0       //请求上传服务器的速率
    var pathline: CopyOnWriteArrayList<LocationOV> = CopyOnWriteArrayList()
    val paceList = CopyOnWriteArrayList<PaceOV>()       // 分段配速
    var stepList: CopyOnWriteArrayList<StepOV> = CopyOnWriteArrayList()   //步频
    var stepFrequency: Int = 0 //步频
    var optimizedPointCount = 0     // 优化后点总数
    var startpoint: LatLng? = null   // 开始点
    var endpoint: LatLng? = null  // 结束点

    var climb = 0.0                 //总爬升
    var altitudeList: CopyOnWriteArrayList<AltitudeOV> = CopyOnWriteArrayList()
    var distribution: Double = 0.0

    var batchId: String? = null     // 当前批号
    var dateTag:String? = null

    // 添加路线坐标点, 去掉连续重复坐标
    fun addPoint(aMapLocation: AMapLocation) {
        // On an empty path lastOrNull is null, the null-safe comparison is false, and the first
        // fix is always added. A later fix is dropped only when its latitude and longitude exactly
        // equal the previous point's, so coming back to an earlier spot is still recorded.
        val lastOfNull = pathline.lastOrNull()
        if (lastOfNull?.latitude == aMapLocation.latitude && lastOfNull.longitude == aMapLocation.longitude)
            return
        pathline.add(LocationOV(aMapLocation))
    }

    /**
     * Only points whose isLoc() is true become LatLng, unlike toLocOVList, which keeps every point
     * and carries the flag along.
     */
    fun toLatLngList(): List<LatLng> =
        pathline.filter { it.isLoc() }.map { LatLng(it!!.latitude, it!!.longitude) }

    fun toLocOVList(): List<LocOV> =
        pathline.map {
            LocOV(
                it!!.latitude,
                it.longitude,
                it.speed,
                it.isLoc()
            )
        }

    override fun toString(): String {
        return "recordSize:${pathline.size}, distance:${distance}m, duration:${duration}s"
    }

    companion object {
        /**
         * Unlike the member version, this converts every given point with no isLoc filter.
         */
        fun toLatLngList(pathLine: List<LocationOV>): List<LatLng> =
            pathLine.map { LatLng(it!!.latitude, it!!.longitude) }
    }
}
