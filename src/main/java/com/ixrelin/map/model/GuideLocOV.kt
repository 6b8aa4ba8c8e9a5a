/*
 * Holds a guide's position, name, icon and id, and converts it for either map: toLatLng uses the
 * stored values as they are, while toPoint goes through CoordinateConvert.gcj2Point.
 */
package com.ixrelin.map.model

import com.amap.api.maps.model.LatLng
import com.mapbox.geojson.Point
import com.ixrelin.map.utils.CoordinateConvert

class GuideLocOV(
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val icon: String,
    val id: String,
    val isLoc: Boolean = true,
) {


    companion object {

        /**
         * Both list helpers return null for null input and leave out entries whose isLoc is false.
         */
        fun toLatLngList(list: List<GuideLocOV>?): List<LatLng>? {
            return list?.filter { it.isLoc }?.map {
                it.toLatLng()
            }
        }

        fun toPointList(list: List<GuideLocOV>?): List<Point>? {
            return list?.filter { it.isLoc }?.map {
                it.toPoint()
            }
        }

    }

    fun toLatLng(): LatLng {
      return LatLng(latitude,longitude)
    }

    fun toPoint(): Point {
        return CoordinateConvert.gcj2Point(latitude,longitude)
    }

}
