/*
 * Shows a live race map in a Mapbox view: the route line with kilometer labels, start and finish
 * markers, supply and punch-out points, player positions, and a climb chart panel that can be
 * opened and closed. initViews builds the MapView, wires the click handlers and observes LiveData
 * from RealTimePointViewModel; when the all-points data arrives, the streets style is loaded and
 * the route is drawn inside the style-loaded callback. Two flags, isMapLoaded and isRouteLoaded,
 * gate overviewRoute, which fits the camera by simulating a tap on the full-view button once both
 * are set and the fragment is resumed. Switching between street and satellite styles reloads the
 * style and redraws the route onto it.
 */
package com.ixvaren.realtimelive.ui

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.TimeUtils
import com.dortaza.androidbasic.base.BaseBindingViewFragment
import com.dortaza.androidbasic.toast.shortToast
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.mapbox.maps.viewannotation.geometry
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import com.ixrelin.map.utils.CoordinateConvert
import com.ixvaren.realtimelive.R
import com.ixvaren.realtimelive.databinding.FragmentRealTimePointBinding
import com.ixvaren.realtimelive.databinding.ViewMapKilometerNumberBinding
import com.ixvaren.realtimelive.mapvm.MapboxViewModel
import com.ixvaren.realtimelive.rpc.dto.PlayerPositionBean
import com.ixvaren.realtimelive.ui.lineChart.HeightLineChartFragment
import com.ixvaren.realtimelive.viewModel.HeightLineChartViewModel
import com.ixvaren.realtimelive.viewModel.PlayerAggregationViewModel
import com.ixvaren.realtimelive.viewModel.SupplyPointViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Views come from FragmentRealTimePointBinding through initBinding; clicks on the registered views
 * all arrive in onClick, dispatched by view id.
 */
