/*
 * Shows a recorded route on a Mapbox map with start and end markers, kilometre labels and a height
 * chart, and lets the user download or share the route's file. initViews builds the map and
 * initData hands the "data" argument to RealTimePointSpeViewModel. Each value on
 * allPointsDataLiveData reloads the map style and calls showAllRoutePoints, which fills pointsList
 * and climbChartData, feeds the chart view model, draws markers and the line, and then calls back.
 * overviewRoute fits the camera to the route once, and only after the map-loaded event and the
 * first drawing have both set their flags. The share and download buttons fetch the same file
 * through xiaZaiMethod, and selectType decides what happens after success.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentRealTimePointSpeBinding
import cn.ixvoro.ixvaren.ui.matchrun.bean.PointRouteBean
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.RealTimePointSpeViewModel
import cn.ixvoro.ixvaren.utils.LogUtils

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.dortaza.androidbasic.base.BaseBindingViewFragment
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.toast.shortToast
import com.hjq.http.EasyHttp
import com.hjq.http.exception.CancelException
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.model.HttpMethod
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
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.mapbox.maps.viewannotation.geometry
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import com.ixrelin.map.utils.CoordinateConvert
import com.ixvaren.realtimelive.databinding.ViewMapKilometerNumberBinding
import com.ixvaren.realtimelive.rpc.dto.Coordinate
import com.ixvaren.realtimelive.rpc.dto.PunchOutPoint
import com.ixvaren.realtimelive.ui.lineChart.HeightLineChartFragment
import com.ixvaren.realtimelive.viewModel.HeightLineChartViewModel

import java.io.File

import kotlin.math.floor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Labels are set from fixed Chinese strings and from numbers, so the lint warning about
 * concatenated text is suppressed for the whole class.
 */
