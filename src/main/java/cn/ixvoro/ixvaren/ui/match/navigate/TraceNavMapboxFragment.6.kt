package cn.ixvoro.ixvaren.ui.match.navigate

import android.view.View
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentTraceNavigateBinding
import cn.ixvoro.ixvaren.db.bean.CpResultFinal
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.lormetix.lutils.res.getBitmap
import com.mapbox.geojson.LineString
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.mapbox.maps.viewannotation.geometry
import com.ixrelin.map.utils.CoordinateConvert
import com.ixvaren.realtimelive.databinding.ViewMapKilometerNumberBinding
import com.ixvaren.realtimelive.databinding.ViewMapMarkerPlayerNameBinding
import com.ixvaren.realtimelive.databinding.ViewMapMarkerTurningBinding
import com.ixvaren.realtimelive.rpc.dto.Coordinate
import com.ixvaren.realtimelive.rpc.dto.PunchOutPoint
import com.ixvaren.realtimelive.viewModel.HeightLineChartViewModel
import java.util.Locale

class TraceNavMapboxFragment : BaseBindingViewFragment<FragmentTraceNavigateBinding>() {
    private var heightLineChartViewModel: HeightLineChartViewModel? = null
    private lateinit var traceNavigateViewModel: TraceNavigateViewModel

    private lateinit var mapboxMap: MapboxMap
    private lateinit var viewAnnotationManager: ViewAnnotationManager

    private val climbChartCPData: MutableList<Coordinate> = mutableListOf()

    private val kilometerNumberAnnotation: MutableList<View> = mutableListOf()

    // 转折点
    private val showTurningMarkerThreshold = 0f  // 定义缩放阈值
    private var currentZoom = 0.0
    private var isTurningMarkerShown = false  // 标志指针是否已经显示过




    /**
     * Builds the climb-chart CP list from punch-outs and maps each one to an index in pointsList.
     * Punch-outs with a null latLng are skipped.
     */
    private fun findPunchOuts() {
        // The list is cleared first so repeated calls replace the CP points instead of appending
        // to them.
        climbChartCPData.clear()
        traceNavigateViewModel.punchOutPoints.forEach { punchOut ->

            val height = punchOut.haiba
            val markerPosition = punchOut.latLng
            markerPosition?.let {
                var index = traceNavigateViewModel.pointsList.indexOf(markerPosition)
                // If there is no exact match, the nearest track point strictly under 100 m is
                // used. Ties keep the earlier index. When no point is that close, x stays -1.
                if (index == -1) {
                    // 不在轨迹上时取100米内最近的轨迹点
                    var minDistance = 100f
                    for ((idx, pt) in traceNavigateViewModel.pointsList.withIndex()) {


                        val distance = AMapUtils.calculateLineDistance(pt, markerPosition)
                        if (minDistance > distance) {
                            minDistance = distance
                            index = idx
                        }
                    }
                }

                climbChartCPData.add(Coordinate().apply {
                    latitude = markerPosition.latitude.toFloat()
                    longitude = markerPosition.longitude.toFloat()
                    this.height = height
                    // This is the track-point index used as the chart's x position. It is -1 when
                    // the punch-out lies 100 m or more from every track point.
                    this.x = index
                    this.cpName = punchOut.name
                })
            }
        }
        heightLineChartViewModel?.setCPPoints(climbChartCPData)
    }

