/*
 * Draws a recorded run on a Mapbox map and supports replaying it. drawTrace converts the points
 * and stores them. addOriginTrace then splits the run into located segments. Each segment gets its
 * own indexed GeoJSON source and line layer, coloured by speed, plus kilometre annotations, start
 * and end icons and a role marker. The camera fit found after drawing is cached so replay can
 * restore it, while updateRoleMarker moves the role marker through the shared geoSourceRole. Once
 * the map has loaded, the role marker goes back to the first point and the listener is told.
 */
package com.ixrelin.map.runrecord

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMapUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.image.image
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.mapbox.maps.viewannotation.geometry
import com.ixrelin.map.MapboxViewWrap
import com.ixrelin.map.R
import com.ixrelin.map.databinding.ViewRecordKmNumberBinding
import com.ixrelin.map.model.LocOV
import com.ixrelin.map.utils.CoordinateConvert
import com.ixrelin.map.utils.MotionUtils
import java.lang.ref.WeakReference
import kotlin.math.floor
import kotlinx.coroutines.launch

/**
 * Keeps only a weak reference to the wrapper for snapshots, but takes its map, annotation manager
 * and location listener once at construction.
 */
class MapboxViewModel(mapboxView: MapboxViewWrap) : ViewModel(), MapViewInterface {
    companion object {
        /**
         * LAYER_ID and SOURCE_ID get the segment index appended, so segment 0 uses "layer-id0" and
         * "source-id0".
         */
        private const val LINE_WIDTH = 5.0
        private const val LAYER_ID = "layer-id"
        private const val SOURCE_ID = "source-id"
    }

    /**
     * 禁止持有mapboxView
     */
    private val mapViewRef: WeakReference<MapboxViewWrap> = WeakReference(mapboxView)
    /**
     * The cast throws ClassCastException at construction if the wrapper does not implement
     * AMapLocationListener; onLocationChanged forwards to it.
     */
    private val aMapLocationListener: AMapLocationListener = mapboxView as AMapLocationListener
    private val mapboxMap: MapboxMap = mapboxView.mapboxMap
    private val viewAnnotationManager: ViewAnnotationManager = mapboxView.viewAnnotationManager

    /**
     * This source is not bound to any style until addOriginTrace replaces it with one bound to the
     * current style.
     */
    private var geoSourceRole: GeoJsonSource = geoJsonSource("source-id-role")
    /**
     * Holds the views returned by addViewAnnotation, so each redraw or clear can remove the
     * previous kilometre markers.
     */
    private val kmAnnotationViews = ArrayList<View>()

    /**
     * Points from the last drawTrace; a null or empty list makes replay show a toast and
     * resetOriginRole do nothing.
     */
    private var mOriginLatLngList: List<Point>? = null
    /**
     * Filled asynchronously by cameraForCoordinates in addOriginTrace, and reused by replay to
     * frame the whole trace again.
     */
    private var cameraOptions: CameraOptions? = null

    override var onMapLoadListener: MapViewInterface.OnMapLoadListener? = null

    init {
        // The work is launched on viewModelScope, which runs on the main thread, so the listener
        // is called there.
        mapboxMap.subscribeMapLoaded {
            viewModelScope.launch {
                LogUtils.w("handleMessage start MapLoaded")
                resetOriginRole()
                onMapLoadListener?.onMapLoaded()
            }
        }
    }

    /**
     * Moves the role marker back to the first trace point, ready for another playback.
     */
    fun resetOriginRole() {
        mOriginLatLngList?.takeIf {
            it.isNotEmpty()
        }?.let {
            geoSourceRole.geometry(it.first())
        }
    }

    /**
     * Restores the cached framing before telling the listener to start moving. With no cached
     * camera, it starts from the current view.
     */
    override fun replay() {
        if (!mOriginLatLngList.isNullOrEmpty()) {
            cameraOptions?.let { camera -> mapboxMap.setCamera(camera) }
            onMapLoadListener?.startMove()
        } else {
            ToastUtils.showShort("没有运动轨迹")
        }
    }

