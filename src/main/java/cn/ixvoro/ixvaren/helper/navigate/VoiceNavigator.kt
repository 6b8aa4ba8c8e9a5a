/*
 * Gives voice guidance along a recorded track. It keeps the track, the named punch-out points
 * matched onto track indices, and the supply points, and on each location fix decides whether the
 * user has left the route and which announcements to queue. setPoints loads data on a background
 * thread while onReceiveLocation reads it, so each list is guarded by synchronizing on the list
 * itself. nearestPointIndex is the shared progress cursor: it is reset to 0 after a deviation and
 * persisted under indexStoreKey, so a restart on a track of the same size resumes where it left
 * off.
 */
package cn.ixvoro.ixvaren.helper.navigate

import cn.ixvoro.ixvaren.constant.BroadcastWeight
import cn.ixvoro.ixvaren.constant.ExtraName
import cn.ixvoro.ixvaren.event.VoiceNaviEvent
import cn.ixvoro.ixvaren.rpc.dto.TtsEntity
import cn.ixvoro.ixvaren.ui.motion.PathOptimizeTool
import cn.ixvoro.ixvaren.utils.BuglyUtil
import cn.ixvoro.ixvaren.utils.TTSUtilsSort

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.ixvaren.realtimelive.rpc.dto.PunchOutPoint

import org.greenrobot.eventbus.EventBus

import priv.songxusheng.easystorer.EasyStorer

import timber.log.Timber

/**
 * 站点语音导航工具类
 * 1.计算当前点到轨迹点的距离
 * 2.找出最近的点坐标的索引
 * 3.如果最近距离超过设定的偏离距离，就报告偏离轨迹
 * 4.遍历最近索引之后的站点，到达设定距离时播报
 *
 */
class VoiceNavigator {

    private var pointsList: MutableList<LatLng> = mutableListOf()  // 轨迹点列表
    private var broadcastPoints: MutableList<BroadcastPoint> = mutableListOf()  // 需要导航播报的点列表
    private var supplyPoints: MutableList<PunchOutPoint> = mutableListOf() // 补给点列表

    /**
     * 最近轨迹点索引
     */
    private var nearestPointIndex: Int = 0
    /**
     * Storage key for the persisted cursor; matchPoints reads it back, and onReceiveLocation,
     * resetIndex and release write or remove it.
     */
    private val indexStoreKey = "IndexStoreKey"
    /**
     * Announcement distances in meters, checked for each nearby point on every fix; each one is
     * spoken at most once per point until resetIndex.
     */
    private val broadcastCPDistance = arrayOf(100, 30, 10)
    /**
     * Maps a track index to the time, in seconds, of the last deviation alert raised there, so
     * repeated alerts at the same spot are throttled.
     */
    private val yawAlertMap: HashMap<Int, Long> = hashMapOf()

    /**
     * Returns at once; matching runs on a cached pool thread, and any exception goes to BuglyUtil
     * instead of propagating. Supply points are replaced after the track, so a fix arriving in
     * between sees the new track with the old supply list.
     */
    fun setPoints(pList: List<LatLng>, punchOutPoints: List<PunchOutPoint>, supplyPoints: List<PunchOutPoint>) {
        ThreadUtils.getCachedPool().execute {
            try {
                matchPoints(pList, punchOutPoints)
                synchronized(this.supplyPoints) {
                    this.supplyPoints.run {
                        clear()
                        addAll(supplyPoints)
                    }
                }
            } catch (e: Exception) {
                BuglyUtil.uploadException(e)
            }
        }
    }

    /**
     * Matches by nearest point: each punch-out point is searched from the index of the previous
     * point of its kind, so points must arrive in route order.
     */
    @Deprecated("找最近点可能不准确", replaceWith = ReplaceWith("matchPoints(pList, punchOutPoints)"))
    private fun innerSetPoints(pList: List<LatLng>, punchOutPoints: List<PunchOutPoint>) {
        if (pointsList.isNotEmpty() && pointsList.size != pList.size) {
            // 如果存在新轨迹，将默认数据置为0
            nearestPointIndex = 0
            EasyStorer.put(indexStoreKey, 0)
        } else {
            nearestPointIndex = EasyStorer.get(indexStoreKey, 0)
        }

        pointsList.clear()
        pointsList.addAll(pList)

        var lastCPIndex = 0
        var lastGPIndex = 0
        punchOutPoints.forEach {
            if (it.name.isNullOrEmpty() || it.latLng == null) return@forEach
            // Names containing CP in any case, or starting with 补给, share one search cursor; all
            // other names share another.
            val isCPPoint = it.name?.contains("CP", ignoreCase = true) == true || it.name?.startsWith("补给") == true
            var lastIndex = if (isCPPoint) lastCPIndex else lastGPIndex
            var nearestDistance = Float.MAX_VALUE
            var nearestIndex: Int = lastIndex

            for (i in lastIndex until pList.size) {
                val dis = AMapUtils.calculateLineDistance(pList[i], it.latLng)
                if (dis < nearestDistance) {
                    nearestDistance = dis
                    nearestIndex = i
                } else if ((dis <= 20)) break // 该点已经找到， 做一个小优化
            }

            // Index 0 counts as no match, so a point nearest the first track point is dropped.
            if (nearestIndex <= 0) return@forEach

            broadcastPoints.add(
                BroadcastPoint(it.name ?: "", nearestIndex, it.latLng!!)
            )
            if (isCPPoint) {
                lastCPIndex = nearestIndex
            } else {
                lastGPIndex = nearestIndex
            }
        }

        if (broadcastPoints.size > 1) {
            broadcastPoints.sortBy { it.nearestPointIndex }
        }
        Timber.i(GsonUtils.toJson(broadcastPoints))
    }

