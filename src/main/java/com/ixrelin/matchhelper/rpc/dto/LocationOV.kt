/*
 * Holds one geographic fix: coordinates, speed, bearing, time, altitude and address. It is built
 * either from an AMap location result or from bare coordinates that can take their other readings
 * from an earlier point. The comparison helpers look only at latitude and longitude, using exact
 * double equality. The companion turns LatLng lists into copy-on-write lists of these points.
 */
package com.ixrelin.matchhelper.rpc.dto

import com.amap.api.location.AMapLocation
import com.amap.api.maps.model.LatLng

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

class LocationOV {
    var address = ""
    var latitude = 0.0
    var longitude = 0.0
    var speed = 0.0f
    var angle = 0f
    var time: Long = 0
    var altitude = 0.0

    /**
     * Copies every reading from the AMap fix. The address is set to empty first and then replaced
     * by al.address.
     */
    constructor(al: AMapLocation) {
        address = ""
        longitude = al.longitude
        speed = al.speed
        angle = al.bearing
        latitude = al.latitude
        time = al.time
        altitude = al.altitude
        address = al.address
    }

    /**
     * Coordinates come from the arguments. Speed, angle, time and altitude are copied from
     * oldPoint when one is given and otherwise stay zero. The address always stays empty.
     */
    constructor(lat: Double, lon: Double, oldPoint: LocationOV? = null) {
        address = ""
        latitude = lat
        longitude = lon
        if (oldPoint != null) {
            speed = oldPoint.speed
            angle = oldPoint.angle
            time = oldPoint.time
            altitude = oldPoint.altitude
        }
    }

    /**
     * Formats epoch milliseconds in the device's default time zone, creating a new formatter on
     * every call.
     */
    fun longToDate(lo: Long): String {
        val date = Date(lo)
        val sd = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sd.format(date)
    }

    /**
     * Linear scan that returns true at the first element whose coordinates match exactly. An empty
     * list gives false.
     */
    fun containOf(pathList: MutableList<LocationOV>): Boolean {
        for (p1 in pathList) {
            if (p1.latitude == latitude && p1.longitude == longitude) {
                return true
            }
        }
        return false
    }

    /**
     * Exact opposite of a coordinate match. Speed, time and the other fields are ignored.
     */
    fun isDifferent(that: LocationOV): Boolean {
        if (this.latitude == that.latitude && this.longitude == that.longitude) {
            return false
        }
        return true
    }

    fun toLatLng() = LatLng(latitude, longitude)

    override fun toString(): String {
        return "{\"latitude\":" + latitude + ",\"longitude\":" + longitude + "}"
    }

    companion object {
        fun toList(points: MutableList<LatLng>): CopyOnWriteArrayList<LocationOV> {
            // Points go through the coordinate constructor, so speed, time and altitude are zero
            // and the address is empty.
            return CopyOnWriteArrayList(points.map { p -> LocationOV(p.latitude, p.longitude) })
        }
    }
}
