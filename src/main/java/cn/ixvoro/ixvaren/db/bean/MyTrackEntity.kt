/*
 * Holds a track as a copy-on-write list of location points, appends points that differ from the
 * last one, and maps the path into LatLng values.
 */
package cn.ixvoro.ixvaren.db.bean

import cn.ixvoro.ixvaren.rpc.dto.LocationOV

import com.amap.api.maps.model.LatLng

import java.util.concurrent.CopyOnWriteArrayList

class MyTrackEntity {

    var lastId = 0L;

    var signupId = 0L;

    var optimizedPointCount = 0;

    // 轨迹参数
    var pathLine = CopyOnWriteArrayList<LocationOV>()

    // 添加位置点
    fun addPoint(locationOV: LocationOV): Boolean {
        // Only the last point is compared, so the same coordinates may still appear again later in
        // the path.
        var lastPoint = pathLine.lastOrNull();
        if (lastPoint != null &&
            lastPoint.latitude == locationOV.latitude &&
            lastPoint.longitude == locationOV.longitude
        ) {
            // A false result tells callers that the point was skipped as a repeat.
            return false;
        }
        pathLine.add(locationOV)
        return true;
    }

    // 将路径转换成轨迹数据
    fun toLatLngList(): List<LatLng> {
        // Maps a snapshot of the copy-on-write list, so points added during the call are not seen
        // and cause no error.
        return pathLine.map { it.toLatLng() }
    }
}