    /**
     * 匹配轨迹点
     */
    private fun matchPoints(pList: List<LatLng>, punchOutPoints: List<PunchOutPoint>) {
        synchronized(pointsList) {
        // A different point count is taken as a new track, so progress restarts at 0; otherwise,
        // including the first load with an empty list, the stored index is restored.
        if (pointsList.isNotEmpty() && pointsList.size != pList.size) {
            // 如果存在新轨迹，将默认数据置为0
            nearestPointIndex = 0
            EasyStorer.put(indexStoreKey, 0)
        } else {
            nearestPointIndex = EasyStorer.get(indexStoreKey, 0)
        }

        pointsList.clear()
        pointsList.addAll(pList)
        }

        synchronized(broadcastPoints) {
        broadcastPoints.clear()
        punchOutPoints.forEach {
            if (it.name.isNullOrEmpty() || it.latLng == null) return@forEach

            // Matching needs exact LatLng equality with a track point; with no equal point
            // nearestIndex stays 0 and the point is skipped below, just like a match at index 0.
            var nearestIndex: Int = 0

            for (i in pList.indices) {
                if (pList[i] == it.latLng) {
                    nearestIndex = i
                    break
                }
            }

            if (nearestIndex <= 0) return@forEach

            broadcastPoints.add(
                BroadcastPoint(it.name ?: "", nearestIndex, it.latLng!!)
            )
        }

        // Sorted by track index so the list follows route order, e.g. points matched at 40, 12 and
        // 75 become 12, 40, 75.
        if (broadcastPoints.size > 1) {
            broadcastPoints.sortBy { it.nearestPointIndex }
        }
        Timber.i(GsonUtils.toJson(broadcastPoints))
        }
    }