@SuppressLint("SetTextI18n")
class RealTimePointSpeMapboxFragment :
    BaseBindingViewFragment<FragmentRealTimePointSpeBinding>(R.layout.fragment_real_time_point_spe) {

    private lateinit var realTimePointSpeViewModel: RealTimePointSpeViewModel

    private lateinit var viewAnnotationManager: ViewAnnotationManager

    /**
     * Obtained from the activity's ViewModelProvider, so every fragment of the same activity that
     * asks with the same factory gets this same instance, including the chart fragment hosted
     * below.
     */
    private var heightLineChartViewModel: HeightLineChartViewModel? = null
    /**
     * Set by the map-loaded subscription; one of the three gates in overviewRoute.
     */
    private var isMapLoaded = false
    /**
     * Set only by the first successful drawing from the data observer, not by redraws after a
     * style switch.
     */
    private var isRouteDrawn = false

    lateinit var mapboxMap: MapboxMap
    private var dataBean: PointRouteBean? = null
    override fun initBinding(layoutInflater: LayoutInflater): FragmentRealTimePointSpeBinding =
        FragmentRealTimePointSpeBinding.inflate(layoutInflater)

    private var mDialog: BaseDialog? = null
    /**
     * 0 means share and 1 means download; it is read when the download finishes, so the last
     * button pressed wins.
     */
    private var selectType = 0
    override fun initViews() {
        arguments?.let {
            // The cast fails if the "data" argument is missing or of another type; without
            // arguments dataBean stays null and nothing is selected in initData.
            dataBean = it.getSerializable("data") as PointRouteBean
        }


        // The map view is created in code and added with -1, -1, which are MATCH_PARENT for both
        // width and height.
        mMapView = MapView(mContext)

        binding.frameMapView.addView(mMapView, -1, -1)

        // This must run before the observer below, because the observer uses mapboxMap, which is
        // set in setUpMap.
        setUpMap()

        setOnClickListener(binding.txtChangeType, binding.btnShare, binding.btnDownload)

        // The second argument is passed through as given.
        realTimePointSpeViewModel = RealTimePointSpeViewModel(this, 1)
        heightLineChartViewModel = ViewModelProvider(
            requireActivity(),
            HeightLineChartViewModel.HeightLineChartFactory()
        )[HeightLineChartViewModel::class.java]

        handleFragment()

        // 地图已经初始化 可以拿到地图view
        realTimePointSpeViewModel.allPointsDataLiveData.observe(this) {
            // Each new value reloads the street style, which drops all sources, layers and images
            // from the previous style, so showAllRoutePoints redraws everything from scratch.
            mapboxMap.loadStyle("mapbox://styles/mapbox/streets-v12") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    it.localizeLabels(resources.configuration.locales[0])
                } else {
                    it.localizeLabels(resources.configuration.locale)
                }
                // Only this first path sets isRouteDrawn; overviewRoute then runs if the
                // map-loaded event has already fired, and otherwise the map-loaded handler
                // triggers it later.
                showAllRoutePoints {
                    isRouteDrawn = true
                    overviewRoute()
                }
            }
        }
    }

    private var heightLineChartFragment: HeightLineChartFragment? = null
    override fun initData() {
        super.initData()
        dataBean?.let {
            // Starts loading for the selected route; the resulting points arrive through
            // allPointsDataLiveData.
            realTimePointSpeViewModel.onSelected(it)
        }
    }

    private fun handleFragment() {
        // The null check keeps repeated calls on this instance from stacking a second chart
        // fragment into frameClimbChart.
        if (heightLineChartFragment == null) {
            heightLineChartFragment = HeightLineChartFragment()
            childFragmentManager.beginTransaction()
                .replace(R.id.frameClimbChart, heightLineChartFragment!!)
                .commit()
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.txtChangeType -> {
                // 切换地图模式
                mapType()
            }

            R.id.btn_share -> {
                // 分享
                selectType = 0
                showLoadingDialog()
                // Share and download start the same request; only selectType, set just before,
                // differs.
                xiaZaiMethod(dataBean?.name, dataBean?.url, dataBean?.type)
            }

            R.id.btn_download -> {
                // 下载
                selectType = 1
                showLoadingDialog()
                xiaZaiMethod(dataBean?.name, dataBean?.url, dataBean?.type)
            }
        }
    }

    private fun setUpMap() {

        // The button shows the mode it will switch to, so the default street style starts with the
        // satellite label.
        binding.txtChangeType.text = "卫星地图"

        val drawable = resources.getDrawable(R.drawable.ic_weixing, null)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        // 设置图标置于文字上方
        binding.txtChangeType.setCompoundDrawables(null, drawable, null, null)
        // 获取Mapbox地图和视图标注管理器
        mapboxMap = mMapView.mapboxMap
        viewAnnotationManager = mMapView.viewAnnotationManager

        // 设置初始相机缩放级别
        val cameraOptions = CameraOptions.Builder()
            .zoom(10.0) // 适当的缩放级别
            .build()
        // Only the zoom is set here, because the route's position is not known yet; overviewRoute
        // later replaces the whole camera.
        mapboxMap.setCamera(cameraOptions)

        mMapView.compass.setEnabled(false)
        mMapView.scalebar.setEnabled(false)
        // May fire before or after the first route drawing, so both paths call overviewRoute and
        // the later of the two passes its gate.
        mapboxMap.subscribeMapLoaded {
            isMapLoaded = true
            overviewRoute()
        }
    }


    /**
     * Route points in data order as AMap LatLng; rewritten by showAllRoutePoints and read by
     * showRoute and by the snapshot in overviewRoute.
     */
    internal val pointsList = mutableListOf<LatLng>()

    // 是否第一次执行显示轨迹
    private var isRouteFirstShow = true

    /**
     * One entry per kept route point, with height taken from the same index of haibaxian; passed
     * to the height chart view model.
     */
    private val climbChartData = mutableListOf<Coordinate>()

    /**
     * Either the server punch points whose names end in "km" (any case), or, when there are none,
     * labels derived from the cumulative distance.
     */
    private val kilometerPoints = mutableListOf<PunchOutPoint>()
    private val kilometerNumberAnnotation = mutableListOf<View>()
    /**
     * Rebuilds the markers, the route line, kilometre labels and chart data from the latest value
     * on the main thread. The callback runs on the main thread only after success; if
     * there is no value or any step throws, it never runs.
     */
    private fun showAllRoutePoints(callback: () -> Unit) {
        // Returns before launching anything, so the callback does not run when no data has arrived
        // yet.
        val value = realTimePointSpeViewModel.allPointsDataLiveData.value ?: return
        // 地图样式和视图标注只能在主线程调用
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                // 移除上一次所有的标注和覆盖物
                viewAnnotationManager.removeAllViewAnnotations()
                showStartEndPoint(value.qidian, value.zhongdian)

                kilometerPoints.clear()
                value.dakadian?.let {
                    val filterList =
                        it.filter { item -> item.name?.endsWith("km", true) == true }
                    kilometerPoints.addAll(filterList)
                }
                // Decided before the loop: once the server sends any "km" points, no
                // distance-based labels are added, even though kilometerPoints grows later.
                val kilometerStrict = kilometerPoints.isEmpty()

                pointsList.clear()
                climbChartData.clear()
                var allDistance = 0f

                value.luxian?.let { luxian ->
                    for (i in luxian.indices) {
                        // Entries hold [longitude, latitude] as strings; short or blank entries
                        // are skipped, but the index i still advances, so heights stay aligned
                        // with the original positions.
                        if (luxian[i].size < 2) continue
                        if (luxian[i][1].isNullOrEmpty()) continue
                        if (luxian[i][0].isNullOrEmpty()) continue
                        val lat = luxian[i][1]!!.toDouble()
                        val lon = luxian[i][0]!!.toDouble()
                        val point = LatLng(lat, lon)
                        pointsList.add(point)
                        // A missing height list, or an index past its end, gives a height of 0f.
                        val tempHeight = value.haibaxian?.let { heightList ->
                            if (i < heightList.size) {
                                heightList[i]
                            } else {
                                null
                            }
                        } ?: 0f
                        // 图表收集需要的数据
                        climbChartData.add(Coordinate().apply {
                            latitude = lat.toFloat()
                            longitude = lon.toFloat()
                            height = tempHeight
                        })
                        if (kilometerStrict && pointsList.size > 1) {
                            val before = pointsList[pointsList.size - 2]
                            // AMapUtils.calculateLineDistance returns metres between consecutive
                            // kept points, so allDistance is the running length in metres.
                            allDistance += AMapUtils.calculateLineDistance(before, point)
                            // For example, at 2350 m the floor of 2.35 is 2; with one label
                            // already present, 2 - 1 > 0 adds "2km". At most one label is added
                            // per segment, named after the current whole kilometre.
                            val currentKilometer = floor(allDistance / 1000).toInt()
                            if (currentKilometer - kilometerPoints.size > 0) {
                                kilometerPoints.add(
                                    PunchOutPoint(
                                        "${currentKilometer}km",
                                        arrayOf(lon, lat),
                                        tempHeight
                                    )
                                )
                            }
                        }
                    }
                }
                // 收集完数据后 这里才有数据
                heightLineChartViewModel?.getTotalData(climbChartData)
                // Runs after the loop, so the line and labels use the freshly filled pointsList
                // and kilometerPoints.
                showRoute()
                // 切换到主线程 告诉已经完成
                lifecycleScope.launch(Dispatchers.Main) {
                    // Posted as a separate task, so the callback runs after this coroutine's
                    // current body has finished.
                    callback.invoke()
                }
            } catch (e: Throwable) {
                // Any failure, including the checkNotNull calls in the drawing helpers, ends here,
                // and the callback above is then skipped.
                e.printStackTrace()
            }
        }
        // 隐藏标题
        heightLineChartFragment?.setIsShowTitle(false)
    }


    private fun showStartEndPoint(start: Array<Double>?, end: Array<Double>?) {
        // Does nothing before a style is loaded.
        val style = mapboxMap.getStyle() ?: return

        // contentEquals on nullable arrays is true when both are null, in which case nothing is
        // drawn; when both hold the same coordinates, a single combined marker replaces the
        // separate start and end markers.
        if (start.contentEquals(end)) {
            if (start != null) {
                // Throws if the drawable cannot be loaded; the caller's catch then stops the whole
                // redraw.
                val startBitmap = checkNotNull(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.img_start_end_mark
                    )
                ).toBitmap()
                // The layer below refers to the image by this same ID string, so the two must
                // match.
                style.addImage(LAYER_ID_MARKER_ICON_START_END_POINT, startBitmap)
                if (!style.styleSourceExists(SOURCE_ID_START_END_POINT)) {
                    style.addSource(geoJsonSource(SOURCE_ID_START_END_POINT) {
                        // Arrays are [longitude, latitude], so index 1 is passed first as
                        // latitude.
                        geometry(CoordinateConvert.gcj2Point(start[1], start[0]))
                    })
                }
                style.addLayer(symbolLayer(
                    LAYER_ID_START_END_POINT,
                    SOURCE_ID_START_END_POINT
                ) {
                    iconImage(LAYER_ID_MARKER_ICON_START_END_POINT)
                    iconIgnorePlacement(true)
                    // Ignoring placement and allowing overlap keeps the marker visible even where
                    // it collides with map labels.
                    iconAllowOverlap(true)
                    iconAnchor(IconAnchor.BOTTOM)
                    // The combined marker is shifted 18 pixels sideways, while the separate start
                    // and end markers use 15.
                    iconOffset(listOf(18.0, 0.0))
                })
            }
        } else {
            if (start != null) {
                val startBitmap = checkNotNull(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.img_start_mark
                    )
                ).toBitmap()
                style.addImage(LAYER_ID_MARKER_ICON_START_POINT, startBitmap)
                // The source is added only if missing; a freshly loaded style has none, so each
                // style switch recreates it.
                if (!style.styleSourceExists(SOURCE_ID_START_POINT)) {
                    style.addSource(geoJsonSource(SOURCE_ID_START_POINT) {
                        geometry(CoordinateConvert.gcj2Point(start[1], start[0]))
                    })
                }
                style.addLayer(symbolLayer(
                    LAYER_ID_START_POINT,
                    SOURCE_ID_START_POINT
                ) {
                    iconImage(LAYER_ID_MARKER_ICON_START_POINT)
                    iconIgnorePlacement(true)
                    iconAllowOverlap(true)
                    iconAnchor(IconAnchor.BOTTOM)
                    iconOffset(listOf(15.0, 0.0))
                })
            }
            if (end != null) {
                val startBitmap = checkNotNull(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.img_end_mark
                    )
                ).toBitmap()
                style.addImage(LAYER_ID_MARKER_ICON_END_POINT, startBitmap)
                if (!style.styleSourceExists(SOURCE_ID_END_POINT)) {
                    style.addSource(geoJsonSource(SOURCE_ID_END_POINT) {
                        // The end marker reads its coordinates in the same [longitude, latitude]
                        // order as the start marker.
                        geometry(CoordinateConvert.gcj2Point(end[1], end[0]))
                    })
                }
                style.addLayer(symbolLayer(
                    LAYER_ID_END_POINT,
                    SOURCE_ID_END_POINT
                ) {
                    iconImage(LAYER_ID_MARKER_ICON_END_POINT)
                    iconIgnorePlacement(true)
                    iconAllowOverlap(true)
                    iconAnchor(IconAnchor.BOTTOM)
                    iconOffset(listOf(15.0, 0.0))
                })
            }
        }
    }


    /**
     * Source, image and layer IDs pair each symbol layer with its image and GeoJSON source; each
     * pair must use matching strings.
     */
    private val SOURCE_ID_START_POINT = "source_id_start_point"
    private val SOURCE_ID_END_POINT = "source_id_end_point"
    private val LAYER_ID_MARKER_ICON_START_POINT = "marker_icon_start_point"
    private val LAYER_ID_START_POINT = "layer_id_start_point"
    private val LAYER_ID_MARKER_ICON_END_POINT = "marker_icon_end_point"
    private val LAYER_ID_END_POINT = "layer_id_end_point"

    private val SOURCE_ID_START_END_POINT = "source_id_start_end_point"
    private val LAYER_ID_MARKER_ICON_START_END_POINT = "marker_icon_start_end_point"
    private val LAYER_ID_START_END_POINT = "layer_id_start_end_point"


    /**
     * 绘制线路和公里数标注
     */
    private fun showRoute() {
        // Without a loaded style neither the line nor its image is added, but the kilometre labels
        // below are still placed, because view annotations do not depend on the style.
        val style = mapboxMap.getStyle()
        style?.let {
            // The line source is built from pointsList only when the style lacks it, so it
            // reflects the points present when the style was loaded.
            if (!style.styleSourceExists(ID_ROUTE_SOURCE)) {
                val linePoints = pointsList.map {
                    // Each AMap LatLng is turned into a Mapbox Point through
                    // CoordinateConvert.gcj2Point, the same conversion used for the markers and
                    // the camera.
                    CoordinateConvert.gcj2Point(it)
                }
                LineString.fromLngLats(linePoints).let {
                    val routerGeoJsonSource: GeoJsonSource =
                        GeoJsonSource.Builder(ID_ROUTE_SOURCE).geometry(it).build()
                    style.addSource(routerGeoJsonSource)
                }
            }

            // The line is drawn with a repeated image pattern rather than a plain color, so the
            // texture must be registered under ID_ROUTE_ICON before the layer uses it.
            val pointRouterIcon = checkNotNull(ImageUtils.getBitmap(R.drawable.trace_line_texture_mapbox))
            style.addImage(ID_ROUTE_ICON, pointRouterIcon)
            val lineLayer = lineLayer(ID_ROUTE_LAYER, ID_ROUTE_SOURCE) {
                lineCap(LineCap.ROUND)
                lineJoin(LineJoin.ROUND)
                lineWidth(7.0)
                linePattern(ID_ROUTE_ICON)
            }
            style.addLayer(lineLayer)
        }
        kilometerNumberAnnotation.forEach {
            viewAnnotationManager.removeViewAnnotation(it)
        }
        kilometerPoints.forEach {
            // Points whose toPoint is null are skipped and get no label.
            val point = it.toPoint ?: return@forEach
            val options = viewAnnotationOptions {
                geometry(point)
                allowOverlap(true)
                allowOverlapWithPuck(true)
                ignoreCameraPadding(true)
            }
            val binding = ViewMapKilometerNumberBinding.bind(
                viewAnnotationManager.addViewAnnotation(
                    R.layout.view_map_kilometer_number,
                    options
                )
            )
            // Only the number is shown; for example "5KM" becomes "5" after lowercasing and
            // removing the suffix.
            binding.txtKilometerNumber.text = it.name?.lowercase()?.removeSuffix("km")
        }
    }

    /**
     * Route source, pattern image and line layer IDs; the layer refers to the other two by these
     * strings.
     */
    private val ID_ROUTE_SOURCE: String = "sourceIdRouter"
    private val ID_ROUTE_ICON: String = "imageIdRoute"
    private val ID_ROUTE_LAYER: String = "layerIdRoute"

    private fun mapType() {
        // The current label decides the switch: "标准地图" switches to the street style, anything else
        // switches to satellite.
        if (binding.txtChangeType.text == "标准地图") {
            binding.txtChangeType.text = "卫星地图"
            val color = ColorUtils.getColor(R.color.text_color_primary)
            val drawable = ResourceUtils.getDrawable(R.drawable.ic_weixing)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            // 设置图标置于文字上方
            binding.txtChangeType.setCompoundDrawables(null, drawable, null, null)
            binding.txtChangeType.setTextColor(color)
            // Loading a style discards the drawn route, so the callback redraws it; the empty
            // completion callback means the camera is not fitted again.
            mapboxMap.loadStyle("mapbox://styles/mapbox/streets-v12") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    it.localizeLabels(resources.configuration.locales[0])
                } else {
                    it.localizeLabels(resources.configuration.locale)
                }
                showAllRoutePoints {
                }
            }
            mMapView.visibility = View.VISIBLE
        } else {
            binding.txtChangeType.text = "标准地图"
            val drawable = ResourceUtils.getDrawable(R.drawable.ic_biaozhun)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            // 设置图标置于文字上方
            binding.txtChangeType.setCompoundDrawables(null, drawable, null, null)
            binding.txtChangeType.setTextColor(Color.WHITE)
            mapboxMap.loadStyle("mapbox://styles/mapbox/satellite-streets-v12") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    it.localizeLabels(resources.configuration.locales[0])
                } else {
                    it.localizeLabels(resources.configuration.locale)
                }
                showAllRoutePoints {

                }
            }
            mMapView.visibility = View.VISIBLE
        }
    }


    // 概览线路
    private fun overviewRoute() {
        // Needs all three flags, so the first call of the map-loaded handler or the route callback
        // that finds the other flag unset just returns.
        if (!isRouteFirstShow || !isMapLoaded || !isRouteDrawn) return
        // Waits 500 ms on the UI thread before checking the lifecycle state.
        ThreadUtils.runOnUiThreadDelayed({
            try {
                // When the fragment is not resumed, isRouteFirstShow stays true and nothing
                // retries until overviewRoute is called again.
                if (this@RealTimePointSpeMapboxFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    isRouteFirstShow = false
                    // A copy is taken so that a later redraw clearing pointsList cannot change the
                    // list used by the background coroutine.
                    val routePoints = pointsList.toList()
                    // 因为计算量大，防止卡顿，所以在子线程中运行
                    this@RealTimePointSpeMapboxFragment.lifecycleScope.launch(Dispatchers.Default) {
                        if (routePoints.isEmpty()) {
                            shortToast("没有点位数据")
                        } else {
                            val list = mutableListOf<Point>()
                            routePoints.forEach {
                                list.add(CoordinateConvert.gcj2Point(it))
                            }
                            // Camera calls are made on the main thread; the conversion above runs
                            // on the Default dispatcher.
                            withContext(Dispatchers.Main) {
                                // Padding is 300 top, 100 left, 300 bottom and 100 right, and the
                                // zoom is capped at 18.5 so short routes are not shown too close;
                                // the computed camera is applied in the result callback.
                                mapboxMap.cameraForCoordinates(
                                    list,
                                    CameraOptions.Builder()
                                        .padding(
                                            EdgeInsets(300.0, 100.0, 300.0, 100.0)
                                        ).build(),
                                    null,
                                    18.5,
                                    null
                                ) {
                                    mapboxMap.setCamera(it)
                                }
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }, 500)
    }


    /**
     * Assigned in initViews before setUpMap reads it; any earlier access throws.
     */
    private lateinit var mMapView: MapView

    /**
     * 下载操作
     */
    private fun xiaZaiMethod(itemName: String?, uri: String?, type: String?) {
        // Built by string concatenation, so a null name or type appears in the name as the text
        // "null".
        val fileName = itemName + "." + type
        val downloadDir = File(
            PathUtils.join(PathUtils.getExternalDownloadsPath(), AppUtils.getAppName())
        )
        val file = File(downloadDir, fileName)
        // Rejects names that resolve outside the app's folder in Downloads; for example, a name
        // starting with "../" gives a canonical path without the folder prefix and shows the error
        // instead of downloading.
        if (!file.canonicalPath.startsWith(downloadDir.canonicalPath + File.separator)) {
            dismissDialog()
            ToastUtils.showLong("下载错误")
            return
        }
        // The request is bound to the hosting activity.
        EasyHttp.download(activity)
            .method(HttpMethod.GET)
            .file(file)
            .url(uri)
            .listener(object : OnDownloadListener {

                override fun onDownloadSuccess(file: File) {
                    LogUtils.i(file.path)
                    dismissDialog()
                    // The dialog is dismissed before the chooser opens, and selectType is read at
                    // this moment.
                    if (selectType == 0) {
                        toShare(file, dataBean?.name)
                    } else {
                        openFile(file, dataBean?.name)
                    }
                }

                override fun onDownloadFail(file: File, e: Exception) {
                    dismissDialog()
                    // A cancelled download gets its own message; any other exception shows its
                    // message after the error text.
                    if (e is CancelException) {
                        ToastUtils.showLong("下载取消")
                    } else {
                        ToastUtils.showLong("下载错误" + e.message)
                    }
                }

                override fun onDownloadEnd(file: File) {
                    // Called as well as the success or fail callback; dismissDialog checks
                    // isShowing, so repeated calls are harmless.
                    dismissDialog()
                }

                override fun onDownloadProgressChange(file: File, progress: Int) {

                }

                override fun onDownloadStart(file: File?) {

                }

            }).start()
    }

    //显示加载中dialog
    fun showLoadingDialog() {
        // Built once from the top activity and reused; the !! throws if no activity is on top.
        if (mDialog == null) {
            val context = ActivityUtils.getTopActivity()
            mDialog = WaitDialog.Builder(context!!)
                .setCancelable(false)
                .create()
        }
        // Showing only when hidden keeps a second tap from calling show again on a visible dialog.
        if (!mDialog!!.isShowing) {
            mDialog!!.show()
        }
    }

    //取消加载中
    fun dismissDialog() {
        // Safe to call when the dialog was never created or is already hidden.
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
    }

    private fun openFile(file: File, itemName: String?) {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        val intent = Intent(Intent.ACTION_VIEW)
        val mime = if (ImageUtils.isImage(file)) "image/*"
        else "application/octet-stream"
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addCategory("android.intent.category.DEFAULT")
        // The grant flags let the chosen app read the URI produced by UriUtils.file2Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.setDataAndType(UriUtils.file2Uri(file), mime)
        // The chooser title is the item name and may be null.
        val chooser = Intent.createChooser(intent, itemName)
        requireActivity().startActivity(chooser)
    }

    private fun toShare(file: File, itemName: String?) {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        val share = Intent(Intent.ACTION_SEND)
        val mime = if (ImageUtils.isImage(file)) "image/*"
        else "application/octet-stream"
        share.setType(mime)
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        share.addCategory("android.intent.category.DEFAULT")
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // The file is attached as EXTRA_STREAM, with the same MIME rule and URI grants as
        // openFile.
        share.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(file))
        val chooser = Intent.createChooser(share, itemName)
        requireActivity().startActivity(chooser)
    }
}
