/*
 * Draws a live tracking map on AMap: the route polyline, kilometer markers, the two endpoint
 * markers, supply and CP points, and player positions, plus a climb chart panel and a map
 * screenshot saver. initViews builds the MapView and subscribes to LiveData on
 * RealTimePointViewModel. Route data goes to showAllRoutePoints, which draws on a background
 * coroutine and then calls overviewRoute. overviewRoute fits the camera only once the map has
 * loaded and the route is drawn. Player positions pass to PlayerAggregationViewModel, which draws
 * through an AMapViewModel wrapper and recomputes on each camera change. Marker clicks choose an
 * info window adapter by the marker's snippet.
 */
package com.ixvaren.realtimelive.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.dortaza.androidbasic.base.BaseBindingViewFragment
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.toast.shortToast
import com.ixrelin.map.constant.SPConstants
import com.ixvaren.realtimelive.R
import com.ixvaren.realtimelive.adapter.CPPointInfoWindowAdapter
import com.ixvaren.realtimelive.adapter.PlayerInfoWindowAdapter
import com.ixvaren.realtimelive.adapter.SPInfoWindowAdapter
import com.ixvaren.realtimelive.databinding.FragmentRealTimePointBinding
import com.ixvaren.realtimelive.listener.OnMapPlayerListener
import com.ixvaren.realtimelive.mapvm.AMapViewModel
import com.ixvaren.realtimelive.rpc.dto.Coordinate
import com.ixvaren.realtimelive.rpc.dto.PlayerInfoBean
import com.ixvaren.realtimelive.rpc.dto.PlayerPositionBean
import com.ixvaren.realtimelive.ui.lineChart.HeightLineChartFragment
import com.ixvaren.realtimelive.viewModel.HeightLineChartViewModel
import com.ixvaren.realtimelive.viewModel.PlayerAggregationViewModel
import com.ixvaren.realtimelive.viewModel.SupplyPointViewModel
import java.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RealTimePointFragment : BaseBindingViewFragment<FragmentRealTimePointBinding>(R.layout.fragment_real_time_point) {

    companion object {

        /**
         * Chooses the map engine from a stored setting: this AMap fragment when
         * SPConstants.isUseAMap() is true, otherwise RealTimePointMapboxFragment. Both are
         * returned as the same base type so callers need not know which one they got.
         */
        fun instance() : BaseBindingViewFragment<FragmentRealTimePointBinding> {
            return if(SPConstants.isUseAMap())
                RealTimePointFragment()
            else
                RealTimePointMapboxFragment()
        }

    }


    private lateinit var aMap: AMap
    private lateinit var mMapView: MapView

    /**
     * Built directly in initViews rather than through a ViewModelProvider, so a new instance is
     * created each time initViews runs and is not kept across configuration changes.
     */
    public lateinit var realTimePointViewModel: RealTimePointViewModel

    private lateinit var supplyPointViewModel: SupplyPointViewModel
    /**
     * Taken from an activity-scoped provider, so every caller using that provider on the same
     * activity shares this instance.
     */
    var heightLineChartViewModel: HeightLineChartViewModel? = null

    private var heightLineChartFragment: HeightLineChartFragment? = null

    /**
     * Map mode flag toggled by txtChangeType: 1 means the normal map with the ic_weixing button
     * icon, 0 means satellite with the ic_biaozhun icon and white overlay text.
     */
    private var changeType = 1
    private val zoom = 14f

    private val playerAggregationViewModel by viewModels<PlayerAggregationViewModel>()

    override fun initBinding(inflater: LayoutInflater): FragmentRealTimePointBinding {
        return FragmentRealTimePointBinding.inflate(inflater);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on initViews having already created mMapView; if it has not run yet, the lateinit
        // access throws.
        mMapView.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)
    }


    override fun initViews() {

        // A missing arguments bundle falls back to activity id 0.
        val activityId = arguments?.getInt("activity_id") ?: 0
        // The MapView is created in code and added to frameMapView rather than inflated, so every
        // later map call depends on this line running first.
        mMapView = MapView(mContext)
        getBinding().frameMapView.addView(mMapView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        getBinding().txtClimbChart.visibility = View.VISIBLE
        setUpMap()

        setOnClickListener(
            getBinding().linearCompass,
            getBinding().txtFullView,
            getBinding().btnRefresh,
            getBinding().txtChangePackage,
            getBinding().txtChangeType,
            getBinding().txtSelectWatchType,
            getBinding().txtClimbChart,
            getBinding().btnCloseClimbChart,
        )
        realTimePointViewModel = RealTimePointViewModel(this, activityId);

        supplyPointViewModel = SupplyPointViewModel();



        heightLineChartViewModel = ViewModelProvider(requireActivity(), factory = HeightLineChartViewModel.HeightLineChartFactory()).get(HeightLineChartViewModel::class.java)

        //selectPlayers
        getBinding().txtSelectWatchType.text = realTimePointViewModel.getFollowPeopleSelectText()
        // Only the first package's name is shown; a null or empty list leaves the button text and
        // visibility as they were.
        realTimePointViewModel.packageListLiveData.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                getBinding().txtChangePackage.text = it.first().package_name
                getBinding().txtChangePackage.visibility = View.VISIBLE
            }
        }

        //编辑
        getBinding().editPlayerName.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // Null or empty text is treated like no search, so nothing is queried.
                    if (getBinding().editPlayerName.text?.isEmpty() != false) {
                        return@setOnEditorActionListener false
                    } else {
                        realTimePointViewModel.searchPlayer(getBinding().editPlayerName, getBinding().editPlayerName.text.toString())
                    }
                }
                else -> {
                }

            }

            // Returns false on every path, so the keyboard's own handling of the action still runs
            // after the search starts.
            return@setOnEditorActionListener false
        }

        realTimePointViewModel.playerPositionListLiveData.observe(viewLifecycleOwner) {
            // A null list is mapped to an empty one, so the aggregation layer gets a chance to
            // clear the players it has drawn.
            showPlayers(it ?: emptyList())
        }

        realTimePointViewModel.allPointsDataLiveData.observe(viewLifecycleOwner) {
            //多个点已经加载完毕
            showAllRoutePoints(callback = {
                overviewRoute()
            })
        }
        getBinding().ivAllowBgRun.visibility = View.GONE
    }

    /**
     * Reads allPointsDataLiveData.value again instead of the emitted value, and does nothing when
     * it is null. The map is cleared first, so each call redraws every overlay from scratch.
     * isRouteDrawn is set only after all drawing succeeds, so an exception on the way stops
     * overviewRoute from ever fitting the camera for this data. The chart's CP data and the
     * callback run back on the main thread.
     */
    private fun showAllRoutePoints(callback: () -> Unit) {
        realTimePointViewModel.allPointsDataLiveData.value?.let {
            lifecycleScope.launch(Dispatchers.Default) {
                try {
                    aMap.clear()
                    showStartEndPoint(it.qidian, it.zhongdian)


                    heightLineChartViewModel?.getTotalData(realTimePointViewModel.climbChartData)

                    showRoute()
                    supplyPointViewModel.showCPSupplyService(aMap, realTimePointViewModel.punchOutPoints)

                    supplyPointViewModel.showSupplyPoints(aMap, realTimePointViewModel.supplyPoints)

                    isRouteDrawn = true

                    withContext(Dispatchers.Main) {
                        try {
                            heightLineChartViewModel?.setCPPoints(realTimePointViewModel.climbChartCPData)

                            callback()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

    }


    override fun initData() {
        super.initData()
        refreshTime()
        realTimePointViewModel.getPackageList();
    }


    private fun refreshTime() {
        // Shows the current time in a month-day hour:minute pattern, updated again whenever a
        // player list arrives.
        getBinding().txtRefreshTime.text = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("MM-dd HH:mm"))

    }


    private fun setUpMap() {
        // Resets the watch-type label and the normal map mode before the map is configured,
        // matching changeType = 1.
        getBinding().txtSelectWatchType.text = "前200名"
        changeType = 1
        val btnImg = resources.getDrawable(R.drawable.ic_weixing, null)
        getBinding().txtChangeType.setImageDrawable(btnImg)
        aMap = mMapView.map
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
        aMap.uiSettings.isRotateGesturesEnabled = true
        aMap.uiSettings.isMyLocationButtonEnabled = false
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isCompassEnabled = false
        aMap.uiSettings.isTiltGesturesEnabled = false
        aMap.uiSettings.isZoomGesturesEnabled = true
        aMap.uiSettings.isScaleControlsEnabled = true
        aMap.isMyLocationEnabled = false

        // Hands player drawing to the aggregation view model through a wrapper around this map, so
        // showPlayers and onCameraChange below work on the same map instance.
        playerAggregationViewModel.setMapHandler(AMapViewModel(aMap))


        //监听地图加载完成
        aMap.setOnMapLoadedListener {
            isMapLoaded = true
            // overviewRoute is also called after the route is drawn; its guard makes whichever of
            // the two events comes last trigger the fit.
            overviewRoute()
        }

        /**
         * 点击地图
         */
        aMap.setOnMapClickListener {
            // A map tap within 100 ms of a marker click is ignored. For example, with a marker
            // click at time 5000 and a map tap at 5050, 5100 < 5050 is false, so the info window
            // adapter just set by the marker click is not cleared.
            if (markerClickTime + 100 < System.currentTimeMillis()) {
                aMap.setInfoWindowAdapter(null)
                KeyboardUtils.hideSoftInput(activity)
            }

        }

        aMap.addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition) {
                // Turns the compass image against the camera bearing, so a map rotated by 30
                // degrees shows the compass at -30.
                getBinding().imgCompass.rotation = -cameraPosition.bearing

                playerAggregationViewModel.onCameraChange(mContext, cameraPosition.zoom)
            }

            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {

            }
        })

        aMap.addOnMarkerClickListener(object : AMap.OnMarkerClickListener {


            // Returning false lets AMap run its default marker handling, which opens the info
            // window through the adapter set just before. Returning true consumes the click with
            // no info window. SP markers are matched to a supply point by exact LatLng. CP markers
            // show the whole punch-out list, not just the clicked point.
            override fun onMarkerClick(mark: Marker): Boolean {
                //针对供给站的处理
                markerClickTime = System.currentTimeMillis()
                if (mark.snippet == "SP") {
                    val spItem = realTimePointViewModel.supplyPoints?.firstOrNull { it.latLng == mark.position }
                    if (spItem != null) {
                        aMap.setInfoWindowAdapter(SPInfoWindowAdapter(spItem))
                        return false
                    }
                }
                if (mark.snippet == "CP") {
                    val cpPoint = realTimePointViewModel.punchOutPoints?.map { it.latLng }
                    if(cpPoint?.contains(mark.position) == true) {
                        aMap.setInfoWindowAdapter(CPPointInfoWindowAdapter().apply { cpPointInfoBeanList = realTimePointViewModel.punchOutPoints?.toMutableList() })
                        return  false
                    }
                }
                if(mark.snippet == "选手簇") {
                    //是选手簇，提示簇信息
                    shortToast(mark.title)
                    return true
                }
                // Players are matched to the marker by exact latitude and longitude equality, so a
                // player whose position changed after the marker was drawn is not found and the
                // click is consumed.
                val playerPositionBean = realTimePointViewModel.playerPositionListLiveData.value?.firstOrNull {
                    latLng -> latLng.latitude == mark.position.latitude && latLng.longitude == mark.position.longitude
                }
                playerPositionBean?.let { positionItem ->
                    val start = realTimePointViewModel.pointsList.indexOf(mark.position) == 0
                    val adapter = PlayerInfoWindowAdapter(startEndPoi = start)
                    adapter.playerInfoBeanList = mutableListOf(PlayerInfoBean(positionItem.prefix, positionItem.name, positionItem.getLatitudeNotNull(), positionItem.getLongitudeNotNull(), positionItem.height))
                    aMap.setInfoWindowAdapter(adapter)

                    heightLineChartViewModel?.apply {
                        // Sends a one-element Coordinate list for the clicked player to the height
                        // chart; a null or blank height becomes 0f.
                        getPointPosition(mutableListOf<Coordinate>().apply {
                            Coordinate().apply {
                                latitude = positionItem.getLatitudeNotNull().toFloat()
                                longitude = positionItem.getLongitudeNotNull().toFloat()
                                height = positionItem.height?.takeIf { it.isNotBlank() }?.toFloat() ?: 0f
                                cpName = positionItem.name
                            }.let { userInfo -> add(userInfo) }
                        })
                    }
                    return false
                }
                return true
            }

        })

        aMap.addOnInfoWindowClickListener { marker ->
            realTimePointViewModel.playerPositionListLiveData.value?.find { it.latitude == marker.position.latitude && it.longitude == marker.position.longitude }?.let {
                (activity as? OnMapPlayerListener)?.onPlayerClick(it)
            }
        }


    }

    private fun showPlayers(positionList: List<PlayerPositionBean>) {
        playerAggregationViewModel.showPlayers(positionList, mContext)
        refreshTime()
    }


    private fun showStartEndPoint(qiDianPoint: Array<Double>?, zhongDianPoint: Array<Double>?) {

        val newPoints = arrayListOf<MarkerOptions>()
        // Arrays.equals is true when both arrays hold the same values and also when both are null.
        // Equal coordinates give one marker with img_start_end_mark. When both are null, the let
        // block skips and no marker is added.
        if(Arrays.equals(qiDianPoint, zhongDianPoint)) {
            qiDianPoint?.let {
                newPoints.add(MarkerOptions().apply {
                    // Each array holds longitude at index 0 and latitude at index 1, so the LatLng
                    // is built as (it[1], it[0]).
                    position(LatLng(it[1], it[0]))
                    icon(BitmapDescriptorFactory.fromResource(R.drawable.img_start_end_mark))
                    anchor(0.1f, 1f)
                    zIndex(1f)
                })
            }
        }else {
            qiDianPoint?.let {
                newPoints.add(MarkerOptions().apply {
                    position(LatLng(it[1], it[0]))
                    icon(BitmapDescriptorFactory.fromResource(R.drawable.img_start_mark))
                    anchor(0.1f, 1f)
                    zIndex(1f)
                })
            }

            zhongDianPoint?.let {
                newPoints.add(MarkerOptions().apply {
                    position(LatLng(it[1], it[0]))
                    icon(BitmapDescriptorFactory.fromResource(R.drawable.img_end_mark))
                    anchor(0.1f, 1f)
                    zIndex(1f)
                })
            }
        }
        if(newPoints.isNotEmpty()) {
            // All endpoint markers are added in one batch; the false argument asks AMap not to
            // move the camera to them.
            aMap.addMarkers(newPoints, false)
        }

    }

    private fun showRoute() {
        //加载路线
        val pLineOption = PolylineOptions().apply {
            setPoints(realTimePointViewModel.pointsList)
            setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.trace_line_texture))
            lineCapType(PolylineOptions.LineCapType.LineCapRound)
            lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
            width(20.0F)
        }
        aMap.addPolyline(pLineOption)

        val kilometerPoints = realTimePointViewModel.kilometerPoints

        val points = arrayListOf<MarkerOptions>()
        kilometerPoints.forEach { kilometerPoint ->
            val kilometerView = View.inflate(context, R.layout.view_map_kilometer_number, null)
            val txtKilometerNumber = kilometerView.findViewById<TextView>(R.id.txtKilometerNumber)
            // The number label drops a trailing km, matched without regard to case: a name of
            // "5KM" becomes "5km" and then "5". A null name leaves the text null.
            txtKilometerNumber.text = kilometerPoint.name?.lowercase()?.removeSuffix("km")
            val mark = MarkerOptions().apply {
                position(kilometerPoint.latLng)
                title(kilometerPoint.name)
                // Each kilometer marker's icon is rendered from its own inflated view, so the
                // label text is fixed into the bitmap when the marker is created.
                icon(BitmapDescriptorFactory.fromView(kilometerView))
                anchor(0.5f, 0.5f)
            }
            points.add(mark)
        }

        if (points.isNotEmpty()) {
            aMap.addMarkers(points, false)
        }


    }

    private var isRouteDrawn = false
    private var isMapLoaded = false

    private var isRouteFirstShow = true
    /**
     * 路线总览
     */
    private fun overviewRoute() {
        // Runs only after both the map-loaded listener and showAllRoutePoints have set their
        // flags. The short delay lets the current frame finish. The fit only happens while the
        // fragment is resumed, and reuses the txtFullView click handler. If not resumed,
        // isRouteFirstShow stays true, so onResume tries again.
        if (!isMapLoaded || !isRouteDrawn) return
        lifecycleScope.launch {
            delay(10)
            try {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) ) {
                    isRouteFirstShow = false
                    getBinding().txtFullView.performClick()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }
    }


    private var markerClickTime = 0L

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.linearCompass -> {
                val compassView = CameraUpdateFactory.changeBearing(0f)
                aMap.animateCamera(compassView)
            }

            R.id.txtFullView -> {
                //路线总览
                lifecycleScope.launch(Dispatchers.Default) {
                    // With no route points and no player positions there is nothing to bound, so
                    // the user gets a toast instead; LatLngBounds.build would have no points to
                    // use.
                    if(realTimePointViewModel.pointsList.isEmpty() && realTimePointViewModel.playerPositionListLiveData.value.isNullOrEmpty()) {
                        shortToast("没有轨迹路线")
                        return@launch
                    }
                    val latLngBounds = LatLngBounds.builder()
                    //把所有点都打上
                    if (realTimePointViewModel.pointsList.isNotEmpty()) {
                        realTimePointViewModel.pointsList.forEach {
                            latLngBounds.include(it)
                        }
                    } else {
                        realTimePointViewModel.playerPositionListLiveData.value?.forEach {
                            latLngBounds.include(it.getLatLng())
                        }
                    }
                    val newbounds = latLngBounds.build();
                    // Pads the fitted bounds in pixels, with the third padding value (300) larger
                    // than the other three (100).
                    val view = CameraUpdateFactory.newLatLngBoundsRect(newbounds, 100, 100, 300, 100)
                    aMap.animateCamera(view)
                }



            }
            R.id.btnRefresh -> {
                //刷新
                realTimePointViewModel.getPlayers()

                shortToast("刷新成功")
            }

            R.id.txtChangePackage -> {
                realTimePointViewModel.showPackageNames(getBinding().txtChangePackage)

            }

            R.id.txtSelectWatchType -> {

                realTimePointViewModel.showWatchTypePopup(getBinding().txtSelectWatchType)

            }
            R.id.txtChangeType -> {
                // Both branches close the watch-type popup first, then swap the map type, the
                // button icon and the text colors. Satellite mode uses white text, and normal mode
                // restores text_color_primary.
                if (changeType == 0) {

                    changeType = 1;

                    realTimePointViewModel.popupChangeWatchType?.dismiss();

                    val color = ColorUtils.getColor(R.color.text_color_primary)

                    val btnImg = ResourceUtils.getDrawable(R.drawable.ic_weixing)
                    getBinding().txtChangeType.setImageDrawable(btnImg)
                    getBinding().txtRefreshTime.setTextColor(color)
                    getBinding().txtClimbChart.setTextColor(color)

                    aMap.mapType = AMap.MAP_TYPE_NORMAL
                    mMapView.visibility = View.VISIBLE
                } else {
                    changeType = 0;

                    realTimePointViewModel.popupChangeWatchType?.dismiss()
                    val btnImg = ResourceUtils.getDrawable(R.drawable.ic_biaozhun)
                    getBinding().txtChangeType.setImageDrawable(btnImg)
                    getBinding().txtRefreshTime.setTextColor(Color.WHITE)
                    getBinding().txtClimbChart.setTextColor(Color.WHITE)
                    aMap.mapType = AMap.MAP_TYPE_SATELLITE
                    mMapView.visibility = View.VISIBLE
                }
            }
            R.id.txtClimbChart -> {


                getBinding().txtClimbChart.visibility = View.INVISIBLE
                getBinding().frameClimbChart.visibility = View.VISIBLE

                // The chart fragment is created and added only once; later opens just show it
                // again, and btnCloseClimbChart hides it without removing it, so its state is
                // kept.
                val ft = childFragmentManager.beginTransaction()
                if (heightLineChartFragment == null) {
                    heightLineChartFragment = HeightLineChartFragment()
                    ft.add(R.id.frameClimbChart, heightLineChartFragment!!)
                }

                heightLineChartFragment?.let {
                    ft.show(it)
                }
                ft.commit()
            }
            R.id.btnCloseClimbChart -> {
                getBinding().txtClimbChart.visibility = View.VISIBLE
                getBinding().frameClimbChart.visibility = View.GONE

                heightLineChartFragment?.let {
                    val ft = childFragmentManager.beginTransaction()
                    ft.hide(it)

                    ft.commit()
                }
            }
            else -> {}
        }

    }


    override fun onResume() {
        super.onResume()
        mMapView.onResume()

        // Retries the camera fit when an earlier overviewRoute call found the fragment not yet
        // resumed.
        if(isRouteFirstShow) {
            overviewRoute()
        }
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onDestroy() {
        // Clears map overlays before super.onDestroy; the view model is torn down and the MapView
        // destroyed afterwards.
        aMap.clear()
        super.onDestroy()

        realTimePointViewModel.onDestroy()
        mMapView.onDestroy()

    }

    fun getMapShot() {
        // Screenshots are taken only while the fragment is resumed; in any other state the call
        // returns without showing the wait dialog.
        if(lifecycle.currentState != Lifecycle.State.RESUMED) {
            return
        }

        val wait = WaitDialog.Builder(requireContext()).show()


        aMap.getMapScreenShot(object : AMap.OnMapScreenShotListener {
            // Left empty; the two-argument callback below handles the result.
            override fun onMapScreenShot(bitmap: Bitmap?) {

            }

            override fun onMapScreenShot(bitmap: Bitmap?, p1: Int) {
                // The wait dialog is dismissed on every path: in finally once saving ends or
                // fails, or at once when the bitmap is null.
                bitmap?.let { it ->
                    lifecycleScope.launch(Dispatchers.Default) {
                        try {
                            val round = ImageUtils.toRoundCorner(bitmap, SizeUtils.dp2px(15f).toFloat(), true);

                            var verLen = SizeUtils.dp2px(164f)
                            var horiLen = SizeUtils.dp2px(115f)

                            // Halves both sides until either reaches its dp limit. For example, a
                            // 1080×1920 shot at 3× density (limits 345 and 492 px) goes to
                            // 540×960, then 270×480, and stops with inSampleSize 4. The rounded
                            // bitmap is then scaled to 270×480.
                            var inSampleSize = 1;
                            var dstWidth = bitmap.width;
                            var dstHeight = bitmap.height;

                            while (dstHeight > verLen && dstWidth > horiLen) {

                                dstWidth = dstWidth shr 1;
                                dstHeight = dstHeight shr 1;
                                inSampleSize = inSampleSize shl 1;
                            }

                            val cubicBitmap = ImageUtils.scale(round, bitmap.width / inSampleSize, bitmap.height / inSampleSize, true)
                            // Saves the result as a JPEG at quality 95 to the album; the final
                            // true argument asks the library to recycle the source bitmap.
                            ImageUtils.save2Album(cubicBitmap, Bitmap.CompressFormat.JPEG, 95, true)

                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            wait.dismiss()
                        }
                    }
                } ?: run {
                    wait.dismiss()
                }
            }
        })

    }

}