    fun onReceiveLocation(loc: AMapLocation) {
        val isBroadcastNavi = EasyStorer.get("isBroadcastNavi", true)
        val isBroadcastBuji = EasyStorer.get("isBroadcastBuji", true)
        // Returns only when both switches are off; if either is on, the deviation check still
        // runs, because both announcement sections depend on its result.
        if (!(isBroadcastNavi || isBroadcastBuji)) return

        Timber.d(
            """
                        纬度：${loc.latitude}
                        经度：${loc.longitude}
                        精度：${loc.accuracy}
                """.trimIndent()
        )

        val nowWgs84Point = LatLng(loc.latitude, loc.longitude)

        // 偏离轨迹判定
        val pointInLine = synchronized(pointsList) {
            if (pointsList.isNotEmpty()) {
                val compareDistance = EasyStorer.get("broadCastShiftDistance", ExtraName.broadCastShiftDefault)
                var nearestDistance = Float.MAX_VALUE  // 最近距离初始值尽可能大
                // The scan starts at the saved cursor, so the search only moves forward. It stops
                // at the first point that is no closer but already within compareDistance:
                // distances 80, 40, 15, 18 with a threshold of 30 stop at 18 and keep the index of
                // 15.
                for (i in nearestPointIndex until pointsList.size) {
                    val dis = AMapUtils.calculateLineDistance(pointsList[i], nowWgs84Point)
                    if (dis < nearestDistance) {
                        nearestPointIndex = i
                        nearestDistance = dis
                    } else if (dis <= compareDistance) {
                        // 该点已经找到， 做一个小优化
                        break
                    }
                }

                // 精度抖动的影响
                if (loc.hasAccuracy()) {
                    // Subtracts part of the reported accuracy so GPS jitter does not raise alerts;
                    // an accuracy of 20 m lowers the distance by 13.6 m.
                    nearestDistance -= loc.accuracy * 0.68f
                }

                // The segments on either side of the nearest point are measured only while still
                // outside the threshold, since a user between two sparse points can be far from
                // both points yet close to the line.
                if (nearestDistance > compareDistance) { // 判断路线偏移时，判断最近距离时，不仅要判断点到点的距离，还要判断点到线的距离
                    if (nearestPointIndex > 0) {
                        nearestDistance = nearestDistance.coerceAtMost(
                            PathOptimizeTool.calculateDistanceFromPoint(
                                nowWgs84Point,
                                pointsList[nearestPointIndex - 1],
                                pointsList[nearestPointIndex]
                            )
                        )
                    }
                    if (nearestPointIndex < pointsList.size - 1) {
                        nearestDistance = nearestDistance.coerceAtMost(
                            PathOptimizeTool.calculateDistanceFromPoint(
                                nowWgs84Point,
                                pointsList[nearestPointIndex],
                                pointsList[nearestPointIndex + 1]
                            )
                        )
                    }
                }

                Timber.d("轨迹点数量：${pointsList.size}，最近的索引：$nearestPointIndex")
                return@synchronized if (nearestDistance > compareDistance) {
                    // 通过时间间隔过滤重复的偏离轨迹消息
                    val nowTime = System.currentTimeMillis() / 1000
                    var alertFrequency = EasyStorer.get("broadCastShiftFrequency", ExtraName.broadCastShiftFreqDefault)
                    // The stored frequency is in seconds, except 5 and 10, which mean minutes; 5
                    // becomes 300 seconds.
                    if (alertFrequency == 5 || alertFrequency == 10) {
                        // 5 和 10 以分钟为单位，换算为秒
                        alertFrequency *= 60
                    }

                    // An alert is spoken only if route announcements are on and more than
                    // alertFrequency seconds have passed since the last alert at this index; an
                    // index never alerted compares against 0 and passes.
                    if (isBroadcastNavi && (nowTime - (yawAlertMap[nearestPointIndex] ?: 0L)) > alertFrequency) {
                        yawAlertMap[nearestPointIndex] = nowTime
                        val logMsg = "当前和路线最短距离：$nearestDistance 米，已偏离路线"
                        Timber.w(logMsg)
                        broadcast("您已偏离路线", BroadcastWeight.RouteDeviation)
                    }

                    // After a deviation the cursor restarts at 0, so the next fix searches the
                    // whole track and the user can rejoin anywhere.
                    nearestPointIndex = 0 // 从头重新查找
                    false
                } else {
                    Timber.i("当前和路线最短距离：$nearestDistance 米，在安全范围内")
                    true
                }.also {
                    // The cursor is persisted after every fix with a non-empty track, including
                    // the reset to 0.
                    EasyStorer.put(indexStoreKey, nearestPointIndex)
                }
            } else false
        }

        // 站点播报
        synchronized(broadcastPoints) {
            if (isBroadcastNavi) {
                // Station announcements run only while on the route; otherwise
                // VoiceNaviEvent(false) is posted.
                if (pointInLine && broadcastPoints.isNotEmpty()) {
                    // 填充测量到播报点的误差值，要求在 30 米以内
                    val broadcastDistanceTolerance = loc.accuracy.coerceAtLeast(10f).coerceAtMost(30f)
                    // Only points matched within ten track indices ahead of the cursor are
                    // considered; minDistance and its companions feed only the log line.
                    val filterPoints = broadcastPoints.filter { it.nearestPointIndex in nearestPointIndex..nearestPointIndex + 10 }
                    var distance: Float
                    var minDistance = Float.MAX_VALUE
                    var minDistanceName: String? = null
                    var minDistanceIndex = -1
                    filterPoints.forEach points@{ point ->
                        distance = AMapUtils.calculateLineDistance(point.latLng, nowWgs84Point)

                        if (distance < minDistance) {
                            minDistance = distance
                            minDistanceName = point.name
                            minDistanceIndex = point.nearestPointIndex
                        }

                        var ifBroadcast = false
                        broadcastCPDistance.forEach { toPointDistance ->
                            if (distance in (toPointDistance - broadcastDistanceTolerance)..(toPointDistance + broadcastDistanceTolerance)) {
                                Timber.i("还有${toPointDistance}米到达 ${point.name} 点")

                                // Within 5 m of a point whose name neither contains CP nor starts
                                // with 补给, the name itself is spoken up to two times across fixes.
                                // The second time ends the navigation state, and return@points
                                // skips the remaining thresholds for that point.
                                if (distance <= 5 && (!point.name.contains("CP", ignoreCase = true) && !point.name.startsWith("补给"))) {
                                    if ((point.broadcastCountMap[5] ?: 0) < 2) {
                                        broadcast(point.name, BroadcastWeight.NavigateBroadcast)
                                        point.broadcastCountMap[5] = (point.broadcastCountMap[5] ?: 0) + 1
                                        if (point.broadcastCountMap[5] == 2) {
                                            // 到达点已播报两次，通知结束导航播报状态
                                            EventBus.getDefault().post(VoiceNaviEvent(false))
                                        }
                                        return@points
                                    }
                                } else if (point.broadcastCountMap[toPointDistance] == null || point.broadcastCountMap[toPointDistance]!! < 1) {
                                    // Each threshold is spoken once per point, counted in
                                    // broadcastCountMap under the threshold distance; CP and
                                    // supply names get the wording that gives the distance left to
                                    // reach them.
                                    ifBroadcast = true
                                    if (!point.name.contains("CP", ignoreCase = true) && !point.name.startsWith("补给")) {
                                        broadcast("前方$toPointDistance" + "米${point.name}", BroadcastWeight.NavigateBroadcast)
                                    } else {
                                        broadcast("前方还有" + toPointDistance + "米到达" + point.name, BroadcastWeight.NavigateBroadcast)
                                    }
                                    point.broadcastCountMap[toPointDistance] = (point.broadcastCountMap[toPointDistance] ?: 0) + 1
                                }
                            } else {
                                // Each threshold the distance falls outside posts a false event,
                                // so one point can post several before the true event after the
                                // loop.
                                EventBus.getDefault().post(VoiceNaviEvent(false))
                            }
                        }
                        if (ifBroadcast) EventBus.getDefault().post(VoiceNaviEvent(true))
                    }

                    Timber.i("距离最近的播报点：$minDistanceName, $minDistance 米，索引：$minDistanceIndex")
                } else {
                    EventBus.getDefault().post(VoiceNaviEvent(false))
                }
            }
        }

        // 补给点播报
        synchronized(supplyPoints) {
            if (isBroadcastBuji && pointInLine && supplyPoints.isNotEmpty()) {
                // The stored value is in kilometers and converted to meters. Supply points behind
                // the cursor or already announced are filtered out, using each supply point's own
                // nearestPointIndex.
                val depotBroadcastDistance = EasyStorer.get("depotBroadCastDistance", ExtraName.depotBroadcastDistanceDefault) * 1000 // 默认只追踪一公里内的点，播报过的不再播报
                var supplyDistance = Float.MAX_VALUE
                var supplyDistanceName: String? = null
                var supplyNearestIndex = -1
                val filterDepots = supplyPoints.filter { it.nearestPointIndex >= nearestPointIndex && it.broadcastCount < 1 }
                filterDepots.forEach {
                    // Distance is measured along the route: a straight line to the current track
                    // point plus each track segment up to the supply point's index. For example,
                    // 100 m plus segments of 400 and 700 m gives 1200 m, spoken as 1.2 km when
                    // within range.
                    var lengthSum =
                        AMapUtils.calculateLineDistance(nowWgs84Point, pointsList[nearestPointIndex])
                    for (i in nearestPointIndex until it.nearestPointIndex) {
                        lengthSum += AMapUtils.calculateLineDistance(pointsList[i], pointsList[i + 1])
                    }

                    if (supplyDistance > lengthSum) {
                        supplyDistanceName = it.name
                        supplyNearestIndex = it.nearestPointIndex
                        supplyDistance = lengthSum
                    }

                    if (lengthSum <= depotBroadcastDistance) {
                        broadcast("前方" + NumberUtils.format(lengthSum / 1000, 1) + "公里有补给站，提供${it.desc}", BroadcastWeight.SupplyPoint)
                        // Incrementing broadcastCount keeps this point out of later fixes until
                        // resetIndex.
                        it.broadcastCount++
                    }
                }
                Timber.i("距离最近的SP播报点：$supplyDistanceName, $supplyDistance 米，索引：$supplyNearestIndex")
            }
        }
    }

    /**
     * Queues the text with its weight on the shared TTS instance rather than speaking it directly.
     */
    private fun broadcast(word: String, broadcastWeight: BroadcastWeight) {
        TTSUtilsSort.getInstance(Utils.getApp()).addVoiceNavi(TtsEntity(word, broadcastWeight))
    }

    /**
     * Keeps the track, but clears progress, the deviation throttle and the per-point counters, so
     * a new run repeats every announcement.
     */
    fun resetIndex() {
        nearestPointIndex = 0
        EasyStorer.put(indexStoreKey, 0)
        yawAlertMap.clear()
        broadcastPoints.forEach { point -> point.clear() }
        supplyPoints.forEach { point -> point.broadcastCount = 0 }
        Timber.d("resetIndex")
    }

    /**
     * Clears the track and the stored cursor, and releases the shared TTS instance.
     */
    fun release() {
        pointsList.clear()
        EasyStorer.remove(indexStoreKey)
        TTSUtilsSort.getInstance(Utils.getApp()).release()
        Timber.d("release")
    }
}