    /**
     * The trace is drawn only when the list is non-null and converts to at least one point.
     * Otherwise it falls through to the clearing code below.
     */
    override fun drawTrace(list: List<LocOV>?) {
        mOriginLatLngList = LocOV.toPointList(list)
        list?.apply {
            val startPoint = mOriginLatLngList?.firstOrNull()
            val endPoint = mOriginLatLngList?.lastOrNull()
            // return@apply leaves only the lambda, so a list that converts to no points still
            // reaches the clearing code.
            if (startPoint == null || endPoint == null) return@apply
            addOriginTrace(startPoint, endPoint, this)
            return
        }
        // An empty trace clears the segments, kilometre annotations and start and end of an
        // earlier one.
        kmAnnotationViews.forEach { viewAnnotationManager.removeViewAnnotation(it) }
        kmAnnotationViews.clear()
        mapboxMap.style?.let {
            var index = 0
            // Removes indexed layers from 0 up to the first missing index. Sources stay in the
            // style and are reused by index on the next draw.
            while (it.styleLayerExists(LAYER_ID + index)) it.removeStyleLayer(LAYER_ID + index++)
            listOf("startLayer", "endLayer", "roleLayer").filter { id -> it.styleLayerExists(id) }.forEach { id -> it.removeStyleLayer(id) }
        }
    }

