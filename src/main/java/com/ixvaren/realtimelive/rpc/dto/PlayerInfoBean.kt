/*
 * Player rank, name, height and position, with a map-ready coordinate.
 */
package com.ixvaren.realtimelive.rpc.dto

import com.amap.api.maps.model.LatLng

data class PlayerInfoBean(
    val rank: String? = null,
    val name: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val height: String? = null,
) {
    /**
     * A new LatLng is built on each read; a missing position reads as (0.0, 0.0).
     */
    val latLng: LatLng
        get() = LatLng(latitude, longitude)
}
