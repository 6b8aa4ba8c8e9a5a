/*
 * Serializable point built from raw coordinates, an event type or an AMapLocation, and written
 * back out as an AMapLocation or a LatLng. The message field tells track points ("record") from
 * event points ("event"). isLoc accepts only non-event points whose coordinates both exceed 1.0 in
 * absolute value, so a default 0,0 point fails. containOf and isDifferent compare latitude and
 * longitude exactly, ignoring time, speed and other fields.
 */
package cn.ixvoro.ixvaren.rpc.dto

import com.amap.api.location.AMapLocation
import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.TimeUtils
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList

//上传用的点
class LocationOV : Serializable {
    var kmNum = 0
    var time = ""
    var message: String? = "" //record（轨迹数据）、event（检测标志点数据）
    var latitude = 0.0
    var longitude = 0.0
    var speed = 0f
    var angle = 0f
    var altitude = 0.0
    var event_type = 0

    /**
     * When oldPoint is given, speed, angle, time and altitude are copied from it; otherwise they
     * stay at zero and time stays empty.
     */
    constructor(lat: Double, lon: Double, oldPoint: LocationOV? = null) {
        time = ""
        message = "record"
        latitude = lat
        longitude = lon
        if (oldPoint != null) {
            speed = oldPoint!!.speed
            angle = oldPoint.angle
            time = oldPoint.time
            altitude = oldPoint.altitude
        }


    }


    /**
     * Event points keep latitude and longitude at 0.0, so isLoc returns false for them.
     */
    constructor(eventType: Int) {
        time = ""
        message = "event"
        event_type = eventType;
        time = TimeUtils.getNowString()

    }

    constructor(al: AMapLocation) {
        time = ""
        message = "record"
        longitude = al.longitude
        speed = al.speed
        angle = al.bearing
        latitude = al.latitude
        // Turns the fix's epoch-millisecond time into a formatted string through TimeUtils.
        time = longToDate(al.time)
        altitude = al.altitude
    }

    fun longToDate(lo: Long): String {
        return TimeUtils.millis2String(lo)
    }

    fun containOf(pathList: List<LocationOV>): Boolean {
        var bol = false

        if (!pathList.isEmpty()) {
            for (pt in pathList) {
                if (pt.latitude == latitude && pt.longitude == longitude) {
                    bol = true
                    break
                }
            }
        }

        return bol

    }


    fun isDifferent(that: LocationOV): Boolean {
        return latitude != that.latitude || longitude != that.longitude
    }
    companion object {
        /**
         * Each mapped point has no oldPoint, so its time is empty and its speed zero.
         */
        fun toList(points: List<LatLng>) = CopyOnWriteArrayList(points.map {
            LocationOV(it.latitude, it.longitude, )
        })
    }
    fun toLatLng(): LatLng {
        return LatLng(latitude, longitude)
    }

    fun isLoc(): Boolean {
        return message != "event" && Math.abs(latitude) > 1.0 && Math.abs(longitude) > 1.0
    }
    fun copyTo(aMapLocation: AMapLocation?) {
        if (aMapLocation != null) {
            aMapLocation.latitude=latitude
            aMapLocation.longitude=longitude
            aMapLocation.speed=speed
            aMapLocation.altitude=altitude
            aMapLocation.bearing=angle
        }
    }

    /**
     * Hand-built JSON holding only latitude and longitude.
     */
    override fun toString(): String {
        return "{\"latitude\":" + latitude + ",\"longitude\":" + longitude + "}"
    }


}