    private fun addOriginTrace(startPoint: Point, endPoint: Point, originList: List<LocOV>) {
        // Located points are grouped into runs, and a non-located point closes the current run.
        // Flags T,T,F,F,T give [[p0,p1],[p4]], because the second F finds the current list empty
        // and opens no new one.
        val pathList = ArrayList<ArrayList<LocOV>>()
        var currentList = ArrayList<LocOV>()
        pathList.add(currentList)
        for (latLng in originList) {
            if (latLng.isLoc) {
                currentList.add(latLng)
            } else {
                if (currentList.isNotEmpty()) {
                    currentList = ArrayList()
                    pathList.add(currentList)
                }
            }
        }
        // An empty list is left when the trace starts or ends on non-located points, or has none
        // located.
        pathList.removeAll {
            it.isEmpty()
        }

        // Collects every converted point across all segments; the camera fit at the end uses it.
        val list = ArrayList<Point>()
        // The total runs across segments, but gaps between segments add no distance, since only
        // neighbours inside one segment are measured.
        var totalDistance = 0.0f
        //公里数
        var kmCount = 0
        kmAnnotationViews.forEach { viewAnnotationManager.removeViewAnnotation(it) }
        kmAnnotationViews.clear()
        for ((index: Int, dataList: ArrayList<LocOV>) in pathList.withIndex()) {
            mapboxMap.style?.let {
                //清空原有轨迹
                val sourceId = SOURCE_ID + index
                var source: GeoJsonSource
                if (it.styleSourceExists(sourceId)) {
                    source = it.getSource(sourceId) as GeoJsonSource
                } else {
                    // lineMetrics must be true for lineGradient and lineProgress to work on this
                    // source's line layer.
                    source = GeoJsonSource.Builder(sourceId).lineMetrics(true).build()
                    it.addSource(source)
                }
                val listPoint = ArrayList<Point>(dataList.size)
                for (latLng in dataList) {
                    //geo坐标系转为mapBox坐标系
                    val point = CoordinateConvert.locOV2Point(latLng)
                    list.add(point)
                    listPoint.add(point)
                }
                //更新运动轨迹
                val lineString: LineString = LineString.fromLngLats(listPoint)
                source.geometry(lineString)

                //样式设置lambda
                val lineLayerInit: LineLayerDsl.() -> Unit = {
                    //设置连接点连接线的样式，圆弧
                    lineCap(LineCap.ROUND)
                    //设置所有线连接段的连接样式
                    lineJoin(LineJoin.ROUND)
                    //设置线的宽度
                    lineWidth(LINE_WIDTH)
                    //设置线的渲染（颜色渐变）模式
                    lineGradient(interpolate {
                        linear()
                        lineProgress()
                        // Each point becomes a stop at index/(size-1): five points give 0, 0.25,
                        // 0.5, 0.75 and 1.0. coerceAtLeast(1) keeps a one-point segment from
                        // dividing by zero.
                        dataList.forEachIndexed { index, ov ->
                            stop {
                                //渲染度0.0～1.0，使用下标判断
                                literal(1.0 * index / (dataList.size - 1).coerceAtLeast(1))
                                //索引对应的点的颜色，由速度决定
                                val rgb = MotionUtils.getLineColor(ov.speed)
                                // Builds the stop colour from the red, green and blue channels of
                                // the int returned for this point's speed.
                                rgb {
                                    literal(Color.red(rgb))
                                    literal(Color.green(rgb))
                                    literal(Color.blue(rgb))
                                }
                            }
                        }
                    })
                }

                //这里增加索引区别图层
                val layId = LAYER_ID + index
                //更新线Layer
                if (it.styleLayerExists(layId)) {
                    // The layer is removed and added again rather than edited, so the new gradient
                    // built from this segment's data takes effect.
                    it.removeStyleLayer(layId)
                }
                it.addLayer(
                    lineLayer(
                        layId, sourceId, lineLayerInit
                    )
                )
                //将线图层移到"layer-id-my-location"图层之下
                val lineLayerPosition = LayerPosition(
                    null, "layer-id-my-location", null
                )
                // LayerPosition's second argument places the line just below
                // "layer-id-my-location".
                it.moveStyleLayer(layId, lineLayerPosition)
            }
            //统计标记每公里数
            for ((childIndex: Int, latLng: LocOV) in dataList.withIndex()) {
                // Distances use AMap's calculateLineDistance on the points' LatLng form, in
                // metres.
                val to = latLng.toLatLng()

                if (childIndex >= 1) {
                    val preLocOv = dataList[childIndex - 1]
                    totalDistance += AMapUtils.calculateLineDistance(preLocOv.toLatLng(), to)
                    // At most one marker is added per point. At 2050 m with kmCount 1, floor gives
                    // 2, so kmCount becomes 2 and marker "2" is placed here. A single step that
                    // crosses two kilometres adds only one marker.
                    if (floor(totalDistance / 1000).toInt() - kmCount > 0) {
                        kmCount++
                        //添加标记
                        val view = R.layout.view_record_km_number
                        val viewAnnotationOptions: ViewAnnotationOptions = ViewAnnotationOptions.Builder().apply {
                            geometry(latLng.toPoint())
                            allowOverlap(true)
                            ignoreCameraPadding(true)
                            allowOverlapWithPuck(true)
                            variableAnchors(
                                listOf(
                                    ViewAnnotationAnchorConfig.Builder().anchor(ViewAnnotationAnchor.CENTER).build()
                                )
                            )
                        }.build()

                        // The annotation inflates the layout and returns its view, which is stored
                        // so it can be removed later.
                        val viewAnnotation = viewAnnotationManager.addViewAnnotation(view, viewAnnotationOptions)
                        kmAnnotationViews.add(viewAnnotation)
                        ViewRecordKmNumberBinding.bind(viewAnnotation).apply {
                            txtKilometerNumber.text = kmCount.toString()
                        }
                    }
                }
            }
        }
        mapboxMap.style?.let {
            // Clears layers and sources left by an earlier trace with more segments. After 4
            // segments and then 2, indices 2 and 3 are removed, and the loop stops at the first
            // index with neither.
            var staleIndex = pathList.size
            while (it.styleLayerExists(LAYER_ID + staleIndex) || it.styleSourceExists(SOURCE_ID + staleIndex)) {
                if (it.styleLayerExists(LAYER_ID + staleIndex)) it.removeStyleLayer(LAYER_ID + staleIndex)
                if (it.styleSourceExists(SOURCE_ID + staleIndex)) it.removeStyleSource(SOURCE_ID + staleIndex)
                staleIndex++
            }
            //绘制起点终点
            listOf("startLayer", "endLayer", "roleLayer").filter { id -> it.styleLayerExists(id) }.forEach { id -> it.removeStyleLayer(id) }
            listOf("startSource", "endSource", "source-id-role").filter { id -> it.styleSourceExists(id) }.forEach { id -> it.removeStyleSource(id) }
            val source = geoJsonSource("startSource").geometry(startPoint)
            source.bindTo(it)
            // The !! throws if the drawable cannot be loaded.
            val drawable1 = ContextCompat.getDrawable(Utils.getApp(), R.drawable.sport_start)!!
            val image = image("startImage", drawable1.toBitmap())
            image.bindTo(it)
            it.addLayer(
                symbolLayer("startLayer", "startSource") {
                    iconImage("startImage")
                    iconIgnorePlacement(true)
                    iconAllowOverlap(true)
                    iconAnchor(IconAnchor.BOTTOM)
                    iconOffset(listOf(0.0, 1.0))
                })
            val source2 = geoJsonSource("endSource").geometry(endPoint)
            source2.bindTo(it)
            val drawable2 = ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_end_point)!!
            val image2 = image("endImage", drawable2.toBitmap())
            image2.bindTo(it)
            it.addLayer(
                symbolLayer("endLayer", "endSource") {
                    iconImage("endImage")
                    iconIgnorePlacement(true)
                    iconAllowOverlap(true)
                    iconAnchor(IconAnchor.BOTTOM)
                    iconOffset(listOf(7.0, 6.0))
                })
            // The role marker starts at the start point; playback moves it through geoSourceRole.
            geoSourceRole = geoJsonSource("source-id-role").geometry(startPoint)
            geoSourceRole.bindTo(it)
            it.addLayer(
                symbolLayer("roleLayer", "source-id-role") {
                    // The icon "marker_icon_my_location" is not added to the style in this method.
                    iconImage("marker_icon_my_location")
                    iconIgnorePlacement(true)
                    iconAllowOverlap(true)
                })
        }


