/*
 * Describes one checkpoint: its name, coordinate pair, altitude and description, plus layout
 * fields for the supply info drawn on screen. The coordinate is read as index 0 for longitude and
 * index 1 for latitude, and each map object built from it is cached after the first successful
 * build. If zuobiao is null, nothing is cached, so each read checks again and returns null.
 */
package com.ixvaren.realtimelive.rpc.dto

import android.text.SpannableStringBuilder

import com.amap.api.maps.model.LatLng
import com.mapbox.geojson.Point
import com.ixrelin.map.utils.CoordinateConvert

class PunchOutPoint(
    var name: String? = null,
    val zuobiao: Array<Double>? = null,
    val haiba: Float = 0f,
    var desc: String? = null
) {
    //补给点信息
    var supplyInfo: SpannableStringBuilder? = null

    //补给播报次数
    var broadcastCount: Int = 0

    //补给点信息内容宽度
    var contentWidth: Int = 0

    //补给点绘制在第几行
    var line: Int = 0
        get() = field

    // 缓存LatLng对象，避免重复创建
    private var ll: LatLng? = null

    // 缓存Point对象，避免重复创建
    private var point: Point? = null

    //离点最近的点在坐标数组里的索引
    var nearestPointIndex = 0

    val latLng: LatLng?
        get() {
            if (ll == null) {
                // LatLng takes latitude first, so index 1 goes first and index 0 second.
                ll = zuobiao?.run { LatLng(this[1], this[0]) }
            }
            return ll
        }

    val toPoint: Point?
        get() {
            // gcj2Point gets latitude then longitude, in the same swapped order as latLng.
            if (point == null) {
                zuobiao?.let {
                    point = CoordinateConvert.gcj2Point(it[1], it[0])
                }
            }
            return point
        }
}
