/*
 * Shows a match route on an AMap map with the user's own marker, other players, rescuers,
 * checkpoints, supply points and turning points. It also carries map-type, follow-filter,
 * player-search, refresh, climb-chart and simulated-navigation controls. initViews creates the
 * MapView and view models and wires LiveData observers. Route drawing starts only after both the
 * route data and the map's load callback have arrived, whichever comes last. Own-position updates
 * flow from the location view models into lastPosition, the own marker and the map's
 * LocationSource listener, while a forever observer records track points during a remote run.
 * Marker clicks install the map's single info-window adapter, and map clicks reset it.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.FollowPeopleAdapter
import cn.ixvoro.ixvaren.databinding.FragmentTraceNavigateBinding
import cn.ixvoro.ixvaren.db.bean.FollowPeopleBean
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.match.clockin.ClockInViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.LFLocationViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataDBViewModel
import cn.ixvoro.ixvaren.ui.settings.PermissionSettingViewModel
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.dortaza.androidbasic.dialog.BaseDialog
import com.ixrelin.map.constant.SPConstants
import com.ixvaren.realtimelive.adapter.SearchPlayerFocusAdapter
import com.ixvaren.realtimelive.databinding.FragmentRealTimePointBinding
import com.ixvaren.realtimelive.rpc.dto.Coordinate
import com.ixvaren.realtimelive.ui.lineChart.HeightLineChartFragment
import com.ixvaren.realtimelive.viewModel.HeightLineChartViewModel
import com.ixvaren.realtimelive.viewModel.SupplyPointViewModel
import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.dialog.team.ShareDialog2
import cn.ixvoro.ixvaren.ui.match.offline.OfflineCompetitionActivity
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.RoadSimulateRunActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cn.ixvoro.ixvaren.ui.match.viewmodel.LFLocationViewModelFactory
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataDBViewModelFactory
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.MyLocationStyle
import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.entity.ShareEnum
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.tencent.mmkv.MMKV
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber
import androidx.lifecycle.lifecycleScope
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import com.blankj.utilcode.util.TimeUtils
import com.hjq.http.EasyHttp
import com.lormetix.lutils.res.getDimensionPixelSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.MotionEvent
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.androidbasic.util.ImageUtil
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ixvaren.realtimelive.adapter.CPPointInfoWindowAdapter
import com.ixvaren.realtimelive.adapter.PlayerInfoWindowAdapter
import com.ixvaren.realtimelive.adapter.SPInfoWindowAdapter
import com.ixvaren.realtimelive.mapvm.AMapViewModel
import com.ixvaren.realtimelive.rpc.dto.PlayerInfoBean
import cn.ixvoro.ixvaren.adapter.match.RescuerInfoWindowAdapter
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import android.widget.TextView
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.MapNavigationHelper
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.StringUtil
import com.amap.api.maps.AMapUtils
import com.ixvaren.realtimelive.rpc.dto.PlayerPositionBean
import com.ixvaren.realtimelive.rpc.dto.RescueWorkerBean
import com.ixvaren.realtimelive.rpc.dto.SearchPlayerBean
import cn.ixvoro.ixvaren.db.bean.CpResultFinal
import com.amap.api.maps.model.PolylineOptions
import java.util.Locale
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import kotlinx.coroutines.delay
import android.os.Build
import android.view.animation.LinearInterpolator
import androidx.activity.ComponentActivity
import cn.ixvoro.ixvaren.utils.FcfrtAppBhUtils
import com.amap.api.maps.model.LatLngBounds
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.livedata.removeObserverNullable


@SuppressLint("SetTextI18n", "MissingPermission")
class TraceNavigateFragment :
    BaseBindingViewFragment<FragmentTraceNavigateBinding>(R.layout.fragment_trace_navigate) {

    companion object {
        /**
         * Picks the map engine from a stored setting: this AMap fragment when
         * SPConstants.isUseAMap() is true, otherwise TraceNavMapboxFragment.
         */
        fun instance(): Fragment {
            return if (SPConstants.isUseAMap()) {
                TraceNavigateFragment()
            } else {
                TraceNavMapboxFragment()
            }
        }
    }

    private lateinit var traceNavigateViewModel: TraceNavigateViewModel

    lateinit var aMap: AMap


    private lateinit var mMapView: MapView

    /**
     * The user's own recorded track line. It is created when polylineOptionsLD emits after the map
     * has loaded, and each pointListVD emission then replaces its options and points.
     */
    private var polyline: Polyline? = null

    /**
     * Set only by the map-loaded callback in setUpMap. Together with isRouteDataLoaded it decides
     * which of the two events starts route drawing.
     */
    private var isMapLoaded = false

    /**
     * Map-type toggle state. 0 is the satellite map with white labels, which setUpMap starts with;
     * 1 is the normal map with primary-colored labels. txtChangeType flips between them.
     */
    private var changeType = 0

    /**
     * Read from EasyStorer in initViews with default 0; the value 2 makes initViews call
     * resetRefreshBtn.
     */
    private var offlineOrTrackType = 0

    /**
     * Selected follow categories from the view model. Values 1 and 4 set the initial flags of 我关注的
     * and 前200名, and 5 and 6 do the same for 我的战队 and 救援人员. A value is removed here when its entry
     * leaves the list.
     */
    private lateinit var types: ArrayList<Int>

    private lateinit var dbViewModel: RunDataDBViewModel

    private lateinit var locViewModel: LFLocationViewModel

    private lateinit var supplyPointViewModel: SupplyPointViewModel

    private var heightLineChartViewModel: HeightLineChartViewModel? = null

    /**
     * Kept so onDestroy can remove it: observeForever is not tied to a lifecycle, so the observer
     * would otherwise stay attached to the shared location LiveData after this fragment is gone.
     */
    private var locationForeverObserver: Observer<AMapLocation>? = null

    private lateinit var followPeopleAdapter: FollowPeopleAdapter

    private var searchPlayerFocusAdapter: SearchPlayerFocusAdapter? = null

    private lateinit var menuItemFollowPeople: RecyclerView

    /**
     * The most recent search-result popup. It is dismissed when a result is picked and in onPause.
     */
    private var playerListPopupWindow: ListPopupWindow? = null

    /**
     * 定位图标
     */
    private var myMarkerBitmapDescriptor: BitmapDescriptor? = null
    /**
     * 带箭头的定位图标
     */
    private var myMarkerArrowDescriptor: BitmapDescriptor? = null
    /**
     * 标记定位图标
     */
    private var myLocationMarker: Marker? = null
    private var isRotating = false
    private lateinit var rotationAnimator: ObjectAnimator
    /**
     * Last raw fix from locViewModel. lastLocOptimizedLD copies each optimized point into this
     * object before notifying the map, so optimized points reach the map only after at least one
     * raw fix has arrived.
     */
    private var lastAMapLocation: AMapLocation? = null
    internal var isDrawingRoute = false // 标记是否正在绘制路线
    /**
     * Stored by myLocationSource when the map activates it, and nulled on deactivate. Every
     * position push to the map goes through this listener, so updates are dropped while it is
     * null.
     */
    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null
    /**
     * 是否加载过路线数据
     */
    private var isRouteDataLoaded = false
    /**
     * 是否加载完成路线数据
     */
    private var isRouteDrawn = false

    /**
     * Reset after each aMap.clear in showAllRoutePoints, so turning-point markers are added at
     * most once per route drawing.
     */
    private var isTurningMarkerShown = false

    private val myTrackViewModel by viewModels<MyTrackViewModel>()
    private val clockInViewModel by activityViewModels<ClockInViewModel>()
    private val permissionSettingViewModel by viewModels<PermissionSettingViewModel>()

    /**
     * 显示调头标记需要达到的最小地图缩放等级
     */
    private val showTurningMarkerThreshold = 11f
    /**
     * 当前地图缩放等级
     */
    private var currentZoom = 0f
    /**
     * 当前选择的
     */
    private var selectFollowPlayerId = 0L

    /**
     * 上一次收到的位置
     */
    private var lastPosition: LatLng? = null

    /**
     * Kept so onPause can dismiss the share dialog opened by the shareCardInfoLiveData observer.
     */
    private var shareDialog: BaseDialog? = null

    /**
     * 计算点击marker的时间戳，每次位置更新时，以此判断当前点击是否有效，一般点击marker后，会伴随地图移动，刚点击后跟随人
     */
    private var markerClickTime: Long = 0

    // 地图定位源，保存定位变化监听
    private val myLocationSource: LocationSource = object : LocationSource {
        override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
            // The map calls this after aMap.setLocationSource in setUpMap, which hands it the
            // listener that receives this fragment's positions.
            locationChangedListener = onLocationChangedListener
        }

        override fun deactivate() {
            locationChangedListener = null
        }
    }

    /**
     * Gets the map handler in setUpMap, then receives player lists from showPlayers and zoom
     * levels from the camera listener.
     */
    private val playerAggregationVM by viewModels<PlayerAggregationVM>()

    /**
     * Collects one option per rescuer as each avatar finishes loading. The markers are added to
     * the map only when this list matches the rescuer count.
     */
    private var rescuerMarkerOptions: ArrayList<MarkerOptions> = ArrayList()

    /**
     * Markers currently on the map for rescuers. They are used to remove the old set and to
     * recognise rescuer markers by identity in the marker-click listener.
     */
    private val rescuerMarkers: MutableList<Marker> = ArrayList()

    /**
     * Incremented on every showRescuers call. Avatar callbacks compare their captured value with
     * it, so callbacks from an older rescuer list do nothing.
     */
    private var rescuerLoadGeneration = 0

    /**
     * Checkpoint coordinates with their route index, rebuilt by findPunchOuts and handed to the
     * climb chart view model.
     */
    private var climbChartCPData: MutableList<Coordinate> = ArrayList()
    /**
     * 距离数据
     */
    private var isShowRouteDistance = true
    /**
     * 切换地图类型弹窗
     */
    private var popupChangeMapType: PopupWindow? = null
    /**
     * 权限弹窗
     */
    private var permissionDialog: BaseDialog? = null

    /**
     * Entries of the follow-filter popup. New entries are inserted at size - 1, so 前200名 stays
     * last while 我的战队 and 救援人员 are added or removed.
     */
    var followPeopleBeanList: MutableList<FollowPeopleBean> = ArrayList()

    /**
     * 坡度折线图
     */
    private var heightLineChartFragment: HeightLineChartFragment? = null

    private lateinit var emulateNaviViewModel: EmulateNaviViewModel

    /**
     * Binding of the included real-time point layout. Most map controls live in it, while the
     * emulation and location buttons are on the outer binding.
     */
    private lateinit var bindingInclude: FragmentRealTimePointBinding

    override fun initBinding(layoutInflater: LayoutInflater): FragmentTraceNavigateBinding {
        return FragmentTraceNavigateBinding.inflate(layoutInflater)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned first because initViews and all the map controls go through this lateinit
        // property.
        bindingInclude = binding.includeFragmentRealTimePoint
        super.onViewCreated(view, savedInstanceState)
        // mMapView is created in initViews, so this call needs that to have run already. AMap's
        // MapView needs its lifecycle calls forwarded from the host.
        mMapView.onCreate(savedInstanceState)// 此方法必须重写
    }



    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Forwards the map's state into the bundle that onViewCreated later passes back to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState)// 地图窗口状态
    }

    override fun initViews() {

        offlineOrTrackType = EasyStorer["offlineOrTrackType", 0]

        // On the offline match and the simulated run the run-data panel, dragged down, still covers
        // its peek at the map's bottom, so 海拔图, its chart and the refresh row sit that much higher
        // (for type 2, resetRefreshBtn then places the refresh row itself).
        if (activity is OfflineCompetitionActivity || activity is RoadSimulateRunActivity) {
            // Example: with a 300 px peek, each of the three views below gains 300 px of bottom
            // margin and frameClimbChart loses 300 px of height.
            val peek = BottomSheetBehavior.from(requireActivity().findViewById<View>(R.id.drawerBody)).peekHeight
            for (view in listOf(bindingInclude.txtClimbChart, bindingInclude.frameClimbChart, bindingInclude.linearRefresh)) {
                (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin += peek
            }
            // the chart's top stays under 我的位置 and 亲友守护 (and its 关闭 free of them): it is as much shorter
            bindingInclude.frameClimbChart.layoutParams.height -= peek
        }
        //region 赛前围观页面UI处理
        if(offlineOrTrackType == 2){
            resetRefreshBtn()

        }
        //endregion


        mMapView = MapView(mContext)
        // The MapView is created in code and fills frameMapView. setUpMap then reads its map, so
        // this step must come first.
        bindingInclude.frameMapView.addView(mMapView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Must run before the observers below, since several of them use aMap, which is lateinit
        // and assigned here.
        setUpMap()

        // Every listed view is routed to onClick, which dispatches on the view id.
        setOnClickListener(
            bindingInclude.linearCompass,
            bindingInclude.txtFullView,//区域放
            bindingInclude.btnRefresh,
            bindingInclude.txtChangeType,
            bindingInclude.txtSelectWatchType,
            bindingInclude.txtClimbChart,
            bindingInclude.btnCloseClimbChart,
            bindingInclude.ivAllowBgRun,
            binding.txtNoTrace,

            binding.btnEmulateNavigate,
            binding.btnEmulateMinus,
            binding.btnEmulatePlus,
            binding.btnMyLocation,

            binding.btnFamilyDefence

        )
        focusEdittext()

        // These four view models come from a provider owned by CustomApp.sInstance rather than by
        // this fragment. The same instances therefore outlive this fragment and are reused when it
        // is recreated, with the fragment passed to their factories at first creation.
        traceNavigateViewModel = ViewModelProvider(CustomApp.sInstance, TraceNavigateViewModelFactory(this)).get(TraceNavigateViewModel::class.java)
        supplyPointViewModel = SupplyPointViewModel()
        // Scoped to the activity, so the same instance comes back from any other activity-scoped
        // lookup of this class.
        heightLineChartViewModel =
            ViewModelProvider(requireActivity(), HeightLineChartViewModel.HeightLineChartFactory()).get(HeightLineChartViewModel::class.java)
        locViewModel = ViewModelProvider(CustomApp.sInstance, LFLocationViewModelFactory(this)).get(LFLocationViewModel::class.java)
        dbViewModel = ViewModelProvider(CustomApp.sInstance, RunDataDBViewModelFactory(this)).get(RunDataDBViewModel::class.java)
        emulateNaviViewModel = ViewModelProvider(CustomApp.sInstance, EmulateNaviViewModelFactory()).get(EmulateNaviViewModel::class.java)

        // The two fixed entries take their selected flags from the stored types.
        types = traceNavigateViewModel.getSelectTypes()
        followPeopleBeanList.run {
            clear()
            add(FollowPeopleBean("我关注的", types.contains(1)))
            add(FollowPeopleBean("前200名", types.contains(4)))
        }
        showFollowPeopleSelectText()
        // The package name is written, but the view is kept invisible and its compound drawables
        // are cleared.
        traceNavigateViewModel.currentPackageLiveData.observe(this) { bean ->
            bindingInclude.txtChangePackage.text = bean.package_name
            bindingInclude.txtChangePackage.visibility = View.INVISIBLE
            bindingInclude.txtChangePackage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        // When there is no package and the own-location button is already shown, the map switches
        // to following the user and centers on lastPosition. The button is made visible in the
        // location observer right after lastPosition is set.
        traceNavigateViewModel.noPackageLiveData.observe(this) {
            if (it && binding.btnMyLocation.visibility == View.VISIBLE) {
                aMap.myLocationStyle = aMap.myLocationStyle?.also { style ->
                    style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE)
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLng(lastPosition))
            }
        }
        traceNavigateViewModel.playerListSearchedLiveData.observe(this) {
            showSearchedPlayers(it)
        }

        // Search runs on the keyboard search action or on a search/enter key. Empty text returns
        // false, so the key event is not consumed.
        bindingInclude.editPlayerName.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && (event.keyCode == KeyEvent.KEYCODE_SEARCH || event.keyCode == KeyEvent.KEYCODE_ENTER))) {
                if (bindingInclude.editPlayerName.text.isNotNullOrEmpty()) {
                    KeyboardUtils.hideSoftInput(bindingInclude.editPlayerName)
                    //edit 正常
                    bindingInclude.editPlayerName.isCursorVisible = false
                    // Focus is removed so the keyboard does not come back. focusEdittext makes the
                    // field focusable again on the next tap.
                    bindingInclude.editPlayerName.isFocusable = false
                    bindingInclude.editPlayerName.isFocusableInTouchMode = false
                    traceNavigateViewModel.searchPlayer(bindingInclude.editPlayerName.text.toString())
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
        // Each player list is handed to playerAggregationVM through showPlayers.
        traceNavigateViewModel.playerPositionListLiveData.observe(this) {
            showPlayers(it)
        }
        // Rescuer markers are rebuilt from scratch on every emission.
        traceNavigateViewModel.rescueWorkersLiveData.observe(this){
            showRescuers(it)
       }
        // Route drawing waits for the map too. If the data arrives after the map loaded, drawing
        // starts here. If it arrives first, the map-loaded callback draws it. A later emission
        // redraws, since showAllRoutePoints clears the map first.
        traceNavigateViewModel.allPointsDataLiveData.observe(this) {
            isRouteDataLoaded = true
            if (isMapLoaded) {
                showAllRoutePoints {
                    isRouteDrawn = true
                    fullView()
                }
            }
        }
        // With no trace, a placeholder covers the area and the map is hidden but keeps its layout
        // space. Tapping the placeholder shows the map again.
        traceNavigateViewModel.noTraceLiveData.observe(this) {
            binding.txtNoTrace.visibility = if (it) View.VISIBLE else View.GONE
            binding.txtNoTrace.setBackgroundResource(if (it) R.drawable.img_no_trace_holder else 0)
            mMapView.visibility = if (it) View.INVISIBLE else View.VISIBLE
        }

        //region 模拟导航
        locViewModel.aMapLocation.observe(this) {
            // EmulateNaviViewModel may return a simulated location instead of the real one. Its
            // coordinates become lastPosition, while the raw fix is still what gets stored and
            // remembered below.
            val savedLocation: AMapLocation = emulateNaviViewModel.getLocation(it)
            val currentPosition = LatLng(savedLocation.latitude, savedLocation.longitude)
            lastPosition = currentPosition
            // Only the first fix moves the own marker. Later moves come from lastLocOptimizedLD.
            if(lastAMapLocation == null) {
                myLocationMarker?.position = currentPosition
            }
            // Rotation is applied only while the map itself is not rotating with the heading.
            // Example: a bearing of 90 gives a marker angle of 270.
            if (aMap.myLocationStyle?.myLocationType != MyLocationStyle.LOCATION_TYPE_MAP_ROTATE) {
                myLocationMarker?.rotateAngle = 360 - it.bearing
            }

            // The raw coordinates are saved as strings for calculateRemainingTimeText, which
            // measures the distance from here to the start point.
            EasyStorer.put("goToStartPointCurrentLon", it.longitude.toString())
            EasyStorer.put("goToStartPointCurrentLat", it.latitude.toString())
            lastAMapLocation = it
            // While emulating, the raw fix object is overwritten with the simulated position
            // before it is pushed to the map. The map therefore shows the simulated point, while
            // the values stored above stay the real ones.
            if(emulateNaviViewModel.isEmulateNavigate && lastPosition != null) {
                it.latitude = lastPosition!!.latitude
                it.longitude = lastPosition!!.longitude
                locationChangedListener?.onLocationChanged(it)
            }
            // Runs once, on the first fix. The button and its label become visible.
            if (binding.btnMyLocation.visibility != View.VISIBLE) {
                binding.btnMyLocation.visibility = View.VISIBLE
                binding.root.findViewById<View>(R.id.txtMyLocation).visibility = View.VISIBLE
                // The map switches to the rotating follow mode unless a package exists and the
                // route is being drawn or has been drawn. Example: if noPackageLiveData is false
                // and isRouteDrawn is true, the full-route camera from fullView is left alone.
                if (!(traceNavigateViewModel.noPackageLiveData.value != true && (isDrawingRoute || isRouteDrawn))) {
                    aMap.myLocationStyle = aMap.myLocationStyle?.also { style ->
                        style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE)
                    }
                }
            }
            //更新剩余时间窗口
            updateRemainingTimeInfoWindow()

            Timber.i("当前国家=${it.country}")
            // An empty country string is ignored. Any other value than 中国 or China
            // (case-insensitive) marks the location as non-domestic, and inside
            // OfflineCompetitionActivity it asks that activity to switch to the Mapbox view.
            if(it.country.length >0 && "中国"!=it.country && !"China".equals(it.country, true)){
                EasyStorer.put("IsLocDomestic", false)
                //如果当前在国外，自动切换掉
                if(activity is OfflineCompetitionActivity){
                    (activity as? OfflineCompetitionActivity)?.changeTraceNavigateToMapBox()
                }
            }
        }
        // Optimized positions move the own marker and replace lastPosition, and they are saved
        // under the same keys as raw fixes.
        dbViewModel.lastLocOptimizedLD.observe(this) {
            val currentPosition = LatLng(it.latitude, it.longitude)
            lastPosition = currentPosition
            myLocationMarker?.position = currentPosition
            // An angle of exactly 0 is treated as having no heading, so the marker keeps its
            // previous rotation.
            if (it.angle != 0f) {
                if (aMap.myLocationStyle?.myLocationType != MyLocationStyle.LOCATION_TYPE_MAP_ROTATE) {
                    myLocationMarker?.rotateAngle = 360 - it.angle
                }
            }
            EasyStorer.put("goToStartPointCurrentLon", it.longitude.toString())
            EasyStorer.put("goToStartPointCurrentLat", it.latitude.toString())
            // The optimized point is copied into the retained raw fix object, and that object is
            // pushed to the map. With no raw fix yet, nothing is pushed.
            lastAMapLocation?.let { last: AMapLocation -> it.copyTo(last); locationChangedListener?.onLocationChanged(last) }
            //更新剩余时间窗口
            updateRemainingTimeInfoWindow()
        }

        // 跑步开始后持续记录定位点，页面不可见时也记录
        Observer<AMapLocation> { t ->
            if (dbViewModel.isStartRunRemote) {
                myTrackViewModel.addPoint(t)
            }
        }.also {
            // Track points are recorded only while dbViewModel reports a remote run in progress.
            locViewModel.aMapLocation.observeForever(it)
            locationForeverObserver = it
        }
        //endregion
        clockInViewModel.signPackageLiveData.observe(this) {
            // team_id is stored for other readers. A positive id adds a 我的战队 entry once, just
            // before 前200名; a repeat emission only refreshes the label.
            EasyStorer.put("team_id", it.team_id)
            if (it.team_id > 0) {
                if (followPeopleBeanList.any { fb -> fb.peopleType == "我的战队" }) {
                    showFollowPeopleSelectText()
                    return@observe
                }
                // Example: [我关注的, 前200名] becomes [我关注的, 我的战队, 前200名].
                followPeopleBeanList.add(
                    followPeopleBeanList.size - 1,
                    FollowPeopleBean("我的战队", types.contains(5))
                )
            } else {
                // With no team, the entry and type 5 are both dropped, so the selection text no
                // longer counts it.
                followPeopleBeanList.removeAll { fb -> fb.peopleType == "我的战队" }
                types.remove(5)
            }
            showFollowPeopleSelectText()
        }
        // Same rule as the team entry, for 救援人员 and type 6. It observes with viewLifecycleOwner,
        // while most observers here use the fragment itself.
        traceNavigateViewModel.showRescueOptionLiveData.observe(viewLifecycleOwner){
            if (it) {
                if (followPeopleBeanList.any { fb -> fb.peopleType == "救援人员" }) {
                    showFollowPeopleSelectText()
                    return@observe
                }
                followPeopleBeanList.add(
                    followPeopleBeanList.size - 1,
                    FollowPeopleBean("救援人员", types.contains(6))
                )
            } else {
                followPeopleBeanList.removeAll { fb -> fb.peopleType == "救援人员" }
                types.remove(6)
            }
            showFollowPeopleSelectText()
        }
        //获取供给控制点列表
        clockInViewModel.getCPClocks(
            this, MMKV.defaultMMKV().getInt("signupId", 0)
        )
        // The observer returns early when the fragment is no longer attached to an activity. The
        // dialog offers three share targets, and the reference is kept for onPause.
        traceNavigateViewModel.shareCardInfoLiveData.observe(this) {
            (activity ?: return@observe).let { activity: FragmentActivity ->
                    shareDialog = ShareDialog2(
                        activity,
                        it,
                        mutableListOf(ShareEnum.微信好友, ShareEnum.朋友圈, ShareEnum.站内)
                    ).show()
            }
        }
        permissionSettingViewModel.showLinearAllowBgRun.observe(this) {
        }
        // Starts the distance request for the stored signup id. Its result is handled by
        // GetTotalDistanceCallback.
        getTotalDistance()
        // Must run before any refresh click, because startRotation and stopRotation use the
        // lateinit animator created here.
        initRotation()
        // The background-run prompt shows on each initViews until its confirm button clears this
        // flag. Choosing 暂不授权 leaves the flag set.
        if (EasyStorer.get("isShownLinearAllowBgRun", true)) {
          showAllowBgRun()
        }
    }




    /**
     * Stacks three controls at fixed distances from the bottom: family defence at dp_256,
     * my-location at dp_206 and the refresh row at dp_136. Other margins are zeroed, so earlier
     * adjustments to these three bottom margins are replaced.
     */
    private fun resetRefreshBtn() {

        // The cast to FrameLayout.LayoutParams below requires these buttons to sit in a
        // FrameLayout; the label views get copies of the same params.
        val param2 = binding.btnFamilyDefence.layoutParams as (ViewGroup.MarginLayoutParams)
        param2.topMargin = 0
        param2.leftMargin = 0
        param2.rightMargin = 0
        param2.bottomMargin = getDimensionPixelSize(R.dimen.dp_256)
        binding.btnFamilyDefence.layoutParams = param2
        // Each button's word sits on it, so it takes the same margins.
        binding.root.findViewById<View>(R.id.txtFamilyDefence).layoutParams = FrameLayout.LayoutParams(param2 as FrameLayout.LayoutParams)

        val param = binding.btnMyLocation.layoutParams as (ViewGroup.MarginLayoutParams)
        param.topMargin = 0
        param.leftMargin = 0
        param.rightMargin = 0
        param.bottomMargin = getDimensionPixelSize(R.dimen.dp_206)
        binding.btnMyLocation.layoutParams = param
        binding.root.findViewById<View>(R.id.txtMyLocation).layoutParams = FrameLayout.LayoutParams(param as FrameLayout.LayoutParams)


        val param1 = bindingInclude.linearRefresh.layoutParams as (ViewGroup.MarginLayoutParams)
        param1.topMargin = 0
        param1.leftMargin = 0
        param1.rightMargin = 0
        param1.bottomMargin = getDimensionPixelSize(R.dimen.dp_136)
        bindingInclude.linearRefresh.layoutParams = param1

    }


    /**
     * Hides the package, watch-type and search controls and zeroes the top margins of the compass,
     * full-view and map-type controls. It places the refresh row at dp_136 from the bottom, like
     * resetRefreshBtn.
     */
    fun goneUI() {
        bindingInclude.txtChangePackage.visibility = View.GONE
        bindingInclude.txtSelectWatchType.visibility = View.GONE
        bindingInclude.editPlayerName.visibility = View.GONE
        val dimensionPixelSize = getDimensionPixelSize(R.dimen.dp_0)
        val param =
            bindingInclude.linearCompass.layoutParams as (ViewGroup.MarginLayoutParams)
        param.topMargin = dimensionPixelSize
        param.leftMargin = 0
        param.rightMargin = 0
        param.bottomMargin = 0
        bindingInclude.linearCompass.layoutParams = param

        val param2 = bindingInclude.txtFullView.layoutParams as (ViewGroup.MarginLayoutParams)
        param2.topMargin = dimensionPixelSize
        param2.leftMargin = 0
        param2.rightMargin = 0
        param2.bottomMargin = 0
        bindingInclude.txtFullView.layoutParams = param2

        val param1 = bindingInclude.txtChangeType.layoutParams as (ViewGroup.MarginLayoutParams)
        param1.topMargin = dimensionPixelSize
        param1.leftMargin = 0
        param1.rightMargin = 0
        param1.bottomMargin = 0
        bindingInclude.txtChangeType.layoutParams = param1

        // 下面挡住刷新按钮
        val param3 = bindingInclude.linearRefresh.layoutParams as (ViewGroup.MarginLayoutParams)
        param3.topMargin = dimensionPixelSize
        param3.leftMargin = 0
        param3.rightMargin = 0
        param3.bottomMargin = getDimensionPixelSize(R.dimen.dp_136)
        bindingInclude.linearRefresh.layoutParams = param3


    }


    /**
     * The text comes from the view model's stored selection. The popup's item handler instead
     * passes the edited list.
     */
    private fun showFollowPeopleSelectText() {
        bindingInclude.txtSelectWatchType.text = traceNavigateViewModel.getFollowPeopleSelectText()
    }

    private fun getTotalDistance() {
        val signId = MMKV.defaultMMKV().getInt("signupId", 0)
        EasyHttp.get(activity).api(MatchApi.getPlayerLive(signId))
            .request(GetTotalDistanceCallback(onHttpListener))
    }

    /**
     * Does nothing when there is no route data yet. Otherwise it clears the map, including the own
     * marker, redraws the own marker and the start and end points, and stores the start point. It
     * then draws the route, adds checkpoints, supply points and turning points, and finally passes
     * queryAll to showAllRoutePointsCallback. Both callers pass a block that marks the route drawn
     * and fits the camera to it.
     */
    private fun showAllRoutePoints(queryAll: () -> Unit) {

        traceNavigateViewModel.allPointsDataLiveData.value?.let { vPathData ->
            isDrawingRoute = true
            lifecycleScope.launch(Dispatchers.Main) {
                try {
                    // aMap.clear(true) removes every overlay, so the own marker, turning points
                    // and hint markers below are all added again. Rescuer markers held in
                    // rescuerMarkers are not re-added here.
                    aMap.clear(true)
                    isTurningMarkerShown = false

                    // 我的位置
                    showMyLocation()

                    // 起点 终点
                    showStartEndPoint(vPathData.qidian, vPathData.zhongdian)

                    // Arrays are ordered longitude then latitude, matching the LatLng(it[1],
                    // it[0]) built in showStartEndPoint. These keys feed openThirdMap and the
                    // remaining-time text.
                    EasyStorer.put("goToStartPointLon", vPathData.qidian?.get(0).toString())
                    EasyStorer.put("goToStartPointLat", vPathData.qidian?.get(1).toString())

                    heightLineChartViewModel?.getTotalData(traceNavigateViewModel.climbChartData)

                    withContext(Dispatchers.Main) {
                        // Marker drawing runs on the main thread, and this callback needs it
                        // too.
                        showAllRoutePointsRoute()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // A failure while drawing the base route skips the hint points and the
                    // callback, so isRouteDrawn stays false and the camera is not fitted.
                    return@launch
                }

                // 其他提示点
                try {
                    // Must run before the supply service call, since it fills climbChartCPData
                    // from the same punchOutPoints.
                    findPunchOuts()

                    supplyPointViewModel.showCPSupplyService(aMap, traceNavigateViewModel.punchOutPoints)
                    supplyPointViewModel.showSupplyPoints(aMap, traceNavigateViewModel.supplyPoints)

                    // Adds turning markers only if the current zoom already reaches 11; otherwise
                    // the camera listener adds them later.
                    showTurningPoints()
                    withContext(Dispatchers.Main) {
                        // An exception in this block is only printed, so the callback is skipped
                        // and isRouteDrawn stays false.
                        showAllRoutePointsCallback(queryAll)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Updates the refresh time on each start. If the minimum distance was reached but no remote
     * run is active, the track view model is told the run has stopped.
     */
    override fun onStart() {
        super.onStart()
        refreshTime()

        if (dbViewModel.isAchieveMinDistance()) {
            if (!dbViewModel.isStartRunRemote) {
                myTrackViewModel.onRunStopped()
            }
        }

    }



    /**
     * Shows the current time formatted as month-day hour:minute.
     */
    private fun refreshTime() {

        // 设置刷新时间
        bindingInclude.txtRefreshTime.text =
            TimeUtils.getNowString(TimeUtils.getSafeDateFormat("MM-dd HH:mm"))


    }


    /**
     * Configures the map once per view: satellite type, zoom 10, a custom location source and
     * gestures. It also registers the load, click, touch, camera, marker and info-window
     * listeners. Until the avatar loads, the own marker has a null icon.
     */
    private fun setUpMap() {
        aMap = mMapView.map

        //默认状态的按钮样式,就用户来说 就 标准的点击后的样式
        var drawable = resources.getDrawable(
            R.drawable.ic_biaozhun,
            null
        )
        bindingInclude.txtChangeType.setImageDrawable(drawable)
        changeType = 0

        bindingInclude.txtRefreshTime.setTextColor(Color.WHITE)
        bindingInclude.txtClimbChart.setTextColor(Color.WHITE)

        aMap.mapType = AMap.MAP_TYPE_SATELLITE

        // 初始化界面视野
        aMap.moveCamera(CameraUpdateFactory.zoomTo(10f))

        //观察者设置
        ProfileViewModel(Utils.getApp()).avatarLiveData.observe(this) {
            // Each avatar emission builds two marker images from layouts: a plain one, then an
            // arrow one reusing the plain one's bitmap.
            val markerView = View.inflate(context, R.layout.view_map_marker_me, null)
            val avatarImageView =
                markerView.findViewById<ImageView>(R.id.imgMyAvatar)

            ImageUtil.loadSmallAvatar(it, avatarImageView) {
                myMarkerBitmapDescriptor = BitmapDescriptorFactory.fromView(markerView)
                myMarkerBitmapDescriptor?.let {
                    val markerInflate = View.inflate(
                        context, R.layout.view_map_marker_me_arrow, null
                    )
                    val imgMyAvatar = markerInflate.findViewById<ImageView>(R.id.imgMyAvatar)
                    imgMyAvatar.setImageBitmap(it.bitmap)
                    myMarkerArrowDescriptor = BitmapDescriptorFactory.fromView(markerInflate)

                    // From here on the own marker uses the arrow image. showMyLocation re-adds the
                    // marker with it, and setMyLocationStyle gives the map's location layer the
                    // same image.
                    myMarkerBitmapDescriptor = myMarkerArrowDescriptor
                    showMyLocation()
                    setMyLocationStyle()
                }
            }
        }

        aMap.setLocationSource(myLocationSource)
        aMap.uiSettings.apply {
            isRotateGesturesEnabled = true
            isMyLocationButtonEnabled = false
            isZoomControlsEnabled = false
            isCompassEnabled = false
            isTiltGesturesEnabled=false
            isZoomGesturesEnabled = true
            isScaleControlsEnabled = true
            setLogoBottomMargin(getDimensionPixelSize(R.dimen.dp_25))
        }
        aMap.showBuildings(false)
        playerAggregationVM.setMapHandler(AMapViewModel(aMap))

        // The track LiveData is observed only here, so no polyline is added before the map can
        // take overlays.
        aMap.setOnMapLoadedListener {
            isMapLoaded = true

            // 如果数据已经加载好，现在绘制路线
            if (isRouteDataLoaded) {
                showAllRoutePoints {
                    isRouteDrawn = true
                    fullView()
                }
            }
            myTrackViewModel.polylineOptionsLD.observe(this) {
                polyline = aMap.addPolyline(it)
            }
            // Options are re-applied before the points are set, so style changes and new points
            // land together. Nothing happens until the polyline exists.
            myTrackViewModel.pointListVD.observe(this) {
                myTrackViewModel.polylineOptionsLD.value?.let { options -> polyline?.setOptions(options) }
                polyline?.points = it
            }
        }
        // A map click that comes within 100 ms of a marker click is ignored. Otherwise the adapter
        // that the marker just installed would be reset. Example: a marker click at t and a map
        // click at t + 50 ms keeps the adapter.
        aMap.setOnMapClickListener {
            if (markerClickTime + 100 < System.currentTimeMillis()) {
                aMap.setInfoWindowAdapter(null)
                KeyboardUtils.hideSoftInput(activity)
            }
        }

        // Any drag switches the location style to type 5, the type setMyLocationStyle starts with,
        // and shows the focus icon on the own-location button. The marker is then turned to the
        // last raw bearing, or 0 if there is none.
        aMap.setOnMapTouchListener { motionEvent ->
            synchronized(aMap) {
                val action = motionEvent.action
                if (action == MotionEvent.ACTION_MOVE) {
                    val myLocationStyle1 = aMap.myLocationStyle
                    if (myLocationStyle1 == null || myLocationStyle1.myLocationType != 5) {
                        val myLocationStyle = aMap.myLocationStyle
                        myLocationStyle?.myLocationType(5)
                        aMap.myLocationStyle = myLocationStyle
                        binding.btnMyLocation.setImageResource(R.drawable.ic_map_focus)
                        //转向箭头
                        myLocationMarker?.rotateAngle = lastAMapLocation?.bearing ?: 0f
                    }
                }
            }
        }
        aMap.addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition) {
                // The compass image turns opposite to the map bearing, so it keeps pointing north.
                // Example: a bearing of 30 gives -30.
                bindingInclude.imgCompass.rotation = -cameraPosition.bearing
                // The zoom drives showTurningPoints. The map starts at zoom 10, below the 11
                // threshold, so turning markers first appear once the user zooms in to 11.
                currentZoom = cameraPosition.zoom
                showTurningPoints()
                playerAggregationVM.onCameraChange(mContext, currentZoom)
            }

            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {

            }

        })
        // Checks the marker kinds in order: supply points, checkpoints, players, rescuers. A match
        // installs that kind's info-window adapter and returns false, which leaves the map's
        // default click handling, including the info window, in place. No match returns true and
        // consumes the click.
        aMap.addOnMarkerClickListener { marker ->
            markerClickTime = System.currentTimeMillis()

            // Supply and checkpoint markers are recognised by snippet and exact position, so a
            // marker with the right snippet at an unlisted position falls through to the later
            // checks.
            if (marker.snippet == "SP") {
                val punchOutPoint = traceNavigateViewModel.supplyPoints.find { it.latLng == marker.position }

                if (punchOutPoint != null) {
                    val supplyPointInfoWindowAdapter = SPInfoWindowAdapter(punchOutPoint)
                    aMap.setInfoWindowAdapter(supplyPointInfoWindowAdapter)
                    return@addOnMarkerClickListener false
                }
            }

            if (marker.snippet == "CP") {
                val points = traceNavigateViewModel.punchOutPoints.map {
                    it.latLng
                }

                if (points.contains(marker.position)) {
                    val cpPointInfoWindowAdapter = CPPointInfoWindowAdapter()
                    cpPointInfoWindowAdapter.cpPointInfoBeanList = traceNavigateViewModel.punchOutPoints
                    aMap.setInfoWindowAdapter(cpPointInfoWindowAdapter)
                    return@addOnMarkerClickListener false
                }
            }
            // Players are matched by exact latitude and longitude equality with the marker
            // position.
            val playerPosition = traceNavigateViewModel.playerPositionListLiveData.value?.find {
                it.latitude == marker.position.latitude && it.longitude == marker.position.longitude
            }
            if (playerPosition != null) {
                // isHead is true only when the marker sits exactly on the first point of the route
                // list.
                val isHead = traceNavigateViewModel.pointsList.indexOf(marker.position) == 0
                val infoWindowAdapter = PlayerInfoWindowAdapter(false, isHead)
                infoWindowAdapter.playerInfoBeanList = (
                    mutableListOf(
                        PlayerInfoBean(
                            playerPosition.prefix,
                            playerPosition.name,
                            playerPosition.getLatitudeNotNull(),
                            playerPosition.getLongitudeNotNull(),
                            playerPosition.height
                        )
                    )
                )
                aMap.setInfoWindowAdapter(infoWindowAdapter)

                // The picked player is also sent to the climb chart as a single named point. A
                // null or empty height counts as 0.0.
                heightLineChartViewModel?.let {
                    val coordinate = Coordinate()
                    coordinate.latitude = playerPosition.getLatitudeNotNull().toFloat()
                    coordinate.longitude = playerPosition.getLongitudeNotNull().toFloat()
                    coordinate.height =
                        (if (playerPosition.height.isNullOrEmpty()) "0.0" else playerPosition.height)!!.toFloat()

                    val point = coordinate
                    point.cpName = playerPosition.name
                    it.getPointPosition(
                        mutableListOf(point)
                    )
                }

                return@addOnMarkerClickListener false
            }

            // Rescuers are found by marker identity and then by exact position in the latest
            // rescuer list.
            val markerPosition = rescuerMarkers.find { it == marker }
            if (markerPosition != null) {
                val punchOutPoint = traceNavigateViewModel.rescueWorkersLiveData.value?.find {
                    it.latLng == markerPosition.position
                }

                if (punchOutPoint != null) {
                    val rescuerInfoWindowAdapter = RescuerInfoWindowAdapter(punchOutPoint)
                    aMap.setInfoWindowAdapter(rescuerInfoWindowAdapter)
                    return@addOnMarkerClickListener false
                }
            }

            return@addOnMarkerClickListener true

        }

        // The own marker's window re-shows itself after a click, which also refreshes its text.
        // Navigation to the start point opens only once the start time has passed. Other windows
        // are treated as rescuers for calling.
        aMap.addOnInfoWindowClickListener { marker ->
            if (marker.snippet == "remaining_time") {
                if (isStartGameInfoViewShow()) {
                    openThirdMap()
                }
                marker.showInfoWindow()
                return@addOnInfoWindowClickListener
            }

            val localMarker =
                traceNavigateViewModel.rescueWorkersLiveData.value?.find {
                    it.latLng == marker.position
                }
            // A rescuer with no number gets a toast. With CALL_PHONE granted, the call starts
            // directly. Otherwise permission is requested, and if it is refused the number is only
            // put into the dialer.
            if (localMarker != null && localMarker.mobile.isNullOrEmpty()) {
                shortToast("没有电话号码")
                return@addOnInfoWindowClickListener
            }
            localMarker?.let {
                if (ActivityCompat.checkSelfPermission(
                        mContext,
                        Manifest.permission.CALL_PHONE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    PhoneUtils.call(localMarker.mobile!!)
                    return@addOnInfoWindowClickListener
                }

                //申请权限
                XXPermissions.with(mContext)
                    .permission(Permission.CALL_PHONE)
                    .request { _, all ->
                        if (all) {
                            PhoneUtils.call(localMarker.mobile!!)
                        } else {
                            PhoneUtils.dial(localMarker.mobile!!)
                        }
                    }
            }
        }
    }

    /**
     * Replaces the own marker with a fresh one at lastPosition. The remaining_time snippet ties it
     * to the adapter installed by showRemainingTimeInfoWindow and to the info-window click
     * listener.
     */
    private fun showMyLocation() {
        myLocationMarker?.remove()
        myLocationMarker = null
        // 添加自己位置marker
        myLocationMarker = aMap.addMarker(MarkerOptions().apply {
            position(lastPosition)
            title("我")
            snippet("remaining_time")
            icon(myMarkerBitmapDescriptor)
            anchor(0.5F, 0.5F)
            zIndex(3F)
        })
        showRemainingTimeInfoWindow()
    }

    /**
     * Installs an adapter that renders only the own marker's window. Any other marker shown while
     * it is active gets an empty View. Marker clicks and map clicks replace this adapter.
     */
    private fun showRemainingTimeInfoWindow() {
        myLocationMarker?.let {
            aMap.setInfoWindowAdapter(object : AMap.InfoWindowAdapter {
                override fun getInfoWindow(marker: Marker?): View? {
                    return getInfoContents(marker) ?: View(mContext)
                }

                override fun getInfoContents(marker: Marker?): View? {
                    Timber.d("marker snippet ${marker?.snippet}")
                    // The text is rebuilt on every render, so calling showInfoWindow again
                    // refreshes the remaining time. The foot and arrow icons show only before the
                    // start.
                    return if (marker?.snippet == "remaining_time") {
                        val remainingTimeInfoView = View.inflate(
                            mContext, R.layout.view_remaining_time_info, null
                        )
                        val txtRemainingTime =
                            remainingTimeInfoView.findViewById<TextView>(R.id.txtRemainingTime)
                        val isStartGame = isStartGameInfoViewShow()
                        txtRemainingTime.text = calculateRemainingTimeText(isStartGame)
                        remainingTimeInfoView.findViewById<ImageView>(R.id.imgFoot).visibility =
                            if (isStartGame) View.GONE else View.VISIBLE
                        remainingTimeInfoView.findViewById<ImageView>(R.id.imgArrow).visibility =
                            if (isStartGame) View.GONE else View.VISIBLE
                        remainingTimeInfoView
                    } else null
                }
            })
            it.showInfoWindow()
        }
    }

    //前往比赛起点
    fun openThirdMap() {
        // Uses the start point stored by showAllRoutePoints. Either value missing or empty means
        // nothing happens.
        val goToStartPointLat = EasyStorer.get("goToStartPointLat", "")
        val goToStartPointLon = EasyStorer.get("goToStartPointLon", "")
        Timber.d("openThirdMap $goToStartPointLat, $goToStartPointLon")
        if (goToStartPointLat.isNullOrEmpty() || goToStartPointLon.isNullOrEmpty()) {
            return
        } else {
            MapNavigationHelper.gotoThirdPartMaps(
                mContext,
                "比赛起点",
                goToStartPointLon,
                goToStartPointLat
            )
        }
    }

    /**
     * Re-renders the own marker's window only if it is already open, so location updates never pop
     * it open on their own.
     */
    private fun updateRemainingTimeInfoWindow() {
        myLocationMarker?.let {
            if (it.isInfoWindowShown) {
                it.showInfoWindow()
            }
        }
    }

    /**
     * A start time that yields timestamp 0 counts as not started, whatever the clock says.
     */
    private fun isStartGameInfoViewShow(): Boolean {
        val gameStartTime = EasyStorer.get("gameStartTime", "")
        val startTimeStamp = DateUtils.getTimeStamp(gameStartTime)
        //开始时间有效且当前时间已过开始时间
        return startTimeStamp != 0L && System.currentTimeMillis() > startTimeStamp
    }

    /**
     * After the start, it shows the stored remaining distance at an assumed 2 m/s. Before the
     * start, it shows the straight-line distance from the saved current position to the start
     * point at 1 m/s. Missing values give placeholder text.
     */
    private fun calculateRemainingTimeText(isStartGame: Boolean): String {
        //计算剩余时间
        if (isStartGame) {
            //比赛开始 判断是否到达终点
            val goToEndTotalDistance = EasyStorer.get("goToEndTotalDistance", "")
            val goToEndCompleteDistance = EasyStorer.get("goToEndCompleteDistance", "0")
            Timber.d("calculateRemainingTimeText $goToEndTotalDistance / $goToEndCompleteDistance")
            if (goToEndTotalDistance.isNotNullOrEmpty() && goToEndCompleteDistance.isNotNullOrEmpty()) {
                val allDistance = goToEndTotalDistance.toDouble()
                val completeDistance = goToEndCompleteDistance.toDouble()
                val remainingDistance = allDistance - completeDistance
                // A completed distance larger than the total clamps to 0. Example: total 10000 and
                // complete 4000 leave 6000 m, which gives 3000 s.
                val realValue = if (remainingDistance < 0) 0.0 else remainingDistance
                val remainingSecond = (realValue / 2f).toLong()//2米每秒
                Timber.d("calculateRemainingTimeText $realValue, $remainingSecond")
                return "${StringUtil.getDistanceStr(realValue)} 预计${StringUtil.getTimeStr(remainingSecond)}"
            } else {
                return "--公里 预计--分钟"
            }
        } else {
            //比赛未开始 计算距离起点的路程
            val startLat = EasyStorer.get("goToStartPointLat", "")
            val startLon = EasyStorer.get("goToStartPointLon", "")
            val currentLat = EasyStorer.get("goToStartPointCurrentLat", "")
            val currentLon = EasyStorer.get("goToStartPointCurrentLon", "")
            Timber.d("calculateRemainingTimeText $startLat, $startLon, $currentLat, $currentLon")
            if (startLat.isNullOrEmpty() || startLon.isNullOrEmpty() || currentLat.isNullOrEmpty() || currentLon.isNullOrEmpty()) {
                return "预计--公里 --分钟"
            }
            try {
                val startPosition = LatLng(startLat.toDouble(), startLon.toDouble())
                val currentPosition = LatLng(currentLat.toDouble(), currentLon.toDouble())
                val remainingDistance = AMapUtils.calculateLineDistance(startPosition, currentPosition)
                // Example: 1500 m from the start gives 1500 s. Unparsable stored values go to the
                // catch and return the placeholder.
                val remainingSecond = (remainingDistance / 1f).toLong()//1米每秒
                Timber.i(
                    "calculateRemainingTimeText start: $startPosition end: $currentPosition $remainingDistance 米 $remainingSecond 秒"
                )
                return "预计${StringUtil.getDistanceStr(remainingDistance.toDouble())} ${StringUtil.getTimeStr(remainingSecond)}"
            } catch (exception: Exception) {
                exception.printStackTrace()
                return "预计--公里 --分钟"
            }
        }
    }

    /**
     * Sets the map's location layer to the arrow image with a transparent accuracy circle. Before
     * the avatar loads, the arrow descriptor is still null.
     */
    private fun setMyLocationStyle() {
        with(MyLocationStyle()) {
            anchor(0.5f, 0.59f)//朝向箭头的锚点
            myLocationIcon(myMarkerArrowDescriptor)//朝向箭头的位图
            myLocationType(5)//定位模式
            //以下三个不显示定位蓝点
            radiusFillColor(Color.argb(0, 0, 0, 0))//定位精度圆圈的填充颜色
            strokeColor(Color.argb(0, 0, 0, 0))//定位精度圆圈的边框颜色
            strokeWidth(0f)//定位精度圆圈的边框宽度
            aMap.myLocationStyle = this
        }
    }

    private fun showSearchedPlayers(searchPlayers: List<SearchPlayerBean>) {
        // The adapter is created once and reused across searches. Its callback either toggles
        // following of the user or picks them, putting the name in the field with the cursor at
        // the end.
        searchPlayerFocusAdapter ?: let {
            searchPlayerFocusAdapter = SearchPlayerFocusAdapter(
                requireContext()
            ) { player, isFollow ->
                if (isFollow) {
                    //选择关注、取消关注
                    traceNavigateViewModel.followPlayer(player.to_user_id, player.checked)
                } else {
                    //点中选择
                    selectFollowPlayerId = player.id
                    player.username?.let { username ->
                        bindingInclude.editPlayerName.setText(username)
                        bindingInclude.editPlayerName.setSelection(username.length)//焦点跳到文字尾
                    }
                    playerListPopupWindow?.dismiss()
                }
            }
        }
        searchPlayerFocusAdapter?.setData(searchPlayers)
        // A new modal popup is built on every search result. Dismissing it, whether by a pick or
        // otherwise, re-fetches the player list.
        val popupWindow = ListPopupWindow(requireContext()).apply {
            isModal = true//模态框获得焦点
            anchorView = bindingInclude.editPlayerName
            verticalOffset = 20//垂直方向偏移
            setAdapter(searchPlayerFocusAdapter)
            setOnDismissListener {
                // 弹窗关闭时的回调
                traceNavigateViewModel.getPlayers()
            }
        }
        popupWindow.show()
        playerListPopupWindow = popupWindow
    }

    //刷新选手位置
    private fun showPlayers(playerPositions: List<PlayerPositionBean>) {
        // Clears the pick from the last search after each new player list arrives, and updates the
        // refresh time.
        playerAggregationVM.showPlayers(playerPositions, mContext)
        //最后清除之前选择的暂时设
        selectFollowPlayerId = 0L
        refreshTime()
    }


    /**
     * Removes all previous rescuer markers at once, then loads each avatar asynchronously. Markers
     * are added in one batch when the last callback for the current list completes.
     */
    private fun showRescuers(rescuerPositions: List<RescueWorkerBean>?) {
        rescuerMarkerOptions.clear()
        rescuerMarkers.forEach {
            it.remove()
        }
        rescuerMarkers.clear()
        // Example: a second call while avatars from the first are still loading raises the
        // generation from 1 to 2. The late callbacks from call 1 then return without adding
        // options.
        val generation = ++rescuerLoadGeneration
        rescuerPositions?.let {
            it.forEachIndexed { index, rescuerPosition ->
                val markerView = View.inflate(context, R.layout.view_map_marker_rescuer, null)
                val imgRescuerAvatar =
                    markerView.findViewById<ImageView>(R.id.imgRescuerAvatar)
                ImageUtil.loadSmallAvatar(rescuerPosition.head_img, imgRescuerAvatar) {
                    if (generation != rescuerLoadGeneration) return@loadSmallAvatar
                    val rescuerMakerBitmapDescriptor = BitmapDescriptorFactory.fromView(markerView)
                    rescuerMarkerOptions.add(MarkerOptions().apply {
                        title(rescuerPosition.username)
                        position(rescuerPosition.latLng)
                        icon(rescuerMakerBitmapDescriptor)
                        anchor(0.5f, 0.7f)
                        zIndex(3F)
                        setInfoWindowOffset(
                            getDimensionPixelSize(R.dimen.dp_7),
                            getDimensionPixelSize(R.dimen.dp_48)
                        )
                    })
                    //最后一个已经添加完成
                    if (rescuerMarkerOptions.size == it.size) {
                        // Markers reach the map in one batch, when the last avatar callback of
                        // the current list runs. An empty or null list adds none.
                        rescuerMarkers.addAll(aMap.addMarkers(rescuerMarkerOptions, false))
                    }
                }
            }
        }
    }

    /**
     * Arrays hold longitude then latitude. Identical start and end get one combined marker. If
     * both are null, contentEquals is true and nothing is added.
     */
    private fun showStartEndPoint(goToStartPoint: Array<Double>?, goToEndPoint: Array<Double>?) {
        val options = arrayListOf<MarkerOptions>()
        if (goToStartPoint.contentEquals(goToEndPoint)) {
            goToStartPoint?.let {
                val startEndPoint: BitmapDescriptor =
                    BitmapDescriptorFactory.fromResource(R.drawable.img_start_end_mark)
                options.add(MarkerOptions().apply {
                    position(LatLng(it[1], it[0]))
                    icon(startEndPoint)
                    anchor(0.1f, 1f)
                    zIndex(1F)
                })
            }
        } else {
            goToStartPoint?.let {
                val startPoint = BitmapDescriptorFactory.fromResource(R.drawable.img_start_mark)
                options.add(MarkerOptions().apply {
                    position(LatLng(it[1], it[0]))
                    icon(startPoint)
                    anchor(0.1f, 1f)
                    zIndex(1F)
                })
            }
            goToEndPoint?.let {
                val endPoint = BitmapDescriptorFactory.fromResource(R.drawable.img_end_mark)
                options.add(MarkerOptions().apply {
                    position(LatLng(it[1], it[0]))
                    icon(endPoint)
                    anchor(0.1f, 1f)
                    zIndex(1F)
                })
            }
        }
        if (options.isNotEmpty()) {
            aMap.addMarkers(options, false)
        }
    }


    /**
     * 打卡点
     */
    private fun findPunchOuts() {
        // Links each checkpoint to a route index for the climb chart. An exact match with a route
        // point is used when there is one; otherwise the nearest route point within 100 m is used.
        climbChartCPData.clear()
        traceNavigateViewModel.punchOutPoints.forEach { punchOut ->
            val haiba = punchOut.haiba
            val latLng = punchOut.latLng
            if (latLng != null) {
                var x = traceNavigateViewModel.pointsList.indexOf(latLng)
                if (x == -1) {   // 匹配最近点
                    // Example: a checkpoint whose closest route point is 140 m away keeps x = -1,
                    // because only points closer than 100 m replace it.
                    var minDis = 100F
                    traceNavigateViewModel.pointsList.forEachIndexed { index, track ->
                        val distance = AMapUtils.calculateLineDistance(track, latLng)
                        if (minDis > distance) {//距离最小
                            x = index
                            minDis = distance
                        }
                    }
                }

                val coordinate = Coordinate()
                coordinate.latitude = latLng.latitude.toFloat()
                coordinate.longitude = latLng.longitude.toFloat()
                coordinate.height = haiba
                coordinate.x = x  // index序号用来定位地图坐标位置
                coordinate.cpName = punchOut.name
                climbChartCPData.add(coordinate)
            }
        }


        // The chart update is posted to the main thread through the fragment's lifecycle scope.
        lifecycleScope.launch(Dispatchers.Main) {
            heightLineChartViewModel?.setCPPoints(climbChartCPData)
        }

    }


    /**
     * 省电模式的打卡点
     */
    private fun showSaveBatteryPunchOuts(cpList: MutableList<CpResultFinal>) {
        val markers = mutableListOf<MarkerOptions>()
        cpList.forEachIndexed { index, crf ->


            val punchOutView = View.inflate(context, R.layout.view_map_marker_player_name, null)
            val txtPunchOutName =
                punchOutView.findViewById<TextView>(R.id.txtPlayerName)
            txtPunchOutName.text = String.format(
                Locale.getDefault(), "%d、%s",
                index + 1, crf.cp_name
            )

            markers += MarkerOptions().apply {
                title(crf.cp_name)
                position(LatLng(crf.latitude, crf.longitude))
                icon(BitmapDescriptorFactory.fromView(punchOutView))
                zIndex(1f)
            }


        }

        if (markers.isNotEmpty()) aMap.addMarkers(ArrayList(markers), false)
    }

    /**
     * Skips when markers are already shown for this drawing or the zoom is below 11. Example: at
     * zoom 10.5 nothing happens; at 11 all turning markers are added once.
     */
    private fun showTurningPoints() {

        if (isTurningMarkerShown ||
            currentZoom < showTurningMarkerThreshold
        ) return
        else isTurningMarkerShown = true
        val markers = mutableListOf<MarkerOptions>()
        traceNavigateViewModel.turningPoints.forEach { turningPoint ->
            val turningPointView = View.inflate(context, R.layout.view_map_marker_turning, null)
            val txtTurningPoint = turningPointView.findViewById<TextView>(R.id.txtTurningPoint)
            txtTurningPoint.text = turningPoint.name

            markers += MarkerOptions().apply {
                position(turningPoint.latLng)
                title(turningPoint.name)
                icon(BitmapDescriptorFactory.fromView(turningPointView))
                anchor(0.5f, 1.0f)
                zIndex(1f)
            }
        }

        if (markers.isNotEmpty()) aMap.addMarkers(ArrayList(markers), false)
    }


    /**
     * 行进路线
     */
    fun showRoute() {
        // Draws the textured route line and a numbered marker for each kilometer point. It is not
        // called from the code in this class.
        aMap.addPolyline(
            PolylineOptions().apply {
                var fp = BitmapDescriptorFactory.fromResource(R.drawable.trace_line_texture)
                setPoints(traceNavigateViewModel.pointsList)
                setCustomTexture(fp)
                lineCapType(PolylineOptions.LineCapType.LineCapRound)
                lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                width(20f)
            }
        )

        var markers = arrayListOf<MarkerOptions>()
        traceNavigateViewModel.kilometerPoints.forEach { kilometerPoint ->
            val kilometerView = View.inflate(context, R.layout.view_map_kilometer_number, null)
            val kilometerNumberTextView =
                kilometerView.findViewById<TextView>(R.id.txtKilometerNumber)
            // Kilometer labels drop a trailing km in any case: 5KM becomes 5.
            kilometerNumberTextView.text =
                kilometerPoint.name?.lowercase(Locale.ROOT)?.removeSuffix("km")
            var mb = MarkerOptions()
                .position(kilometerPoint.latLng)
                .title(kilometerPoint.name)
                .icon(BitmapDescriptorFactory.fromView(kilometerView))
                .anchor(0.5f, 0.5f)

            markers += mb
        }
        if (markers.isNotEmpty()) aMap.addMarkers(markers, false)
    }

    /**
     * 显示每个点间的距离
     *   距离+总距离
     */
    private fun showRouteDistance() {
        if (isShowRouteDistance) return
        else isShowRouteDistance = true
        val markers = mutableListOf<MarkerOptions>()

        var total = 0F
        traceNavigateViewModel.pointsList.forEachIndexed() { index, lgn ->
            var distance = 0F
            val punchOutView = View.inflate(context, R.layout.view_map_marker_player_name, null)
            val txtPunchOutName =
                punchOutView.findViewById<TextView>(R.id.txtPlayerName)
            // The first point has no predecessor, so both of its numbers are 0. Each later point
            // adds its straight-line distance from the previous point to the running total shown
            // beside it.
            if (index > 0) {
                distance = AMapUtils.calculateLineDistance(
                    traceNavigateViewModel.pointsList[index - 1],
                    lgn
                )
                total += distance
            }
            txtPunchOutName.text = String.format(
                Locale.getDefault(), "%d、%.2f、%.2f",
                index + 1, distance, total
            )

            markers += MarkerOptions().apply {
                position(LatLng(lgn.latitude, lgn.longitude))
                icon(BitmapDescriptorFactory.fromView(punchOutView))
                zIndex(1f)
            }

        }

        if (markers.isNotEmpty()) aMap.addMarkers(ArrayList(markers), false)
    }



    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btnFamilyDefence -> {
                val id = MMKV.defaultMMKV().getInt("signupId", 0)
                // Requests share-card data with the fixed arguments shown and the stored signup
                // id. The result opens ShareDialog2 through shareCardInfoLiveData.
                traceNavigateViewModel.getShareCardInfo("13", null, id.toString())
            }

            R.id.btnEmulateNavigate -> {
                //如果没有开启语音导航 提示一下
                if (!emulateNaviViewModel.isEmulateNavigate) {
                    // Turning emulation on requires voice navigation, which defaults to on.
                    // Turning it off is never blocked.
                    if (!EasyStorer.get("isBroadcastNavi", true)) {
                        shortToast("请先开启语音导航")
                        return
                    }
                }
                // After switching, the button text, the speed controls and the speed value follow
                // the new state.
                emulateNaviViewModel.switchEmulate()

                binding.btnEmulateNavigate.text = if (emulateNaviViewModel.isEmulateNavigate) "关闭模拟导航" else "开启模拟导航"
                binding.linearEmulateControl.visibility = if (emulateNaviViewModel.isEmulateNavigate) View.VISIBLE else View.GONE
                binding.txtEmulateSpeed.text = emulateNaviViewModel.stepSpeed.toString()
                showRouteDistance()
            }

            R.id.btnMyLocation -> {
                lastPosition?.let {
                    val myLocationStyle = aMap.myLocationStyle
                    // Toggles between following the location with rotation and rotating the map.
                    // In map-rotate mode the marker angle resets to 0, and in the other mode it
                    // takes the last bearing. The camera then centers on lastPosition; without a
                    // fix it shows a toast.
                    if (myLocationStyle != null && myLocationStyle.myLocationType == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE) {
                        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_MAP_ROTATE)
                        binding.btnMyLocation.setImageResource(R.drawable.btn_run_map_follow)
                        myLocationMarker?.rotateAngle = 0f
                    } else {
                        myLocationStyle?.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
                        binding.btnMyLocation.setImageResource(R.drawable.ic_map_focus)
                        aMap.myLocationStyle = myLocationStyle
                        myLocationStyle?.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE)
                        myLocationMarker?.rotateAngle = lastAMapLocation?.bearing ?: 0f
                    }
                    aMap.myLocationStyle = myLocationStyle
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(it))
                } ?: shortToast("正在定位，请稍候")
            }


            R.id.btnEmulatePlus -> {
                // Speed steps go 1, 10, 20, 30 and so on; from 1 the next step is 10, not 11.
                if (emulateNaviViewModel.stepSpeed == 1) {
                    emulateNaviViewModel.stepSpeed = 10
                } else {
                    emulateNaviViewModel.stepSpeed += 10
                }
                binding.txtEmulateSpeed.text = emulateNaviViewModel.stepSpeed.toString()
            }

            R.id.btnEmulateMinus -> {
                // Going down mirrors that: any speed of 10 or less becomes 1, so 20 goes to 10 and
                // 10 goes to 1.
                if (emulateNaviViewModel.stepSpeed <= 10) {
                    emulateNaviViewModel.stepSpeed = 1
                } else {
                    emulateNaviViewModel.stepSpeed -= 10
                }
                binding.txtEmulateSpeed.text = emulateNaviViewModel.stepSpeed.toString()
            }

            // Hides the chart fragment, if it exists, and brings back the chart button and the
            // emulation row.
            R.id.btnCloseClimbChart -> {
                bindingInclude.txtClimbChart.visibility = View.VISIBLE
                bindingInclude.frameClimbChart.visibility = View.GONE
                binding.linearEmulate.visibility = View.VISIBLE
                childFragmentManager.beginTransaction().apply {
                    heightLineChartFragment?.let {
                        heightLineChartFragment?.let { hide(it) }?.commit()
                    }
                }
            }

            R.id.txtClimbChart -> {
                bindingInclude.txtClimbChart.visibility = View.INVISIBLE
                bindingInclude.frameClimbChart.visibility = View.VISIBLE
                // 开启模拟导航 stands over the chart's left end: it is hidden while the chart is open
                binding.linearEmulate.visibility = View.INVISIBLE
                childFragmentManager.beginTransaction().apply {
                    // The chart fragment is created and added once, then only shown or hidden on
                    // later clicks.
                    if (heightLineChartFragment == null) {
                        HeightLineChartFragment().also { heightLineChartFragment = it
                            add(R.id.frameClimbChart, it) }
                    }
                    show(heightLineChartFragment!!)
                }.commit()
            }

            R.id.ivAllowBgRun -> {
                showAllowBgRun()
            }

            R.id.txtFullView -> {
                // Refuses only when there are no route points and the player list is null or
                // empty.
                if (traceNavigateViewModel.pointsList.isEmpty() && (traceNavigateViewModel.playerPositionListLiveData.value?.isEmpty() != false)) {
                    shortToast("没有轨迹路线")
                    return
                }
                fullView()
            }

            R.id.txtChangeType -> {
                // Switches between satellite with white labels and the normal map with
                // primary-colored labels. In both cases it closes the filter popup and makes the
                // map visible.
                if (changeType == 0) {
                    changeType = 1
                    popupChangeMapType?.dismiss()
                    val color = ColorUtils.getColor(R.color.text_color_primary)
                    val drawable = resources.getDrawable(R.drawable.ic_weixing, null)
                    bindingInclude.txtChangeType.setImageDrawable(drawable)
                    bindingInclude.txtRefreshTime.setTextColor(color)
                    bindingInclude.txtClimbChart.setTextColor(color)
                    aMap.mapType = AMap.MAP_TYPE_NORMAL

                    mMapView.visibility = View.VISIBLE

                } else {
                    changeType = 0
                    popupChangeMapType?.dismiss()
                    val drawable = resources.getDrawable(R.drawable.ic_biaozhun, null)
                    bindingInclude.txtChangeType.setImageDrawable(drawable)
                    bindingInclude.txtRefreshTime.setTextColor(Color.WHITE)
                    bindingInclude.txtClimbChart.setTextColor(Color.WHITE)
                    aMap.mapType = AMap.MAP_TYPE_SATELLITE
                    mMapView.visibility = View.VISIBLE
                }
            }

            // The spin always lasts one second and ends with a success toast, regardless of how
            // getPackageList turns out.
            R.id.btnRefresh -> {
                startRotation()
                traceNavigateViewModel.getPackageList()
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(1000)
                    stopRotation()
                    shortToast("刷新成功")
                }
            }

            R.id.linearCompass -> {
                // Resets the map bearing to 0, so north points up.
                aMap.animateCamera(CameraUpdateFactory.changeBearing(0f))
            }

            R.id.txtSelectWatchType -> {
                val inflate = View.inflate(context, R.layout.menu_map_type_select, null)

                setOnClickListener(
                        inflate.findViewById<View>(R.id.menuItemStandardMap),
                        inflate.findViewById<View>(R.id.menuItemSatelliteMap),
                        )
                val layoutManager = LinearLayoutManager(context)
                menuItemFollowPeople = inflate.findViewById(R.id.menuItemFollowPeople)
                menuItemFollowPeople.layoutManager = layoutManager
                followPeopleAdapter = FollowPeopleAdapter()
                menuItemFollowPeople.adapter = followPeopleAdapter
                followPeopleAdapter.setList(followPeopleBeanList)
                // Each tap flips one entry, redraws the list and its label, and re-fetches players
                // with the new filter.
                followPeopleAdapter.setOnItemChildClickListener { _, _, position ->
                    followPeopleBeanList[position].apply {
                        isSelect = !isSelect
                    }
                    followPeopleAdapter.setList(followPeopleBeanList)
                    bindingInclude.txtSelectWatchType.text = traceNavigateViewModel.getFollowPeopleSelectText(followPeopleBeanList)
                    traceNavigateViewModel.getPlayers()
                }
                // The popup height scales with the entry count. Example: 3 entries give 3 × dp_49.
                popupChangeMapType = PopupWindow(
                        inflate,
                        resources.getDimensionPixelSize(R.dimen.dp_114),
                        resources.getDimensionPixelSize(R.dimen.dp_49) * followPeopleBeanList.size
                ).apply {
                    isOutsideTouchable = true
                    setOnDismissListener { bindingInclude.txtSelectWatchType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0) }
                    showAsDropDown(bindingInclude.txtSelectWatchType, 0, 20)
                }
                bindingInclude.txtSelectWatchType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0)
            }

            // Dismisses the placeholder without touching noTraceLiveData, so a later emission can
            // show it again.
            R.id.txtNoTrace -> {
                binding.txtNoTrace.visibility = View.GONE
                binding.txtNoTrace.background = null
                mMapView.visibility = View.VISIBLE
            }
        }
    }


    override fun immersionBarEnabled(): Boolean {
        return false
    }


    /**
     * Restores what the search action took away, so the field can be focused and typed in again,
     * and raises the keyboard.
     */
    private fun focusEdittext() {
        with(bindingInclude.editPlayerName) {
            setOnClickListener {
                this.isFocusable = true
                this.isFocusableInTouchMode = true
                this.requestFocus()
                this.isCursorVisible = true
                KeyboardUtils.showSoftInput()
            }
        }
    }

    /**
     * One full turn of the refresh button every 500 ms, repeating until stopRotation cancels it
     * and resets the angle.
     */
    private fun initRotation() {
        // 创建旋转动画
        rotationAnimator = ObjectAnimator.ofFloat(
            bindingInclude.btnRefresh,
            "rotation",
            0f,
            360f
        ).apply {
            duration = 500
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    private fun startRotation() {
        rotationAnimator.start()
        isRotating = true
    }

    private fun stopRotation() {
        rotationAnimator.cancel()
        isRotating = false
        bindingInclude.btnRefresh.rotation = 0f
    }


    /**
     * Builds the bounds off the main thread and moves the camera on it. Route points win when
     * present; otherwise it fits the player positions. The rect padding is 100 px left, right and
     * bottom, and 300 px at the top.
     */
    private fun fullView() {
        lifecycleScope.launch(Dispatchers.Default) {
            if (traceNavigateViewModel.pointsList.isEmpty() &&
                traceNavigateViewModel.playerPositionListLiveData.value.isNullOrEmpty()
            ) return@launch
            val boundsBuilder = LatLngBounds.builder()
            if (traceNavigateViewModel.pointsList.isNotEmpty()) {
                traceNavigateViewModel.pointsList.forEach { boundsBuilder.include(it) }
            } else {
                traceNavigateViewModel.playerPositionListLiveData.value?.forEach {
                    boundsBuilder.include(
                        it.getLatLng()
                    )
                }
            }

            val padding = CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), 100, 100, 300, 100)
            withContext(Dispatchers.Main) {
                aMap.moveCamera(padding)
            }
        }
    }




    override fun onResume() {
        super.onResume()
        Timber.d("onResume battery=" + FcfrtAppBhUtils.isIgnoringBatteryOptimizations(mContext))
        // On devices with the manufacturer value checked here, returning from settings with
        // battery optimizations ignored closes the background-run prompt if it is still showing.
        if (Build.MANUFACTURER.equals("xiaomi", true)) {
            if (FcfrtAppBhUtils.isIgnoringBatteryOptimizations(mContext)) {
                if (permissionDialog != null && permissionDialog!!.isShowing) {
                    permissionDialog!!.dismiss()
                }

            }
        }
        // Forwards resume to the MapView and reloads the package list each time the page resumes;
        // onPause cancels the refresh.
        mMapView.onResume()
        traceNavigateViewModel.getPackageList()
    }

    /**
     * Cancels refreshing and closes the search popup and the share dialog, then pauses the
     * MapView.
     */
    override fun onPause() {
        super.onPause()
        traceNavigateViewModel.cancelRefresh()
        playerListPopupWindow?.dismiss()
        mMapView.onPause()
        shareDialog?.dismiss()
    }


    /**
     * 销毁地图
     */
    override fun onDestroy() {
        // Clears the map and detaches the forever location observer before the fragment's own
        // teardown, then releases the map cache and the MapView.
        aMap.clear()
        locViewModel.aMapLocation.removeObserverNullable(locationForeverObserver)
        locationForeverObserver = null
        super.onDestroy()
        popupChangeMapType?.dismiss()
        aMap.removecache()
        mMapView.onDestroy()


    }

    /**
     * The prompt cannot be cancelled by tapping outside it. Only 去授权 opens the guidance and stops
     * the prompt from appearing on later views.
     */
    private fun showAllowBgRun() {
        permissionDialog =
            MessageDialog.Builder(requireContext()).setTitle("请允许后台运行")
                .setTitleIcon(R.mipmap.ic_warn)
                .setMessage("否则长时间待机系统可能会自动关闭进程,导致您的轨迹无法被追踪").setCancelable(false)
                .setConfirm("去授权").setCancel("暂不授权").setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        //统一弹出引导弹窗
                        permissionSettingViewModel.showAllowBgRunDialog(activity as ComponentActivity,true)
                    EasyStorer.put("isShownLinearAllowBgRun", false)
                    }

                }).show()
    }
}
