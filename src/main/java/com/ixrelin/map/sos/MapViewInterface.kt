/*
 * Common contract for the SOS map engines: location fixes, tile toggling, teardown.
 */
package com.ixrelin.map.sos

import com.amap.api.location.AMapLocationListener

interface MapViewInterface: AMapLocationListener {
    fun switchMapType()
    fun release()
}
