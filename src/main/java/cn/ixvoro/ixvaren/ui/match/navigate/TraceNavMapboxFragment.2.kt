package cn.ixvoro.ixvaren.ui.match.navigate

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentTraceNavigateBinding
import cn.ixvoro.ixvaren.db.bean.FollowPeopleBean
import cn.ixvoro.ixvaren.dialog.team.ShareDialog2
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.match.viewmodel.LFLocationViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.LFLocationViewModelFactory
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataDBViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataDBViewModelFactory
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.entity.ShareEnum
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer
import com.mapbox.maps.plugin.locationcomponent.LocationProvider
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.tencent.mmkv.MMKV
import com.ixrelin.map.utils.CoordinateConvert
import com.ixvaren.realtimelive.databinding.FragmentRealTimePointBinding
import com.ixvaren.realtimelive.viewModel.HeightLineChartViewModel
import com.ixvaren.realtimelive.viewModel.SupplyPointViewModel
import priv.songxusheng.easystorer.EasyStorer

class TraceNavMapboxFragment : BaseBindingViewFragment<FragmentTraceNavigateBinding>() {

    private lateinit var traceNavigateViewModel: TraceNavigateViewModel
    private lateinit var supplyPointViewModel: SupplyPointViewModel
    private var isRouteDrawn = false
    private var isMapLoaded = false
    private lateinit var bindingInclude: FragmentRealTimePointBinding
    private val followPeopleBeanList: MutableList<FollowPeopleBean> = ArrayList()
    private lateinit var types: ArrayList<Int>
    private lateinit var heightLineChartViewModel: HeightLineChartViewModel
    private var lastAMapLocation: AMapLocation? = null
    private var offlineOrTrackType = 0
    private var isDrawingRoute = false
    private lateinit var locViewModel: LFLocationViewModel
    private lateinit var dbViewModel: RunDataDBViewModel
    private lateinit var emulateNaviViewModel: EmulateNaviViewModel
    private var locationForeverObserver: Observer<AMapLocation>? = null
    lateinit var mapboxMap: MapboxMap

    // Feeds positions and bearings to the map's location puck
    private val locationProvider = object : LocationProvider {
        // Registering the same consumer twice adds it twice, and unregistering removes one
        // occurrence.
        private val consumers = mutableListOf<LocationConsumer>()

        fun getLocationConsumers(): List<LocationConsumer> = consumers

        override fun registerLocationConsumer(locationConsumer: LocationConsumer) {
            consumers.add(locationConsumer)
        }

        override fun unRegisterLocationConsumer(locationConsumer: LocationConsumer) {
            consumers.remove(locationConsumer)
        }
    }
    private var lastPosition: Point? = null
    private var viewAnnotationManager: ViewAnnotationManager? = null
    private lateinit var mMapView: MapView
    private var shareDialog: BaseDialog? = null

