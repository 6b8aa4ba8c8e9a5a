/*
 * Callback receiving a clicked guide marker's latitude, longitude and name.
 */
package com.ixrelin.map.mapguide

interface OnMapBoxMarkerClickListener {
    fun onMarkerClick(latitude: Double, longitude: Double,name : String)
}
