/*
 * Holds one record's profile and result fields together with a position sample, and turns its
 * nullable latitude and longitude into an AMap LatLng. Missing coordinates read as 0.0, so callers
 * always get a LatLng back.
 */
package com.ixvaren.realtimelive.rpc.dto

import com.amap.api.maps.model.LatLng

data class PlayerPositionBean(
    var id: Long = 0,
    var name: String? = null,
    var cert: String? = null,
    var cp_at: String? = null,
    var cp_mileage: Double = 0.0,
    var package_name: String? = null,
    var package_id: Int = 0,
    var cp_name: String? = null,
    var head_img: String? = null,
    var no: String? = null,
    var sex: Int = 0,
    var age_sex_order: Int = 0,
    var age_order: Int = 0,
    var age_range: String? = null,
    var sign_id: Int = 0,
    var status: Int = 0,
    var order: Int = 0,
    var result_qiang: String? = null,
    var result_jing: String? = null,
    var time_used: String? = null,
    var sex_name: String? = null,
    var status_name: String? = null,
    var prefix: String? = null,
    var username: String? = null,
    var order_id: Int = 0,
    var created_at: String? = null,
    var updated_at: String? = null,
    var IMEI: Int = 0,
    var time: Long = 0L,
    var latitude: Double? = 0.0,
    var longitude: Double? = 0.0,
    var speed: String? = null,
    var height: String? = null,
    var electric: String? = null,

) {
    /**
     * These two properties are declared in the class body rather than the constructor, so equals,
     * hashCode, copy and toString ignore them.
     */
    var gameId = 0
    var userId = 0L
    fun getLatitudeNotNull(): Double = latitude?.toDouble() ?: 0.0
    fun getLongitudeNotNull(): Double = longitude?.toDouble() ?: 0.0
    /**
     * If both coordinates are null, this builds LatLng(0.0, 0.0).
     */
    fun getLatLng(): LatLng = LatLng(getLatitudeNotNull(), getLongitudeNotNull())
}
