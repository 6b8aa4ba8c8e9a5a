/*
 * Holds one help request: the person's details, the cause, the assigned volunteers and the
 * reported coordinates, with a map LatLng derived from them.
 */
package com.ixrelin.matchhelper.rescuemap.bean

import com.amap.api.maps.model.LatLng

data class CallHelp(
    val id: Int = 0,
    val sign_id: Int = 0,
    val game_id: Int = 0,
    val cause: String? = null,
    val remark: String? = null,
    val created_at: String? = null,
    val name: String? = null,
    val no: String? = null,
    val mobile: String? = null,
    val age: String? = null,
    val sex: String? = null,
    val blood: String? = null,
    val volunteers: List<Volunteer>? = null,
    val time: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val speed: Double = 0.0,
    val height: Double = 0.0,
    val electric: Double = 0.0,
) {
    var isSelected: Boolean = false

    /**
     * Built fresh from latitude and longitude on each access.
     */
    val latLng: LatLng
        get() = LatLng(latitude, longitude)

    /**
     * Identity is sign_id alone. Two CallHelp objects with the same sign_id are equal and hash
     * alike even when other fields or isSelected differ.
     */
    override fun hashCode(): Int {
        return sign_id
    }

    override fun equals(other: Any?): Boolean {
        return (other is CallHelp) && this.sign_id == other.sign_id
    }
}
