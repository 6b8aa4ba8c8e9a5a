package com.ixrelin.map.utils

import com.amap.api.location.AMapLocation
import com.amap.api.maps.model.LatLng
import com.ixrelin.map.model.LocOV
import com.mapbox.geojson.Point
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 坐标转换：高德使用 GCJ-02，Mapbox 使用 WGS84。
 * Arrays are [latitude, longitude]; Mapbox points are built longitude first.
 */
object CoordinateConvert {

    private const val PI = 3.1415926535897932384626
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323

    /**
     * Outside the rough bounding box of China no offset applies, so both systems agree.
     */
    @JvmStatic
    fun outOfChina(lat: Double, lng: Double): Boolean {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271
    }

    /**
     * WGS84 to GCJ-02, [lat, lng].
     */
    @JvmStatic
    fun wgs2GCJ(lat: Double, lng: Double): DoubleArray {
        if (outOfChina(lat, lng)) {
            return doubleArrayOf(lat, lng)
        }
        val d = delta(lat, lng)
        return doubleArrayOf(lat + d[0], lng + d[1])
    }

    /**
     * GCJ-02 to WGS84, [lat, lng]; refined until the forward conversion lands back on the input.
     */
    @JvmStatic
    fun gcj2WGS(lat: Double, lng: Double): DoubleArray {
        if (outOfChina(lat, lng)) {
            return doubleArrayOf(lat, lng)
        }
        var wgsLat = lat
        var wgsLng = lng
        for (i in 0 until 10) {
            val d = delta(wgsLat, wgsLng)
            val dLat = lat - (wgsLat + d[0])
            val dLng = lng - (wgsLng + d[1])
            wgsLat += dLat
            wgsLng += dLng
            if (abs(dLat) < 1e-10 && abs(dLng) < 1e-10) break
        }
        return doubleArrayOf(wgsLat, wgsLng)
    }

    /**
     * A GCJ-02 coordinate as a Mapbox (WGS84) point.
     */
    @JvmStatic
    fun gcj2Point(lat: Double, lng: Double): Point {
        val wgs = gcj2WGS(lat, lng)
        return Point.fromLngLat(wgs[1], wgs[0])
    }

    @JvmStatic
    fun gcj2Point(latLng: LatLng): Point {
        return gcj2Point(latLng.latitude, latLng.longitude)
    }

    /**
     * A Mapbox (WGS84) point as an AMap (GCJ-02) LatLng.
     */
    @JvmStatic
    fun point2LatLng(point: Point): LatLng {
        val gcj = wgs2GCJ(point.latitude(), point.longitude())
        return LatLng(gcj[0], gcj[1])
    }

    @JvmStatic
    fun locOV2Point(locOV: LocOV): Point {
        return gcj2Point(locOV.latitude, locOV.longitude)
    }

    /**
     * An AMap fix as a Mapbox point; a fix already in WGS84 is taken as it is.
     */
    @JvmStatic
    fun aMap2MapBox(aMapLocation: AMapLocation): Point {
        if (aMapLocation.coordType == AMapLocation.COORD_TYPE_WGS84) {
            return Point.fromLngLat(aMapLocation.longitude, aMapLocation.latitude)
        }
        return gcj2Point(aMapLocation.latitude, aMapLocation.longitude)
    }

    private fun delta(lat: Double, lng: Double): DoubleArray {
        var dLat = transformLat(lng - 105.0, lat - 35.0)
        var dLng = transformLng(lng - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * PI
        var magic = sin(radLat)
        magic = 1 - EE * magic * magic
        val sqrtMagic = sqrt(magic)
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI)
        dLng = (dLng * 180.0) / (A / sqrtMagic * cos(radLat) * PI)
        return doubleArrayOf(dLat, dLng)
    }

    private fun transformLat(x: Double, y: Double): Double {
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    private fun transformLng(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return ret
    }
}
