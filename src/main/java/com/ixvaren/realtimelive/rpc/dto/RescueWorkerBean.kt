package com.ixvaren.realtimelive.rpc.dto

import com.amap.api.maps.model.LatLng
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 救援人员位置 (the "sos" list of PlayerPositionPageBean), cached per game, package and user.
 */
@Entity
class RescueWorkerBean {
    @Id(assignable = true)
    var id: Long = 0
    var username: String? = null
    var head_img: String? = null
    var mobile: String? = null
    var gameId: Int = 0
    var package_id: Int = 0
    var userId: Long = 0
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    val latLng: LatLng
        get() = LatLng(latitude, longitude)
}