    /**
     * 刷新CPs数据
     */
    private fun showSaveBatteryPunchOuts(cpList: MutableList<CpResultFinal>) {
        cpList.forEachIndexed { i, data ->
            val position = CoordinateConvert.gcj2Point(data.latitude, data.longitude)
            val annotation = viewAnnotationManager.addViewAnnotation(
                R.layout.view_map_marker_player_name,
                ViewAnnotationOptions.Builder()
                    .geometry(position)
                    .allowOverlap(true)
                    .ignoreCameraPadding(true)
                    .build()
            )
            // The labels are numbered from 1 in list order, for example "1、name". The default
            // locale decides how the number is formatted.
            ViewMapMarkerPlayerNameBinding.bind(annotation).txtPlayerName.text =
                String.format(Locale.getDefault(), "%d、%s", i + 1, data.cp_name)
        }
    }
    /**
     * 显示转弯点
     */
    private fun showTurningPoints() {

        // Markers are added only once, and later calls return early. With the threshold at 0 and
        // zoom starting at 0.0, the first call always passes the zoom check.
        if (isTurningMarkerShown || currentZoom < showTurningMarkerThreshold) {

            return
        }

        isTurningMarkerShown = true

        traceNavigateViewModel.turningPoints.forEach { point ->
            val markerPosition = point.toPoint
            markerPosition?.let {
                val turningAnnotation = viewAnnotationManager.addViewAnnotation(
                    R.layout.view_map_marker_turning,
                    ViewAnnotationOptions.Builder()
                        .geometry(markerPosition)
                        .allowOverlap(true)
                        .allowOverlapWithPuck(true)
                        .ignoreCameraPadding(true)
                        .variableAnchors(listOf(ViewAnnotationAnchorConfig.Builder().anchor(ViewAnnotationAnchor.BOTTOM).build()))
                        .build()
                )
                ViewMapMarkerTurningBinding
                    .bind(turningAnnotation)
                    .txtTurningPoint
                    .text = point.name
            }
        }

    }


    private fun showRoute() {
        mapboxMap.getStyle()?.let { style ->
            if (!style.styleSourceExists("sourceIdRouter")) {
                val gcjPointsPath = traceNavigateViewModel.pointsList.map { p -> CoordinateConvert.gcj2Point(p)}
                val geoJsonSource = GeoJsonSource.Builder("sourceIdRouter")
                    .geometry(LineString.fromLngLats(gcjPointsPath))
                    .build()
                style.addSource(geoJsonSource)
            }
            // The !! throws if the texture bitmap cannot be loaded.
            val drawable = getBitmap(R.drawable.trace_line_texture_mapbox)!!
            style.addImage("imageIdRoute", drawable)
            style.addLayer(lineLayer("layerIdRoute", "sourceIdRouter") {
                lineCap(LineCap.ROUND)
                lineJoin(LineJoin.ROUND)
                lineWidth(8.0)
                linePattern("imageIdRoute")
            })
        }

        kilometerNumberAnnotation.forEach {
            viewAnnotationManager.removeViewAnnotation(it)
        }
        traceNavigateViewModel.kilometerPoints.forEach { point ->
            val markerPosition = point.toPoint
            markerPosition?.let {
                val annotation = viewAnnotationManager.addViewAnnotation(
                    R.layout.view_map_kilometer_number,
                    ViewAnnotationOptions.Builder()
                        .geometry(markerPosition)
                        .allowOverlap(true)
                        .allowOverlapWithPuck(true)
                        .ignoreCameraPadding(true)
                        .build()
                )
                // The name is lowercased before the suffix is stripped, so "5KM" and "5km" both
                // show "5". A null name leaves the label empty.
                ViewMapKilometerNumberBinding.bind(annotation).txtKilometerNumber.text = point.name?.lowercase()?.removeSuffix("km")
            }

        }
    }

    private var isShowRouteDistance : Boolean = false
    private fun showRouteDistance() {
        // Labels are added only once per fragment instance.
        if (isShowRouteDistance) return
        isShowRouteDistance = true
        var globalDistance = 0f

        // Each label shows the 1-based index, the distance in metres from the previous point, and
        // the running total. For example, segments of 120.5 and 80 give the third point
        // "3、80.00、200.50". The first point shows 0.00 for both.
        traceNavigateViewModel.pointsList.forEachIndexed { index, it ->
            var distance = 0f
            if (index > 0) {
                distance = AMapUtils.calculateLineDistance(
                    traceNavigateViewModel.pointsList[index - 1],
                    it
                )
                globalDistance += distance
            }
            val annotation = viewAnnotationManager.addViewAnnotation(
                R.layout.view_map_marker_player_name,
                ViewAnnotationOptions.Builder()
                    .geometry(CoordinateConvert.gcj2Point(it.latitude, it.longitude))
                    .allowOverlap(true)
                    .allowOverlapWithPuck(true)
                    .ignoreCameraPadding(true)
                    .build()
            )
            ViewMapMarkerPlayerNameBinding.bind(annotation).txtPlayerName.text =
                String.format(Locale.getDefault(), "%d、%.2f、%.2f", index + 1, distance, globalDistance)

        }

    }


}
