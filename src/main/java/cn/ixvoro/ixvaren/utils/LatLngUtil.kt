/*
 * Maps location DTOs to a WGS84 Mapbox point and to LocOV, and checks whether a LatLng looks like
 * a real fix.
 */
package cn.ixvoro.ixvaren.utils

import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import com.amap.api.maps.model.LatLng
import com.mapbox.geojson.Point
import com.ixrelin.map.model.LocOV
import com.ixrelin.map.utils.CoordinateConvert
import kotlin.math.abs

object LatLngUtil {

    //高德地图使用的gcj02转wgs84
    fun locOV2Point(loc: LocationOV): Point {
        val ds = CoordinateConvert.gcj2WGS(loc.latitude, loc.longitude)
        // Mapbox takes longitude first, so index 1 is passed first.
        val point = Point.fromLngLat(ds[1], ds[0])
        return point
    }
    fun toLocOV(loc: LocationOV): LocOV {
        return LocOV(loc.latitude, loc.longitude, loc.speed,loc.isLoc())
    }


    fun LatLng?.isLoc(): Boolean {
        val latitude = this?.latitude ?: 0.0
        val longitude = this?.longitude ?: 0.0
        // Null counts as (0,0); latitude 0.5 also fails the check.
        return abs(latitude) > 1 && abs(longitude) > 1
    }
}