class RealTimePointMapboxFragment :
    BaseBindingViewFragment<FragmentRealTimePointBinding>(R.layout.fragment_real_time_point) {


    /**
     * Built by hand in initViews from this fragment and the activity id rather than through a
     * ViewModelProvider, so it lives only as long as this fragment instance; onDestroy forwards to
     * its own onDestroy.
     */
    private lateinit var realTimePointViewModel: RealTimePointViewModel

    /**
     * Created in code in initViews; mapboxMap and viewAnnotationManager are taken from it in
     * setUpMap, so none of the three may be used before initViews has run.
     */
    private lateinit var mMapView: com.mapbox.maps.MapView
    private lateinit var mapboxMap: MapboxMap
    private lateinit var viewAnnotationManager: ViewAnnotationManager

    // 地图切换 1 标准样式  0 卫星样式 (默认标准样式)
    private var changeType = 1

    /**
     * Scoped to this fragment; it gets its map handler in setUpMap, before any player list can
     * reach showPlayers.
     */
    private val playerAggregationViewModel: PlayerAggregationViewModel by viewModels()
    private lateinit var supplyPointViewModel: SupplyPointViewModel // 沿线补给

    /**
     * Created on the first climb-chart tap and afterwards only shown or hidden, so its state
     * survives closing the panel.
     */
    private var heightLineChartFragment: HeightLineChartFragment? = null
    /**
     * Obtained from the activity's ViewModelProvider, so any other fragment in the same activity
     * that asks for this class with the same owner gets this instance.
     */
    private var heightLineChartViewModel: HeightLineChartViewModel? = null // 高程图 viewModel


    override fun initBinding(inflater: LayoutInflater): FragmentRealTimePointBinding {
        return FragmentRealTimePointBinding.inflate(inflater)
    }

    override fun initViews() {
        // A missing bundle falls back to 0, and getInt also returns 0 for a missing key, so both
        // cases give id 0.
        val activityId = arguments?.getInt("activity_id") ?: 0

        mMapView = MapView(mContext)
        // -1 is MATCH_PARENT, so the map fills the frame in both width and height.
        binding.frameMapView.addView(mMapView, -1, -1)
        binding.txtClimbChart.visibility = View.VISIBLE
        // Must run before the LiveData observers below are registered, because they use mapboxMap.
        setUpMap()
        setOnClickListener(
            binding.linearCompass,
            binding.txtFullView,
            binding.btnRefresh,
            binding.txtChangePackage,
            binding.txtChangeType,
            binding.txtSelectWatchType,
            binding.txtClimbChart,
            binding.btnCloseClimbChart
        )
        // Created after setUpMap, so the map is ready by the time its LiveData can emit.
        realTimePointViewModel = RealTimePointViewModel(this, activityId)
        supplyPointViewModel = SupplyPointViewModel()
        heightLineChartViewModel = ViewModelProvider(
            requireActivity(),
            HeightLineChartViewModel.HeightLineChartFactory()
        )[HeightLineChartViewModel::class.java]

        // Replaces the text setUpMap wrote a few lines earlier with the view model's current
        // choice.
        binding.txtSelectWatchType.text = realTimePointViewModel.getFollowPeopleSelectText()

        // Only the first package's name is shown; an empty or null list leaves the button as it
        // was.
        realTimePointViewModel.packageListLiveData.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                binding.txtChangePackage.text = it.first().package_name
                binding.txtChangePackage.visibility = View.VISIBLE
            }
        }

        //设置搜索选手
        binding.editPlayerName.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty query is ignored; non-search actions also fall through to false, so the
                // keyboard keeps its default handling.
                if (binding.editPlayerName.text.isNullOrEmpty()) return@setOnEditorActionListener false
                realTimePointViewModel.searchPlayer(
                    binding.editPlayerName, binding.editPlayerName.text.toString()
                )
            }
            false
        }
        // A null list is passed on as an empty one, so the aggregation view model never receives
        // null.
        realTimePointViewModel.playerPositionListLiveData.observe(viewLifecycleOwner) {
            showPlayers(it ?: emptyList())
        }

        // Every emission reloads the streets style and redraws the route in its loaded callback;
        // only this path passes a callback that refits the camera.
        realTimePointViewModel.allPointsDataLiveData.observe(viewLifecycleOwner) {
            mapboxMap.loadStyle("mapbox://styles/mapbox/streets-v12") { style ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    style.localizeLabels(resources.configuration.locales[0])
                } else {
                    style.localizeLabels(resources.configuration.locale)
                }
                showAllRoutePoints {
                    overviewRoute()
                }
            }
        }
        // With no route to draw, the route counts as loaded anyway, so the full view can fall back
        // to fitting the player positions.
        realTimePointViewModel.noRouteLiveData.observe(viewLifecycleOwner) {
            isRouteLoaded = true
            overviewRoute()
        }


        binding.ivAllowBgRun.visibility = View.GONE

    }

    //显示所有的航点
    private fun showAllRoutePoints(callback: () -> Unit) {
        // Nothing is drawn until the all-points data has arrived.
        val pointsData = realTimePointViewModel.allPointsDataLiveData.value ?: return
        lifecycleScope.launch {
            try {
                // Clears every view annotation, including the kilometer labels showRoute adds, so
                // each redraw starts from none instead of stacking labels.
                viewAnnotationManager.removeAllViewAnnotations()
                //显示全程爬升数据
                heightLineChartViewModel?.getTotalData(realTimePointViewModel.climbChartData)

                // Layers added later draw above earlier ones, so drawing the route first keeps the
                // start and end markers on top of the line.
                showRoute()
                showStartEndPoint(pointsData.qidian, pointsData.zhongdian)
                //显示沿路补给点
                supplyPointViewModel.showCPSupplyService(
                    mMapView,
                    realTimePointViewModel.punchOutPoints
                )
                supplyPointViewModel.showSupplyPoints(
                    mMapView,
                    realTimePointViewModel.supplyPoints
                )
                // Reached only when every drawing step succeeded; an exception skips both this
                // flag and the callback and is only printed.
                isRouteLoaded = true
                //显示CP点爬升
                heightLineChartViewModel?.setCPPoints(realTimePointViewModel.climbChartCPData)
                callback()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun initData() {
        super.initData()
        // Shows a refresh time before any player data has been requested.
        refreshTime()
        realTimePointViewModel.getPackageList()
    }

    private fun refreshTime() {
        // Month, day, hour and minute with no year.
        val now = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("MM-dd HH:mm"))
        binding.txtRefreshTime.text = now
    }

    /**
     * 设置地图
     */
    private fun setUpMap() {
        // Placeholder text; initViews overwrites it with the view model's selection right after
        // setUpMap returns.
        binding.txtSelectWatchType.text = "前200名"
        changeType = 1
        binding.txtChangeType.setImageDrawable(
            resources.getDrawable(
                R.drawable.ic_weixing,
                null
            )
        )
        mapboxMap = mMapView.getMapboxMap()
        viewAnnotationManager = mMapView.viewAnnotationManager
        // Only the zoom is set; the center stays at the map default until the full view fits the
        // route.
        val cameraOptions = CameraOptions.Builder()
            .zoom(10.0)
            .build()
        mapboxMap.setCamera(cameraOptions)
        mMapView.compass.enabled = false
        mMapView.scalebar.enabled = true

        playerAggregationViewModel.setMapHandler(MapboxViewModel(mMapView))

        // Marks the map as loaded and tries the overview, which also needs isRouteLoaded, so
        // whichever event arrives last triggers the camera fit.
        mapboxMap.subscribeMapLoaded {
            isMapLoaded = true
            overviewRoute()
        }
        mapboxMap.subscribeCameraChanged {
            // The compass image turns against the bearing so it keeps pointing north; a bearing of
            // 30 degrees rotates it to -30.
            binding.imgCompass.rotation = (-it.cameraState.bearing).toFloat()

            // Every camera change forwards the current zoom, so the aggregation view model can
            // regroup player markers as the user zooms.
            playerAggregationViewModel.onCameraChange(
                mContext,
                it.cameraState.zoom.toFloat()
            )

        }
    }

    private fun showPlayers(it: List<PlayerPositionBean>) {
        // The refresh time is updated on every player update, even an empty one.
        playerAggregationViewModel.showPlayers(it, mContext)
        //更新时间
        refreshTime()
    }

    /**
     * 显示特定点的起终点
     */
    private fun showStartEndPoint(
        qidian: Array<Double>?,
        zhongdian: Array<Double>?,
    ) {
        // Without a loaded style no marker is drawn.
        val style = mapboxMap.style ?: return
        // When start and finish coincide, a single combined marker is drawn. Two null arrays also
        // compare equal, and then the let below does nothing.
        if (qidian.contentEquals(zhongdian)) {
            qidian?.let {
                val icon: Drawable = ContextCompat.getDrawable(
                    mContext, R.drawable.img_start_end_mark
                )!!
                val bitmap = icon.toBitmap()
                // Adding an image under an existing id replaces it, so repeated calls reuse the
                // same id.
                style.addImage("marker_icon_start_end_point", bitmap)
                // Create a GeoJson source
                val sourceId = "source_id_start_end_point"
                // The source is created only once per style; if it already exists, its geometry is
                // kept as it is.
                if (!style.styleSourceExists(sourceId)) {
                    geoJsonSource(sourceId) {
                        // Index 1 goes first, matching fullView's latitude-first call, so these
                        // arrays hold longitude at index 0 and latitude at index 1.
                        geometry(
                            CoordinateConvert.gcj2Point(
                                it[1],
                                it[0]
                            )
                        )
                    }.also { style.addSource(it) }
                }
                val layerId = "layer_id_start_end_point"
                symbolLayer(layerId, sourceId) {
                    iconImage("marker_icon_start_end_point")
                    iconIgnorePlacement(true)
                    iconAllowOverlap(true)
                    iconAnchor(IconAnchor.BOTTOM)
                    // The combined marker is shifted 18 units right, against 15 for the separate
                    // start and finish icons.
                    iconOffset(listOf(18.0, 0.0))
                }.also { style.addLayer(it) }
            }
        } else {
            qidian?.let {
                val icon: Drawable = ContextCompat.getDrawable(
                    mContext, R.drawable.img_start_mark
                )!!
                val bitmap = icon.toBitmap()
                style.addImage("marker_icon_start_point", bitmap)
                // Create a GeoJson source
                val sourceId = "source_id_start_point"
                if (!style.styleSourceExists(sourceId)) {
                    geoJsonSource(sourceId) {
                        geometry(
                            CoordinateConvert.gcj2Point(
                                it[1],
                                it[0]
                            )
                        )
                    }.also { style.addSource(it) }
                }
                val layerId = "layer_id_start_point"
                symbolLayer(layerId, sourceId) {
                    iconImage("marker_icon_start_point")
                    iconIgnorePlacement(true)
                    iconAllowOverlap(true)
                    iconAnchor(IconAnchor.BOTTOM)
                    iconOffset(listOf(15.0, 0.0))
                }.also { style.addLayer(it) }
            }
            zhongdian?.let {
                val icon: Drawable = ContextCompat.getDrawable(
                    mContext, R.drawable.img_end_mark
                )!!
                val bitmap = icon.toBitmap()
                style.addImage("marker_icon_end_point", bitmap)
                // Create a GeoJson source
                val sourceId = "source_id_end_point"
                if (!style.styleSourceExists(sourceId)) {
                    geoJsonSource(sourceId) {
                        geometry(
                            CoordinateConvert.gcj2Point(
                                it[1],
                                it[0]
                            )
                        )
                    }.also { style.addSource(it) }
                }
                val layerId = "layer_id_end_point"
                symbolLayer(layerId, sourceId) {
                    iconImage("marker_icon_end_point")
                    iconIgnorePlacement(true)
                    iconAllowOverlap(true)
                    iconAnchor(IconAnchor.BOTTOM)
                    iconOffset(listOf(15.0, 0.0))
                }.also { style.addLayer(it) }
            }
        }
    }

    private fun showRoute() {
        mapboxMap.style?.apply {
            // The route source is built from pointsList only when the current style lacks it; an
            // empty pointsList gives an empty LineString.
            if (!this.styleSourceExists("sourceIdRouter")) {
                val source = geoJsonSource("sourceIdRouter") {
                    geometry(
                        LineString.fromLngLats(realTimePointViewModel.pointsList
                            .map { CoordinateConvert.gcj2Point(it) })
                    )
                }
                addSource(source)
            }
            // The texture is repeated along the line as its pattern; a null bitmap throws here,
            // and that is caught by showAllRoutePoints.
            addImage("imageIdRoute", ImageUtils.getBitmap(R.drawable.trace_line_texture_mapbox)!!)
            lineLayer("layerIdRoute", "sourceIdRouter") {
                lineCap(LineCap.ROUND)
                lineJoin(LineJoin.ROUND)
                lineWidth(7.0)
                linePattern("imageIdRoute")
            }.also { addLayer(it) }
        }
        // Kilometer labels are view annotations pinned to points; entries whose toPoint is null
        // are skipped.
        realTimePointViewModel.kilometerPoints.forEach {
            val point = it.toPoint
            if (point != null) {
                val option =
                    viewAnnotationOptions {
                        geometry(point)
                        allowOverlap(true)
                        allowOverlapWithPuck(true)
                        ignoreCameraPadding(true)
                    }
                ViewMapKilometerNumberBinding.bind(
                    viewAnnotationManager.addViewAnnotation(
                        R.layout.view_map_kilometer_number,
                        option
                    )
                ).txtKilometerNumber.text =
                    it.name?.lowercase()?.removeSuffix("km")
            }
        }
    }

    /**
     * Set by a successful route draw or by the no-route signal; together with isMapLoaded it gates
     * overviewRoute.
     */
    private var isRouteLoaded = false
    private var isMapLoaded = false
    /**
     * Stays true until an overview actually runs, so onResume keeps retrying the first camera fit.
     */
    private var isRouteFirstShow = true
    /**
     * Runs only once both the map and the route are ready, after a 10 ms delay. If the fragment is
     * not resumed at that point, it returns with isRouteFirstShow still true, so a later onResume
     * tries again.
     */
    private fun overviewRoute() {
        if (isMapLoaded && isRouteLoaded) {
            lifecycleScope.launch {
                delay(10)
                try {
                    if (!this@RealTimePointMapboxFragment.lifecycle.currentState.isAtLeast(
                            Lifecycle.State.RESUMED
                        )
                    ) {
                        return@launch
                    }
                    isRouteFirstShow = false
                    // Goes through onClick's full-view branch, so the same empty-data toast and
                    // camera fit apply as for a user tap.
                    binding.txtFullView.performClick()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.linearCompass -> {
                // Resets only the bearing; zoom, center and pitch are left as they are.
                val camera = CameraOptions.Builder().bearing(0.0).build()
                mapboxMap.setCamera(camera)
            }

            R.id.txtFullView -> {
                // With no route points, player positions are the fallback, and only when both are
                // empty does the user get a toast.
                if (realTimePointViewModel.pointsList.isEmpty()) {
                    val data = realTimePointViewModel.playerPositionListLiveData.value
                    if (data == null || data.isEmpty()) {
                        shortToast("没有轨迹路线")
                        return
                    }
                }
                fullView()
            }

            R.id.btnRefresh -> {
                // The toast is shown as soon as the request starts, without waiting for its
                // result.
                realTimePointViewModel.getPlayers()
                shortToast("刷新成功")
            }

            R.id.txtChangePackage -> {
                realTimePointViewModel.showPackageNames(binding.txtChangePackage)
            }

            R.id.txtSelectWatchType -> {
                realTimePointViewModel.showWatchTypePopup(binding.txtSelectWatchType)
            }

            R.id.txtChangeType -> {
                // 0 switches back to streets (1), and any other value switches to satellite (0).
                if (changeType == 0) {
                    changeType = 1
                    binding.txtChangeType.setImageDrawable(
                        resources.getDrawable(
                            R.drawable.ic_weixing,
                            null
                        )
                    )
                    // Closes the watch-type popup if it is open, since the control colors change
                    // with the style.
                    realTimePointViewModel.popupChangeWatchType?.dismiss()
                    val color = ColorUtils.getColor(R.color.text_color_primary)
                    binding.txtRefreshTime.setTextColor(color)
                    binding.txtClimbChart.setTextColor(color)
                    mapboxMap.loadStyle("mapbox://styles/mapbox/streets-v12") { style ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            style.localizeLabels(resources.configuration.locales[0])
                        } else {
                            style.localizeLabels(resources.configuration.locale)
                        }
                        // An empty callback redraws the route on the new style without refitting
                        // the camera.
                        showAllRoutePoints { }
                    }
                    mMapView.visibility = View.VISIBLE
                } else {
                    changeType = 0
                    realTimePointViewModel.popupChangeWatchType?.dismiss()
                    binding.txtChangeType.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_biaozhun))
                    binding.txtRefreshTime.setTextColor(Color.WHITE)
                    binding.txtClimbChart.setTextColor(Color.WHITE)
                    mapboxMap.loadStyle("mapbox://styles/mapbox/satellite-streets-v12") { style ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            style.localizeLabels(resources.configuration.locales[0])
                        } else {
                            style.localizeLabels(resources.configuration.locale)
                        }
                        showAllRoutePoints { }
                    }
                    mMapView.visibility = View.VISIBLE
                }
            }

            R.id.txtClimbChart -> {
                // The chart button and the chart frame swap visibility; the close button reverses
                // this.
                binding.txtClimbChart.visibility = View.INVISIBLE
                binding.frameClimbChart.visibility = View.VISIBLE
                val ft = childFragmentManager.beginTransaction()
                // The first tap adds the chart fragment to the frame; later taps only show it
                // again.
                if (heightLineChartFragment == null) {
                    heightLineChartFragment = HeightLineChartFragment()
                    ft.add(R.id.frameClimbChart, heightLineChartFragment!!)
                }
                heightLineChartFragment?.let { ft.show(it) }
                ft.commit()

            }
            R.id.btnCloseClimbChart -> {
                binding.txtClimbChart.visibility = View.VISIBLE
                binding.frameClimbChart.visibility = View.GONE
                heightLineChartFragment?.let {
                    childFragmentManager.beginTransaction().hide(it).commit()
                }
            }
        }
    }

    private fun fullView() {
        // Builds the point list on a background dispatcher and moves to the main thread only to
        // move the camera.
        lifecycleScope.launch(Dispatchers.Default) {
            if (realTimePointViewModel.pointsList.isEmpty()) {
                val data = realTimePointViewModel.playerPositionListLiveData.value
                if (data == null || data.isEmpty()) {
                    return@launch
                }
            }
            val points = ArrayList<Point>()
            // Route points take priority; player positions are used only when the route is empty,
            // with latitude passed first.
            if (realTimePointViewModel.pointsList.isEmpty()) {
                realTimePointViewModel.playerPositionListLiveData.value?.forEach {
                    points.add(CoordinateConvert.gcj2Point(it.getLatitudeNotNull(), it.getLongitudeNotNull()))
                }
            } else {
                realTimePointViewModel.pointsList.forEach {
                    points.add(CoordinateConvert.gcj2Point(it))
                }
            }
            withContext(Dispatchers.Main) {
                // 300 px top and bottom and 100 px left and right keep the fitted points clear of
                // the overlay controls.
                val edgeInsets = EdgeInsets(300.0, 100.0, 300.0, 100.0)
                val option = CameraOptions.Builder()
                    .padding(edgeInsets)
                    .build()
                // Zoom is capped at 18.5, so a single point or a tight cluster does not zoom in
                // all the way.
                mapboxMap.cameraForCoordinates(points, option, null, 18.5, null) {
                    mapboxMap.setCamera(it)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Covers the case where overviewRoute ran while the fragment was not resumed and returned
        // early.
        if (isRouteFirstShow) {
            overviewRoute()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Forwards destruction to the hand-built view model, which is not cleared by any
        // ViewModelStore.
        realTimePointViewModel.onDestroy()
    }
}
