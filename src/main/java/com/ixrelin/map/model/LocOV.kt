/*
 * Holds a position with speed and converts it for either map; toPoint hands the whole object to
 * CoordinateConvert.locOV2Point, while toLatLng uses the raw values.
 */
package com.ixrelin.map.model

import com.amap.api.maps.model.LatLng
import com.mapbox.geojson.Point
import com.ixrelin.map.utils.CoordinateConvert

class LocOV(val latitude: Double, val longitude: Double, val speed: Float = 0F, val isLoc: Boolean = true) {


    companion object {

        /**
         * Null input gives null; entries with isLoc false are dropped.
         */
        fun toLatLngList(list: List<LocOV>?): List<LatLng>? {
            return list?.filter { it.isLoc }?.map {
                it.toLatLng()
            }
        }

        fun toPointList(list: List<LocOV>?): List<Point>? {
            return list?.filter { it.isLoc }?.map {
                it.toPoint()
            }
        }

    }

    fun toLatLng(): LatLng {
      return LatLng(latitude,longitude)
    }

    fun toPoint(): Point {
        return CoordinateConvert.locOV2Point(this)
    }

}
