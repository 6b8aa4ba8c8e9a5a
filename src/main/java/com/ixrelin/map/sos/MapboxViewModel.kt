/*
 * Shows the SOS marker on a Mapbox map as a point annotation that follows the pulsing location
 * indicator. The constructor creates an annotation manager on a named layer, turns on the location
 * component with its pulse drawn under that layer, adds the marker, and registers a listener that
 * moves the marker and recentres the camera whenever the indicator moves. onLocationChanged has an
 * empty body, because the position comes from the location component. switchMapType swaps between
 * two style URIs and re-localizes labels after each load, and release asks the map to reduce
 * memory use.
 */
package com.ixrelin.map.sos

import android.os.Build

import androidx.lifecycle.ViewModel

import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ViewUtils
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.ixrelin.map.MapboxViewWrap
import com.ixrelin.map.R

class MapboxViewModel(mapboxView: MapboxViewWrap) : ViewModel(), MapViewInterface {
    private val mapboxMap: MapboxMap = mapboxView.mapboxMap
    private val pointAnnotationManager: PointAnnotationManager
    private var pointAnnotation: PointAnnotation? = null

    init {
        // This layer id is reused as layerBelow for the pulse, so the two strings must stay
        // identical for the pulse to be drawn under the marker.
        pointAnnotationManager = mapboxView.annotations.createPointAnnotationManager(
            AnnotationConfig(layerId = "LayerSOSMarker")
        )

        val resources = Utils.getApp().resources
        // The cast succeeds only if the wrapped view is a plugin provider; location is its
        // location component plugin.
        val locationComponentPlugin = (mapboxView as MapPluginProviderDelegate).location
        locationComponentPlugin.apply {
            enabled = true
            // getDimension returns pixels, so the pulse radius scales with screen density.
            pulsingEnabled = true
            // 设置脉冲颜色
            pulsingColor = ColorUtils.getColor(R.color.pulsing_circle)
            // 设置脉冲的最大半径
            pulsingMaxRadius = resources.getDimension(R.dimen.dp_70)
            // 设置脉冲位于特定图层之下
            layerBelow = "LayerSOSMarker"
            // 设置指示器的图标
            locationPuck = LocationPuck2D(bearingImage = null)
        }

        // The icon is rendered once from a layout, and the marker sits at longitude 0, latitude 0
        // until the first indicator update moves it.
        val options = PointAnnotationOptions()
            .withIconImage(ImageUtils.view2Bitmap(ViewUtils.layoutId2View(R.layout.view_map_marker_sos)))
            .withGeometry(Point.fromLngLat(0.0, 0.0))
        pointAnnotation = pointAnnotationManager.create(options)

        // 指示器位置变化时，同步移动SOS标记并让镜头跟随
        val model = this
        val onIndicatorPositionChangedListener = OnIndicatorPositionChangedListener { point ->
            model.pointAnnotation?.let {
                it.point = point
                // Assigning point only changes the local object, and update() pushes the new
                // geometry to the manager so it is redrawn.
                model.pointAnnotationManager.update(it)
            }
            // The camera recentres on every indicator move, so any manual pan lasts only until the
            // next position update.
            model.mapboxMap.setCamera(CameraOptions.Builder().center(point).build())
        }
        mapboxView.location.addOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
    }

    override fun switchMapType() {
        // The comparison is exact, so any style other than streets-v12, whether satellite or a
        // custom one, switches to streets-v12.
        val styleUri = if (mapboxMap.getStyleURI() == "mapbox://styles/mapbox/streets-v12") {
            "mapbox://styles/mapbox/satellite-streets-v12"
        } else {
            "mapbox://styles/mapbox/streets-v12"
        }
        // Localization applies to the style that is loaded, so it is redone in the load callback
        // after every switch.
        mapboxMap.loadStyle(styleUri) {
            // API 24 and later read the first entry of the locale list, while older versions use
            // the single deprecated locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                it.localizeLabels(Utils.getApp().resources.configuration.locales[0])
            } else {
                @Suppress("DEPRECATION")
                it.localizeLabels(Utils.getApp().resources.configuration.locale)
            }
        }
    }

    override fun onLocationChanged(aMapLocation: AMapLocation) {
    }

    override fun release() {
        // Unlike the AMap version, this clears nothing, so the annotation and the indicator
        // listener stay registered.
        mapboxMap.reduceMemoryUse()
    }
}