        // 获取镜头位置
        val otherHeight = (ScreenUtils.getAppScreenHeight() - ScreenUtils.getAppScreenWidth())
        val options: CameraOptions = CameraOptions.Builder().padding(
            EdgeInsets(
                300.0, 100.0, otherHeight.toDouble(), 100.0
            )
        ).build()
        // The arguments are camera options, no extra padding, max zoom 18.5 and no offset. The
        // result arrives in a callback, is cached for replay and is applied right away.
        mapboxMap.cameraForCoordinates(list, options, null, 18.5, null) {
            cameraOptions = it
            mapboxMap.setCamera(it)
        }
    }

    /**
     * Moves the marker by replacing its source geometry. Before any trace is drawn, this changes
     * the unbound initial source.
     */
    override fun updateRoleMarker(locOV: LocOV) {
        geoSourceRole.geometry(locOV.toPoint())
    }

    /**
     * The same snapshot bitmap is passed as both arguments. If the wrapper has been collected,
     * shotToken is never called.
     */
    override fun screenshot(shotToken: (Bitmap?, Bitmap?) -> Unit) {
        mapViewRef.get()?.apply {
            this.snapshot { bitmap ->
                viewModelScope.launch {
                    shotToken(bitmap, bitmap)
                }
            }
        }
    }

    /**
     * 释放资源
     */
    override fun release() {
        // Only asks the map to reduce its memory use; the sources, layers and annotations stay in
        // place.
        mapboxMap.reduceMemoryUse()
    }

    override fun onLocationChanged(aMapLocation: AMapLocation) {
        try {
            // Any exception from the wrapper's listener is printed and swallowed, so it does not
            // reach the caller.
            aMapLocationListener.onLocationChanged(aMapLocation)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
