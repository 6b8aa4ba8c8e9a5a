/*
 * Draws the track and handles gestures and location on a Mapbox map behind the shared map
 * interface. Each track segment gets its own GeoJSON source and line layer, numbered by segment
 * index, with a gradient that colors each point by its speed. Drawing runs in a coroutine after a
 * short delay. When the track is paused and camera focus is on, the camera is fitted around every
 * drawn point. Lock and unlock switch scroll, pinch zoom and rotate together.
 */
package com.ixrelin.map.online

import android.graphics.Color

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.amap.api.location.AMapLocation
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.gestures.gestures
import com.ixrelin.map.MapboxViewWrap
import com.ixrelin.map.model.LocOV
import com.ixrelin.map.utils.CoordinateConvert
import com.ixrelin.map.utils.MotionUtils
import com.ixrelin.map.utils.ToastUtil
import com.ixrelin.map.MapViewInterface as MapViewWrapInterface

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 基于 Mapbox 的地图实现
 */
class MapboxViewModel(mapboxView: MapboxViewWrap) : ViewModel(), MapViewInterface {
    companion object {
        private const val LINE_WIDTH = 5.0
        private const val SOURCE_ID = "source-id"
        private const val LAYER_ID = "layer-id"
    }

    private var isMapTouched = false

    // 获取实例
    private val mapboxMap: MapboxMap = mapboxView.mapboxMap
    private val mapViewWrapInterface: MapViewWrapInterface = mapboxView as MapViewWrapInterface
    /**
     * The gesture plugin comes from the same view, which must implement MapPluginProviderDelegate
     * or this cast throws during construction.
     */
    private val gestures: GesturesPlugin = (mapboxView as MapPluginProviderDelegate).gestures

    override fun isMapTouched(): Boolean {
        return isMapTouched
    }

    override fun setMapTouched(isMapTouched: Boolean) {
        this.isMapTouched = isMapTouched
    }

    override fun lock() {
        gestures.scrollEnabled = false
        gestures.pinchToZoomEnabled = false
        gestures.rotateEnabled = false
    }

    override fun unlock() {
        gestures.scrollEnabled = true
        gestures.pinchToZoomEnabled = true
        gestures.rotateEnabled = true
    }

    override fun focusMe(aMapLocation: AMapLocation) {
        mapViewWrapInterface.touchTime = 0
        mapViewWrapInterface.isCameraFocusEnable = true
        onLocationChanged(aMapLocation)
    }

    override fun updatePolyline(list: List<List<LocOV>>, isPaused: Boolean) {
        // Each call starts its own coroutine on viewModelScope, so several rapid calls each draw
        // after their own 300 ms wait. Drawing errors are printed, not rethrown.
        viewModelScope.launch {
            // 稍作延迟后再绘制轨迹
            delay(300)
            kotlin.runCatching {
                updatePolylineInner(list, isPaused)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    private fun updatePolylineInner(list: List<List<LocOV>>, isPaused: Boolean) {
        // Sums the points across all segments (segments of 3 and 5 points give 8); the total is
        // used only for a debug toast.
        val totalPointSize = list.map { it.size }.sum()
        ToastUtil.debugToast("$totalPointSize")
        //所有轨迹点，用于调整相机范围
        val currentMapBounds = mutableListOf<Point>()
        list.forEachIndexed { index, locOVS ->
            val style = mapboxMap.getStyle()
            // Without a loaded style the segment is skipped, and its points are not added to the
            // bounds used for the camera.
            if (style != null) {
                // Ids carry the segment index as a suffix, such as source-id0 and layer-id0, so
                // each segment reuses its own source and layer on later updates.
                val sourceId = SOURCE_ID + index
                val layerId = LAYER_ID + index
                // 创建 source
                val source = if (style.styleSourceExists(sourceId)) {
                    style.getSource(
                        sourceId
                    ) as GeoJsonSource
                } else {
                    // lineMetrics is turned on because a Mapbox line gradient driven by
                    // lineProgress needs line metrics on its GeoJSON source.
                    val geoJsonSource = GeoJsonSource.Builder(sourceId).lineMetrics(true).build()
                    style.addSource(geoJsonSource)
                    geoJsonSource
                }
                val line = locOVS.map {
                    val loc = CoordinateConvert.locOV2Point(it)
                    currentMapBounds.add(loc)
                    loc
                }
                val lineString = LineString.fromLngLats(line)
                // 绑定geoJson
                source.geometry(lineString)

                // 创建 layer
                if (style.styleLayerExists(layerId)) {
                    // Removing the old layer first lets addLayer reuse the same id with gradient
                    // stops built from the current points.
                    style.removeStyleLayer(layerId)
                }

                style.addLayer(lineLayer(layerId, sourceId) {
                    lineCap(LineCap.ROUND)
                    lineJoin(LineJoin.ROUND)
                    lineWidth(LINE_WIDTH)

                    lineGradient(interpolate {
                        linear()
                        lineProgress()
                        // Stops are spaced by point count, not distance. With 4 points they fall
                        // at 0, 1/3, 2/3 and 1.0.
                        locOVS.forEachIndexed { index, locOV ->
                            val lineColor = MotionUtils.getLineColor(locOV.speed)
                            stop {
                                // 渐变位置为当前点序号在整条线中所占的比例
                                literal(index.toDouble() * 1.0 / (locOVS.size - 1).coerceAtLeast(1))
                                rgb {
                                    literal(Color.red(lineColor))
                                    literal(Color.green(lineColor))
                                    literal(Color.blue(lineColor))
                                }
                            }
                        }
                    })
                })
                // Places the track layer below the layer with id layer-id-my-location, so the
                // track is drawn beneath it.
                style.moveStyleLayer(
                    layerId, LayerPosition(
                        null, "layer-id-my-location", null
                    )
                )
            }
        }
        // Padding is 200 top, 50 left, 450 bottom and 50 right, and 18.5 caps the zoom. The fitted
        // camera arrives in the callback and is applied there.
        if (isPaused && mapViewWrapInterface.isCameraFocusEnable) {
            val cameraOptions = CameraOptions.Builder()
                .padding(
                    EdgeInsets(
                        200.0, 50.0, 450.0, 50.0
                    )
                )
                .build()
            mapboxMap.cameraForCoordinates(
                currentMapBounds, cameraOptions, null, 18.5, null
            ) {
                mapboxMap.setCamera(it)
            }
        }
    }

    override fun release() {
        // This only asks Mapbox to reduce memory use; the sources and layers added by
        // updatePolylineInner are not removed here.
        mapboxMap.reduceMemoryUse()
    }

    override fun onLocationChanged(aMapLocation: AMapLocation) {
        // Exceptions from the wrap are printed and swallowed, so a failing update does not reach
        // whoever delivered the location.
        try {
            mapViewWrapInterface.onLocationChanged(aMapLocation)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
