/*
 * Adds a GPS signal-strength view annotation to a Mapbox map at each AMap location fix while the
 * stored isOpenGPS flag is on, with true as the default when the flag is unset. The fix is
 * converted to Mapbox coordinates, and the intensity view in the inflated layout is set from
 * trustedLevel.
 */
package com.ixrelin.map.startmap

import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.Utils
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.mapbox.maps.viewannotation.geometry
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import com.ixrelin.map.MapboxViewWrap
import com.ixrelin.map.R
import com.ixrelin.map.databinding.MapMarkerGpsIntensityBinding
import com.ixrelin.map.utils.CoordinateConvert

import priv.songxusheng.easystorer.EasyStorer

class MapboxViewModel(mapboxView: MapboxViewWrap) : MapViewModel() {
    private val viewAnnotationManager: ViewAnnotationManager = mapboxView.viewAnnotationManager

    override fun onLocationChanged(aMapLocation: AMapLocation) {
        // The flag is read on every fix, so changing the setting takes effect from the next fix
        // onward.
        if (EasyStorer.get("isOpenGPS", true)) {
            try {
                // Each call adds another annotation, and earlier ones are not removed here, unlike
                // the AMap version, which clears the map before drawing.
                viewAnnotationManager.addViewAnnotation(
                    R.layout.map_marker_gps_intensity,
                    viewAnnotationOptions {
                        geometry(CoordinateConvert.aMap2MapBox(aMapLocation))
                        allowOverlap(true)
                        ignoreCameraPadding(true)
                        allowOverlapWithPuck(true)
                        // The annotation is anchored at its bottom and offset by the dp_15
                        // dimension in pixels, and the overlap flags let it draw over other
                        // annotations and the puck.
                        variableAnchors(listOf(ViewAnnotationAnchorConfig.Builder()
                            .anchor(ViewAnnotationAnchor.BOTTOM)
                            .offsetY(Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_15).toDouble())
                            .build()))
                    }
                ).also { pointAnnotationView ->
                    MapMarkerGpsIntensityBinding.bind(pointAnnotationView)
                        .gpsIntensityView
                        .setIntensity(aMapLocation.trustedLevel)
                }
            } catch (e: Exception) {
                // A failure while adding or binding the annotation is only logged, that fix is
                // skipped, and later fixes are still handled.
                e.printStackTrace()
            }
        }
    }
}
