/*
 * Contract for the run-record map: it draws and replays a trace, moves the role marker, takes
 * screenshots and receives location updates.
 */
package com.ixrelin.map.runrecord

import android.graphics.Bitmap
import com.amap.api.location.AMapLocationListener
import com.ixrelin.map.model.LocOV

interface MapViewInterface : AMapLocationListener {
    var onMapLoadListener: OnMapLoadListener?

    interface OnMapLoadListener {
        fun onMapLoaded()
        fun startMove()
    }

    fun drawTrace(list: List<LocOV>?)

    fun replay()

    fun updateRoleMarker(locOV: LocOV)

    fun release()

    fun screenshot(shotToken: (Bitmap?, Bitmap?) -> Unit)
}