    // Sets up the map, the view models and the live data observers
    override fun initViews() {
        offlineOrTrackType = EasyStorer.get<Int>("offlineOrTrackType", 0)

        if (offlineOrTrackType == 2) {
            resetRefreshBtn()
        }

        mMapView = MapView(mContext)
        // -1 for both sizes is MATCH_PARENT.
        bindingInclude.frameMapView.addView(mMapView, -1, -1)

        viewAnnotationManager = mMapView.viewAnnotationManager
        setUpMap()

        setOnClickListener(
            bindingInclude.linearCompass,
            bindingInclude.txtFullView,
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
            binding.btnFamilyDefence,
        )

        focusEdittext()

        // These view models are scoped to the application, and the height chart model to the
        // activity, so their state outlives this fragment. The supply point model below is created
        // anew each time.
        traceNavigateViewModel =
            ViewModelProvider(CustomApp.sInstance as ViewModelStoreOwner, TraceNavigateViewModelFactory(this))
                .get(TraceNavigateViewModel::class.java)

        supplyPointViewModel = SupplyPointViewModel()

        heightLineChartViewModel = ViewModelProvider(requireActivity(), HeightLineChartViewModel.HeightLineChartFactory())
            .get(HeightLineChartViewModel::class.java)

        locViewModel =
            ViewModelProvider(CustomApp.sInstance as ViewModelStoreOwner, LFLocationViewModelFactory(this))
                .get(LFLocationViewModel::class.java)

        dbViewModel =
            ViewModelProvider(CustomApp.sInstance as ViewModelStoreOwner, RunDataDBViewModelFactory(this))
                .get(RunDataDBViewModel::class.java)

        emulateNaviViewModel = ViewModelProvider(
            CustomApp.sInstance as ViewModelStoreOwner, EmulateNaviViewModelFactory()
        )
            .get(EmulateNaviViewModel::class.java)

        types = traceNavigateViewModel.getSelectTypes()
        followPeopleBeanList.clear()
        // These two options are always present. Type code 4 selects the first and code 1 the
        // second.
        followPeopleBeanList.add(FollowPeopleBean("前200名", types.contains(4)))
        followPeopleBeanList.add(FollowPeopleBean("我关注的", types.contains(1)))
        showFollowPeopleSelectText()

        traceNavigateViewModel.currentPackageLiveData.observe(this) { packageBean ->
            bindingInclude.txtChangePackage.text = packageBean.package_name
            bindingInclude.txtChangePackage.visibility = View.INVISIBLE
            bindingInclude.txtChangePackage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        traceNavigateViewModel.noPackageLiveData.observe(this) { isNoPackage ->
            if (isNoPackage) {
                // The button becomes visible only after a fix has arrived, so lastPosition is set
                // before the camera is centered on it.
                if (binding.btnMyLocation.visibility == View.VISIBLE) {
                    mMapView.location.puckBearing = PuckBearing.HEADING
                    val cameraOptions = CameraOptions.Builder().center(lastPosition).build()
                    mapboxMap.setCamera(cameraOptions)
                }
            }
        }

        traceNavigateViewModel.playerListSearchedLiveData.observe(this) {
            showSearchedPlayers(it!!)
        }

        // The IME search action and hardware Search or Enter all trigger a search. Empty text
        // returns false, so default handling applies.
        bindingInclude.editPlayerName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && (event.keyCode == KeyEvent.KEYCODE_SEARCH || event.keyCode == KeyEvent.KEYCODE_ENTER))) {
                if (bindingInclude.editPlayerName.text.isNotNullOrEmpty()) {
                    KeyboardUtils.hideSoftInput(bindingInclude.editPlayerName)
                    // Focus and cursor are removed so the keyboard does not reopen after the
                    // search.
                    bindingInclude.editPlayerName.isCursorVisible = false
                    bindingInclude.editPlayerName.isFocusable = false
                    bindingInclude.editPlayerName.isFocusableInTouchMode = false
                    traceNavigateViewModel.searchPlayer(bindingInclude.editPlayerName.text.toString())
                    return@setOnEditorActionListener true

                }
            }
            false
        }

        traceNavigateViewModel.playerPositionListLiveData.observe(this) {
            showPlayers(it)
        }

        traceNavigateViewModel.rescueWorkersLiveData.observe(this) {
            showRescuers(it)
        }

        traceNavigateViewModel.allPointsDataLiveData.observe(this) {
            showAllRoutePoints {
                isRouteDrawn = true
                // The full view is applied only once the map has loaded. isRouteDrawn also stops
                // the first-fix recentering.
                if (isMapLoaded) {
                    fullView()
                }

            }
        }

        traceNavigateViewModel.noTraceLiveData.observe(this) {
            binding.txtNoTrace.visibility = if (it) View.VISIBLE else View.GONE
            // Resource 0 clears the placeholder background.
            binding.txtNoTrace.setBackgroundResource(if (it) R.drawable.img_no_trace_holder else 0)
            mMapView.visibility = if (it) View.INVISIBLE else View.VISIBLE
        }

        locViewModel.aMapLocation.observe(this) { aMapLocation ->
            val location = emulateNaviViewModel.getLocation(aMapLocation!!)
            lastPosition = CoordinateConvert.aMap2MapBox(location)
            // Only the first fix is pushed to the puck here. Later positions arrive through the
            // optimized observer below, which does nothing until lastAMapLocation is set.
            if (lastAMapLocation == null) {
                locationProvider.getLocationConsumers().forEach {
                    it.onLocationUpdated(*arrayOf(lastPosition!!))
                }
            }
            if (mMapView.location.puckBearing != PuckBearing.COURSE) {
                locationProvider.getLocationConsumers().forEach {
                    // The puck gets 360 minus the reported bearing, so 90 becomes 270. Bearing
                    // updates are skipped while the puck follows COURSE.
                    it.onBearingUpdated(*doubleArrayOf(360 - aMapLocation.bearing.toDouble()))
                }
            }
            // This must stay after the null check above, or the first-fix push would never run.
            lastAMapLocation = aMapLocation

            // During emulated navigation every position goes straight to the puck, not only the
            // first.
            if (emulateNaviViewModel.isEmulateNavigate()) {
                lastPosition?.apply {
                    locationProvider.getLocationConsumers().forEach {
                        it.onLocationUpdated(*arrayOf(this))
                    }
                }
            }

            // This block runs once, on the first fix. It recenters only when there is no package
            // or no route is drawn or being drawn, so it does not override the route's full view.
            if (binding.btnMyLocation.visibility != View.VISIBLE) {
                binding.btnMyLocation.visibility = View.VISIBLE
                if (traceNavigateViewModel.noPackageLiveData.value == true || (!isDrawingRoute && !isRouteDrawn)) {
                    mMapView.location.puckBearing = PuckBearing.HEADING
                    val cameraOptions = CameraOptions.Builder().center(lastPosition).build()
                    mapboxMap.setCamera(cameraOptions)
                }

            }
        }

        var simulateMove = 0f
        dbViewModel.lastLocOptimizedLD.observe(this) { ov ->
            lastPosition = CoordinateConvert.gcj2Point(
                ov.latitude, ov.longitude
            )
            // An angle of exactly 0 is treated as no heading, and the previous bearing is kept.
            if (ov.angle != 0f) {
                if (mMapView.location.puckBearing != PuckBearing.COURSE) {
                    locationProvider.getLocationConsumers().forEach {
                        it.onBearingUpdated(*doubleArrayOf(360 - ov.angle.toDouble()))
                    }
                }
            }
            // The optimized fix is copied into the last raw location in place, so the puck moves
            // only after at least one raw fix has arrived.
            lastAMapLocation?.apply {
                ov.copyTo(this)
                locationProvider.getLocationConsumers().forEach {
                    it.onLocationUpdated(*arrayOf(CoordinateConvert.aMap2MapBox(this)))
                }
            }
        }

        // observeForever has no lifecycle owner, so the observer is kept in a field. Detaching
        // needs this same instance.
        locationForeverObserver = Observer { aMapLocation ->
            if (dbViewModel.isStartRunRemote()) {
                getMyTrackViewModel().addPoint(aMapLocation)
            }
        }
        locViewModel.aMapLocation.observeForever(locationForeverObserver!!)
        getClockInViewModel().signPackageLiveData.observe(this) {
            // The id is stored even when it is 0 or less.
            EasyStorer.put("team_id", it.team_id)
            if (it.team_id > 0) {
                // A repeated emission must not add a second team entry. A team_id of 0 or less
                // removes the entry and deselects type 5.
                if (followPeopleBeanList.any { it.peopleType == "我的战队" }) {
                    showFollowPeopleSelectText()
                    return@observe
                }
                followPeopleBeanList.add(
                    FollowPeopleBean(
                        "我的战队",
                        types.contains(5)
                    )
                )
            } else {
                followPeopleBeanList.removeAll { it.peopleType == "我的战队" }
                types.remove(5)
            }
            showFollowPeopleSelectText()
        }
        // Unlike the other observers, this one is bound to the view lifecycle.
        traceNavigateViewModel.showRescueOptionLiveData.observe(viewLifecycleOwner) {
            if (it) {
                // The rescuer entry is added at most once. Hiding it also deselects type 6.
                if (followPeopleBeanList.any { it.peopleType == "救援人员" }) {
                    showFollowPeopleSelectText()
                    return@observe
                }
                followPeopleBeanList.add(
                    FollowPeopleBean(
                        "救援人员",
                        types.contains(6)
                    )
                )
            } else {
                followPeopleBeanList.removeAll { it.peopleType == "救援人员" }
                types.remove(6)
            }
            showFollowPeopleSelectText()
        }

        // If no id is stored, 0 is sent.
        val signup_id = MMKV.defaultMMKV().getInt("signupId", 0)
        getClockInViewModel().getCPClocks(
            this,
            signup_id
        )

        traceNavigateViewModel.shareCardInfoLiveData.observe(this) {
            // Emissions can arrive after the fragment is detached, when no activity is available
            // for the dialog.
            if (activity == null) {
                return@observe
            }
            shareDialog = ShareDialog2(
                activity!!,
                it,
                mutableListOf(ShareEnum.微信好友, ShareEnum.朋友圈, ShareEnum.站内)
            ).show()
        }
    }

}
