/*
 * Common contract for map backends: location updates, map-loaded setup, guide markers and release.
 */
package com.ixrelin.map.mapguide

import com.amap.api.location.AMapLocationListener
import com.ixrelin.map.model.GuideLocOV

interface MapViewInterface : AMapLocationListener {

    fun release()

    fun onMapLoaded()

    fun setMapGuide(mapGuides: List<GuideLocOV>)

}
