/*
 * Shows a race route on a Mapbox map, with turning points, kilometre numbers, start and end marks,
 * checkpoints and supply points drawn over it. The same map also shows live player and rescuer
 * positions and the user's own speed-coloured track. initViews wires LiveData from application-,
 * activity- and fragment-scoped view models to observers, and those observers call the show*
 * drawing methods. Location fixes arrive in AMap (GCJ) coordinates, are converted to Mapbox
 * points, and reach the puck through locationProvider's consumers. Drawing needs a loaded style:
 * the style callback requests package data, and each base-map switch reloads the style and redraws
 * the route and track. isMapLoaded and isRouteDrawn let whichever of map load and route drawing
 * finishes second call fullView.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.ListPopupWindow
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
import com.dortaza.androidbasic.dialog.BaseDialog
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer
import com.mapbox.maps.plugin.locationcomponent.LocationProvider
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.ixvaren.realtimelive.adapter.SearchPlayerFocusAdapter
import com.ixvaren.realtimelive.databinding.FragmentRealTimePointBinding
import com.ixvaren.realtimelive.rpc.dto.Coordinate
import com.ixvaren.realtimelive.ui.lineChart.HeightLineChartFragment
import com.ixvaren.realtimelive.viewModel.HeightLineChartViewModel
import com.ixvaren.realtimelive.viewModel.SupplyPointViewModel
import java.lang.ref.WeakReference
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.dialog.team.ShareDialog2
import cn.ixvoro.ixvaren.ui.match.offline.FamilyDefenceActivity
import cn.ixvoro.ixvaren.ui.match.offline.OfflineCompetitionActivity
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.RoadSimulateRunActivity
import cn.ixvoro.ixvaren.ui.match.viewmodel.LFLocationViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataDBViewModelFactory
import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.entity.ShareEnum
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.locationcomponent.location
import com.tencent.mmkv.MMKV
import com.ixrelin.map.utils.CoordinateConvert
import priv.songxusheng.easystorer.EasyStorer
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.TimeUtils
import com.lormetix.lutils.res.getDimensionPixelSize
import kotlinx.coroutines.launch
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ImageView
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.androidbasic.util.ImageUtil
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.ImageHolder
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.scalebar.scalebar
import com.ixvaren.realtimelive.mapvm.MapboxViewModel
import com.ixvaren.realtimelive.rpc.dto.SearchPlayerBean
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import cn.ixvoro.ixvaren.databinding.ViewInfoWindowRescuerBinding
import com.blankj.utilcode.util.PhoneUtils
import com.dortaza.androidbasic.toast.shortToast
import com.google.gson.JsonObject
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.viewannotation.geometry
import com.ixvaren.realtimelive.rpc.dto.PlayerPositionBean
import com.ixvaren.realtimelive.rpc.dto.RescueWorkerBean
import cn.ixvoro.ixvaren.db.bean.CpResultFinal
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.lormetix.lutils.res.getBitmap
import com.mapbox.geojson.LineString
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.ixvaren.realtimelive.databinding.ViewMapKilometerNumberBinding
import com.ixvaren.realtimelive.databinding.ViewMapMarkerPlayerNameBinding
import com.ixvaren.realtimelive.databinding.ViewMapMarkerTurningBinding
import com.ixvaren.realtimelive.rpc.dto.PunchOutPoint
import java.util.Locale
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.mapbox.maps.dsl.cameraOptions
import androidx.activity.ComponentActivity
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.utils.LatLngUtil
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.livedata.removeObserverNullable
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.sources.getSource
import com.ixrelin.map.utils.MotionUtils
import com.ixrelin.map.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Inflates fragment_trace_navigate and keeps most of its map state in the mutable fields below.
 * Those fields are read and written on the main thread by LiveData observers, map listeners and
 * click handlers, except inside fullView's background block.
 */
class TraceNavMapboxFragment : BaseBindingViewFragment<FragmentTraceNavigateBinding>(
    R.layout.fragment_trace_navigate
) {

    /**
     * Assigned in onViewCreated ahead of the super call. initViews and every drawing method read
     * it, so it must exist before any of them runs.
     */
    private lateinit var bindingInclude: FragmentRealTimePointBinding
    /**
     * Updated on every camera change and compared with showTurningMarkerThreshold. It starts at
     * 0.0, so turning markers stay off until a camera event reports a zoom of at least 11.
     */
    private var currentZoom = 0.0
    private lateinit var dbViewModel: RunDataDBViewModel
    private lateinit var followPeopleAdapter: FollowPeopleAdapter
    private var heightLineChartFragment: HeightLineChartFragment? = null
    private var heightLineChartViewModel: HeightLineChartViewModel? = null
    /**
     * True only while the showAllRoutePoints coroutine runs. While this or isRouteDrawn is set,
     * the first location fix does not re-centre the camera, so the route framing is kept.
     */
    private var isDrawingRoute = false
    /**
     * Set once the map reports loaded. If the route was drawn earlier, that load callback calls
     * fullView, and onResume refreshes packages only after this is set.
     */
    private var isMapLoaded = false
    /**
     * Set in the allPointsDataLiveData callback after a redraw finishes. Together with isMapLoaded
     * it decides when fullView runs.
     */
    private var isRouteDrawn = false
    /**
     * Makes turning markers get added once per redraw. showAllRoutePoints clears it after removing
     * all view annotations, and showTurningPoints sets it when it adds the markers.
     */
    private var isTurningMarkerShown = false
    /**
     * Null until the first raw fix arrives, and the first-fix location push depends on that.
     * Later, the optimized-location observer copies its values into this same object before
     * pushing it to the puck.
     */
    private var lastAMapLocation: AMapLocation? = null
    /**
     * Latest own position as a Mapbox point, written by both location observers. The my-location
     * button and the camera-centring steps read it, and the button shows a toast while it is still
     * null.
     */
    private var lastPosition: Point? = null
    private lateinit var locViewModel: LFLocationViewModel
    /**
     * Kept in a field so onDestroy can remove it. It is registered with observeForever, so it
     * keeps receiving fixes while the fragment is stopped.
     */
    private var locationForeverObserver: Observer<AMapLocation>? = null
    private lateinit var mMapView: MapView
    lateinit var mapboxMap: MapboxMap
    private lateinit var menuItemFollowPeople: RecyclerView
    private var playerListPopupWindow: ListPopupWindow? = null
    private lateinit var pointAnnotationManager: PointAnnotationManager
    private var popupChangeMapType: PopupWindow? = null
    /**
     * Weak handle to the one rescuer info window that is open. The next rescuer tap removes that
     * window before opening another.
     */
    private var rescuerViewAnnotationRef: WeakReference<View>? = null
    private var searchPlayerFocusAdapter: SearchPlayerFocusAdapter? = null
    /**
     * Set when a name is picked from the search popup. Each new player-position list resets it to
     * 0.
     */
    private var selectFollowPlayerId = 0L
    private var shareDialog: BaseDialog? = null
    private lateinit var supplyPointViewModel: SupplyPointViewModel
    /**
     * Category codes returned by getSelectTypes. The menu entries read codes 4, 1, 5 and 6 to
     * decide whether "前200名", "我关注的", "我的战队" and "救援人员" start selected, and codes 5 and 6 are
     * removed when those entries go away.
     */
    private lateinit var types: ArrayList<Int>
    private lateinit var viewAnnotationManager: ViewAnnotationManager

    private val myTrackViewModel: MyTrackViewModel by viewModels()
    private val clockInViewModel: ClockInViewModel by activityViewModels()
    private val permissionSettingViewModel: PermissionSettingViewModel by viewModels()
    /**
     * Zoom level at or above which showTurningPoints adds its markers.
     */
    private val showTurningMarkerThreshold = 11f
    private val playerAggregationVM: PlayerAggregationVM by viewModels()

    private var onRescuerAnnotationClickListener: OnPointAnnotationClickListener? = null
    /**
     * Last list given to showRescuers. The rescuer click listener looks up the tapped annotation's
     * RESCUER_ID here.
     */
    private var shownRescuers: List<RescueWorkerBean>? = null

    // Feeds locations to the map's location component
    private val locationProvider = TraceNavLocationProvider()
    /**
     * Every point annotation created for rescuers. Each showRescuers call deletes them all from
     * the manager and clears the list.
     */
    private val rescuerPointAnnotations: MutableList<PointAnnotation> = ArrayList()
    /**
     * Rebuilt on each findPunchOuts call and then handed to the height chart view model.
     */
    private var climbChartCPData: MutableList<Coordinate> = ArrayList()
    private var kilometerNumberAnnotation: MutableList<View> = ArrayList()
    /**
     * showRouteDistance draws only while this is false and then sets it to true, so its per-point
     * labels are drawn at most once.
     */
    private var isShowRouteDistance = true
    /**
     * Entries of the watch-type menu. Two fixed entries are added in initViews, "我的战队" and "救援人员"
     * are added or removed by observers, and the menu popup's height scales with this list's size.
     */
    private var followPeopleBeanList: MutableList<FollowPeopleBean> = ArrayList()
    private lateinit var traceNavigateViewModel: TraceNavigateViewModel
    private lateinit var emulateNaviViewModel: EmulateNaviViewModel
    /**
     * 0 means the satellite-streets style with the ic_biaozhun icon and white overlay text, and 1
     * means the streets style with ic_weixing. txtChangeType toggles between the two.
     */
    private var changeType = 0
    /**
     * Read from EasyStorer with a default of 0. Value 2 moves the side buttons through
     * resetRefreshBtn.
     */
    private var offlineOrTrackType = 0

    /**
     * bindingInclude is taken from the binding before super runs, so the base class's setup can
     * already use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindingInclude = binding.includeFragmentRealTimePoint
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Builds the binding from the inflater the base class supplies.
     */
    override fun initBinding(layoutInflater: LayoutInflater): FragmentTraceNavigateBinding {
        return FragmentTraceNavigateBinding.inflate(layoutInflater)
    }

    // Sets up the map, the view models and the live data observers
    override fun initViews() {
        // Read once per view creation, so a stored value changed later takes effect only the next
        // time the view is built.
        offlineOrTrackType = EasyStorer.get<Int>("offlineOrTrackType", 0)

        // On the offline match, the simulated run and the guard map the run-data panel, dragged down,
        // still covers its peek at the map's bottom, so 海拔图, its chart and the refresh row sit that
        // much higher (for type 2, resetRefreshBtn then places the refresh row itself).
        if (activity is OfflineCompetitionActivity || activity is RoadSimulateRunActivity || activity is FamilyDefenceActivity) {
            // BottomSheetBehavior.from throws if drawerBody carries no bottom-sheet behavior, so
            // these three host activities must provide one. The peek is added to the existing
            // margins rather than replacing them, so running this twice on the same views would
            // shift them twice.
            val peek = BottomSheetBehavior.from(requireActivity().findViewById<View>(R.id.drawerBody)).peekHeight
            for (view in listOf(bindingInclude.txtClimbChart, bindingInclude.frameClimbChart, bindingInclude.linearRefresh)) {
                (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin += peek
            }
            // the chart's top stays under 我的位置 and 亲友守护 (and its 关闭 free of them): it is as much shorter
            bindingInclude.frameClimbChart.layoutParams.height -= peek
        }

        // Runs after the peek shift, so for type 2 its fixed bottom margin for linearRefresh
        // replaces the shifted one.
        if (offlineOrTrackType == 2) {
            resetRefreshBtn()
        }

        // The map view is created in code and added with -1, -1 (MATCH_PARENT) for both width and
        // height, so it fills frameMapView.
        mMapView = MapView(mContext)
        bindingInclude.frameMapView.addView(mMapView, -1, -1)

        // Must be captured before setUpMap. The camera-change listener registered there calls
        // showTurningPoints, which adds view annotations through this manager.
        viewAnnotationManager = mMapView.viewAnnotationManager
        setUpMap()

        // Clicks on these views are handled by the matching branches of onClick.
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

        // Lets the player-name box regain focus on tap after a search has turned focus off.
        focusEdittext()

        // Scoped to the application object, so this view model and its LiveData outlive this
        // fragment. Observers below therefore may get its last value straight away when they
        // register.
        traceNavigateViewModel =
            ViewModelProvider(CustomApp.sInstance as ViewModelStoreOwner, TraceNavigateViewModelFactory(this))
                .get(TraceNavigateViewModel::class.java)

        // Created directly rather than through a provider, so it belongs to this fragment instance
        // only.
        supplyPointViewModel = SupplyPointViewModel()

        // Activity-scoped, so any fragment of this activity that asks the provider for this class
        // gets the same instance.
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

        // Menu entries built here start selected according to the saved codes, and the label is
        // then taken from the view model's own selection text.
        types = traceNavigateViewModel.getSelectTypes()
        followPeopleBeanList.clear()
        followPeopleBeanList.add(FollowPeopleBean("前200名", types.contains(4)))
        followPeopleBeanList.add(FollowPeopleBean("我关注的", types.contains(1)))
        showFollowPeopleSelectText()

        // The package name is written but the view is made invisible and its drawables cleared, so
        // package switching is not shown here.
        traceNavigateViewModel.currentPackageLiveData.observe(this) { packageBean ->
            bindingInclude.txtChangePackage.text = packageBean.package_name
            bindingInclude.txtChangePackage.visibility = View.INVISIBLE
            bindingInclude.txtChangePackage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        // The my-location button is visible only after the first fix has set lastPosition. When no
        // package exists, that position is used to centre the camera with a heading-style puck.
        traceNavigateViewModel.noPackageLiveData.observe(this) { isNoPackage ->
            if (isNoPackage) {
                if (binding.btnMyLocation.visibility == View.VISIBLE) {
                    mMapView.location.puckBearing = PuckBearing.HEADING
                    val cameraOptions = CameraOptions.Builder().center(lastPosition).build()
                    mapboxMap.setCamera(cameraOptions)
                }
            }
        }

        // Each emitted search result list opens a fresh result popup.
        traceNavigateViewModel.playerListSearchedLiveData.observe(this) {
            showSearchedPlayers(it!!)
        }

        // Fires on the keyboard's search action, or on a search or enter key event. Empty text
        // falls through to false, so the key is not consumed and no search runs. Focus is turned
        // off after a search, so focusEdittext's tap listener is needed to type again.
        bindingInclude.editPlayerName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && (event.keyCode == KeyEvent.KEYCODE_SEARCH || event.keyCode == KeyEvent.KEYCODE_ENTER))) {
                if (bindingInclude.editPlayerName.text.isNotNullOrEmpty()) {
                    KeyboardUtils.hideSoftInput(bindingInclude.editPlayerName)
                    bindingInclude.editPlayerName.isCursorVisible = false
                    bindingInclude.editPlayerName.isFocusable = false
                    bindingInclude.editPlayerName.isFocusableInTouchMode = false
                    traceNavigateViewModel.searchPlayer(bindingInclude.editPlayerName.text.toString())
                    return@setOnEditorActionListener true

                }
            }
            false
        }

        // Each new position list is handed to the aggregation view model and also resets the
        // picked player and refresh time.
        traceNavigateViewModel.playerPositionListLiveData.observe(this) {
            showPlayers(it)
        }

        traceNavigateViewModel.rescueWorkersLiveData.observe(this) {
            showRescuers(it)
        }

        // Every emission redraws route data. The callback marks the route drawn and frames it if
        // the map is already loaded; otherwise the map-loaded callback in setUpMap does the
        // framing.
        traceNavigateViewModel.allPointsDataLiveData.observe(this) {
            showAllRoutePoints {
                isRouteDrawn = true
                if (isMapLoaded) {
                    fullView()
                }

            }
        }

        // INVISIBLE rather than GONE keeps the map view's layout size while the no-trace
        // placeholder covers it.
        traceNavigateViewModel.noTraceLiveData.observe(this) {
            binding.txtNoTrace.visibility = if (it) View.VISIBLE else View.GONE
            binding.txtNoTrace.setBackgroundResource(if (it) R.drawable.img_no_trace_holder else 0)
            mMapView.visibility = if (it) View.INVISIBLE else View.VISIBLE
        }

        // emulateNaviViewModel.getLocation takes the raw fix and returns the location to use,
        // which may be a simulated one while emulation is on. The position is pushed to the puck
        // only on the first fix or in emulation; otherwise positions come through
        // lastLocOptimizedLD. Bearing is pushed only while the puck is not in COURSE mode, as 360
        // minus the fix bearing: 90 gives 270.
        locViewModel.aMapLocation.observe(this) { aMapLocation ->
            val location = emulateNaviViewModel.getLocation(aMapLocation!!)
            lastPosition = CoordinateConvert.aMap2MapBox(location)
            if (lastAMapLocation == null) {
                locationProvider.locationConsumers.forEach {
                    it.onLocationUpdated(*arrayOf(lastPosition!!))
                }
            }
            if (mMapView.location.puckBearing != PuckBearing.COURSE) {
                locationProvider.locationConsumers.forEach {
                    it.onBearingUpdated(*doubleArrayOf(360 - aMapLocation.bearing.toDouble()))
                }
            }
            lastAMapLocation = aMapLocation

            if (emulateNaviViewModel.isEmulateNavigate) {
                lastPosition?.apply {
                    locationProvider.locationConsumers.forEach {
                        it.onLocationUpdated(*arrayOf(this))
                    }
                }
            }

            // Runs once, on the first fix. It shows the button and its label, and centres the
            // camera unless the route is being drawn or is already drawn, the exception being when
            // no package exists.
            if (binding.btnMyLocation.visibility != View.VISIBLE) {
                binding.btnMyLocation.visibility = View.VISIBLE
                binding.root.findViewById<View>(R.id.txtMyLocation).visibility = View.VISIBLE
                if (traceNavigateViewModel.noPackageLiveData.value == true || (!isDrawingRoute && !isRouteDrawn)) {
                    mMapView.location.puckBearing = PuckBearing.HEADING
                    val cameraOptions = CameraOptions.Builder().center(lastPosition).build()
                    mapboxMap.setCamera(cameraOptions)
                }

            }
        }

        var simulateMove = 0f
        // Optimized locations replace lastPosition. An angle of exactly 0 is treated as no
        // bearing. Before the first raw fix lastAMapLocation is null, so only lastPosition changes
        // and the puck does not move.
        dbViewModel.lastLocOptimizedLD.observe(this) { ov ->
            lastPosition = CoordinateConvert.gcj2Point(
                ov.latitude, ov.longitude
            )
            if (ov.angle != 0f) {
                if (mMapView.location.puckBearing != PuckBearing.COURSE) {
                    locationProvider.locationConsumers.forEach {
                        it.onBearingUpdated(*doubleArrayOf(360 - ov.angle.toDouble()))
                    }
                }
            }
            lastAMapLocation?.apply {
                ov.copyTo(this)
                locationProvider.locationConsumers.forEach {
                    it.onLocationUpdated(*arrayOf(CoordinateConvert.aMap2MapBox(this)))
                }
            }
        }

        // Adds track points only while a remote run has started, and keeps doing so after the
        // fragment leaves the screen until onDestroy removes it.
        locationForeverObserver = Observer { aMapLocation ->
            if (dbViewModel.isStartRunRemote) {
                myTrackViewModel.addPoint(aMapLocation)
            }
        }
        locViewModel.aMapLocation.observeForever(locationForeverObserver!!)
        // The team id is stored in every case. A positive id adds "我的战队" once, selected if code 5
        // is saved; a duplicate emission only refreshes the label. Zero or a negative id removes
        // the entry and code 5.
        clockInViewModel.signPackageLiveData.observe(this) {
            EasyStorer.put("team_id", it.team_id)
            if (it.team_id > 0) {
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
        // Same add-once and remove pattern for "救援人员" with code 6. This observer is tied to the
        // view lifecycle, unlike the observers above, which use the fragment itself.
        traceNavigateViewModel.showRescueOptionLiveData.observe(viewLifecycleOwner) {
            if (it) {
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

        // Falls back to 0 when no signup id has been stored.
        val signup_id = MMKV.defaultMMKV().getInt("signupId", 0)
        clockInViewModel.getCPClocks(
            this,
            signup_id
        )

        // The dialog is kept in shareDialog so onPause can dismiss it. A null activity skips
        // showing it.
        traceNavigateViewModel.shareCardInfoLiveData.observe(this) {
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

    /**
     * Places the family-defence button, my-location button and refresh row by bottom margin alone,
     * using dp_256, dp_206 and dp_136 from the bottom and zeroing the other three margins.
     */
    private fun resetRefreshBtn() {
        // 恢复 btnFamilyDefence 位置
        val compassParams =
            binding.btnFamilyDefence.layoutParams as ViewGroup.MarginLayoutParams
        compassParams.topMargin = 0
        compassParams.leftMargin = 0
        compassParams.rightMargin = 0
        // The label copies below cast to FrameLayout.LayoutParams, so each button's parent must be
        // a FrameLayout or the cast throws. The copy constructor gives the label its own params
        // object instead of sharing the button's.
        compassParams.bottomMargin = getDimensionPixelSize(R.dimen.dp_256)
        binding.btnFamilyDefence.layoutParams = compassParams
        // Each button's word sits on it, so it takes the same margins.
        binding.root.findViewById<View>(R.id.txtFamilyDefence).layoutParams = FrameLayout.LayoutParams(compassParams as FrameLayout.LayoutParams)
        // 恢复定位按钮（btnMyLocation）
        val btnMyLocationParams =
            binding.btnMyLocation.layoutParams as ViewGroup.MarginLayoutParams
        btnMyLocationParams.topMargin = 0
        btnMyLocationParams.leftMargin = 0
        btnMyLocationParams.rightMargin = 0
        btnMyLocationParams.bottomMargin = getDimensionPixelSize(R.dimen.dp_206)
        binding.btnMyLocation.layoutParams = btnMyLocationParams
        // Same copy step for the my-location label, so it sits at the button's position.
        binding.root.findViewById<View>(R.id.txtMyLocation).layoutParams = FrameLayout.LayoutParams(btnMyLocationParams as FrameLayout.LayoutParams)
        // 恢复刷新按钮（linear_refresh）
        val refreshParams =
            bindingInclude.linearRefresh.layoutParams as ViewGroup.MarginLayoutParams
        refreshParams.topMargin = 0
        refreshParams.leftMargin = 0
        refreshParams.rightMargin = 0
        refreshParams.bottomMargin = getDimensionPixelSize(R.dimen.dp_136)
        bindingInclude.linearRefresh.layoutParams = refreshParams
    }

    /**
     * 隐藏不必要的UI
     */
    fun goneUI() {
        //隐藏切换包按钮
        bindingInclude.txtChangePackage.isVisible = false
        //隐藏观看类型选择
        bindingInclude.txtSelectWatchType.isVisible = false
        //隐藏选手名输入框
        bindingInclude.editPlayerName.isVisible = false

        // dp_0 is applied as the top margin of each control below. The refresh row additionally
        // gets dp_136 from the bottom.
        val defaultBottomMargin = getDimensionPixelSize(R.dimen.dp_0)
        //指南针位置调整
        val compassParams =
            bindingInclude.linearCompass.layoutParams as ViewGroup.MarginLayoutParams
        compassParams.topMargin = defaultBottomMargin
        compassParams.leftMargin = 0
        compassParams.rightMargin = 0
        compassParams.bottomMargin = 0
        bindingInclude.linearCompass.layoutParams = compassParams

        //全览按钮位置调整
        val fullViewParams =
            bindingInclude.txtFullView.layoutParams as ViewGroup.MarginLayoutParams
        fullViewParams.topMargin = defaultBottomMargin
        fullViewParams.leftMargin = 0
        fullViewParams.rightMargin = 0
        fullViewParams.bottomMargin = 0
        bindingInclude.txtFullView.layoutParams = fullViewParams

        //切换类型按钮位置调整
        val changeSizeTypeParams =
            bindingInclude.txtChangeType.layoutParams as ViewGroup.MarginLayoutParams
        changeSizeTypeParams.topMargin = defaultBottomMargin
        changeSizeTypeParams.leftMargin = 0
        changeSizeTypeParams.rightMargin = 0
        changeSizeTypeParams.bottomMargin = 0
        bindingInclude.txtChangeType.layoutParams = changeSizeTypeParams
        //刷新位置及时间
        val refreshParams =
            bindingInclude.linearRefresh.layoutParams as ViewGroup.MarginLayoutParams
        refreshParams.topMargin = defaultBottomMargin
        refreshParams.leftMargin = 0
        refreshParams.rightMargin = 0
        refreshParams.bottomMargin = getDimensionPixelSize(R.dimen.dp_136)
        bindingInclude.linearRefresh.layoutParams = refreshParams
    }

    /**
     * Uses the view model's own selection text. The menu's item clicks instead pass the edited
     * followPeopleBeanList.
     */
    private fun showFollowPeopleSelectText() {
        bindingInclude.txtSelectWatchType.text = traceNavigateViewModel.getFollowPeopleSelectText()
    }

    /**
     * Does nothing when allPointsDataLiveData has no value, and then the callback never runs, so
     * isRouteDrawn stays false. The work runs in lifecycleScope on the main thread, and
     * isDrawingRoute brackets it.
     */
    private fun showAllRoutePoints(callBack: () -> Unit) {
        traceNavigateViewModel.allPointsDataLiveData.value?.let { its ->
            isDrawingRoute = true
            lifecycleScope.launch {
                try {
                    // Removing all view annotations also drops rescuer info windows and any
                    // earlier turning or kilometre labels. That is why the turning flag is cleared
                    // right after, so the markers are added again.
                    viewAnnotationManager.removeAllViewAnnotations()
                    isTurningMarkerShown = false
                    // The total elevation data reaches the chart before findPunchOuts supplies the
                    // checkpoint positions within it.
                    heightLineChartViewModel?.getTotalData(traceNavigateViewModel.climbChartData)

                    // 显示路线
                    showRoute()

                    // 显示拐点
                    showTurningPoints()

                    // 显示起始点和终点
                    showStartEndPoint(its.qidian, its.zhongdian)

                    // 查找打点信息
                    findPunchOuts()

                    // 显示打点的补给服务
                    supplyPointViewModel.showCPSupplyService(
                        mMapView,
                        traceNavigateViewModel.punchOutPoints
                    )

                    // 显示补给点
                    supplyPointViewModel.showSupplyPoints(
                        mMapView,
                        traceNavigateViewModel.supplyPoints
                    )

                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // callBack runs after the drawing steps above; if any step throws, the remaining
                // steps are skipped and the trace is printed first.
                callBack()
                // Cleared only after the callback, so the first-fix centring stays suppressed
                // until the route has been framed.
                isDrawingRoute = false
            }
        }
    }


    /**
     * A run that reached the minimum distance but is not running remotely is closed through
     * onRunStopped each time the fragment starts.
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
     * 刷新时间显示
     */
    private fun refreshTime() {
        // Month-day hour:minute, with no year, for the refresh row.
        val formatCNDateTimeDefault = TimeUtils.getSafeDateFormat("MM-dd HH:mm")
        // 将其转换为字符串
        val nowString = TimeUtils.getNowString(formatCNDateTimeDefault)
        bindingInclude.txtRefreshTime.text = nowString
    }
    /**
     * Builds the map once per view: the annotation manager, the starting style, the puck and the
     * map listeners.
     */
    private fun setUpMap() {

        mapboxMap = mMapView.mapboxMap

        // Rescuer markers are the only annotations created through this manager, on its own layer
        // named "Rescuers".
        pointAnnotationManager =
            mMapView.let { mapView ->
                val annotationApi = mapView.annotations
                val annotaConfig = AnnotationConfig(
                    layerId = "Rescuers",
                )
                annotationApi.createPointAnnotationManager(annotaConfig)
            }
        /**
         * 初始化图片为标准模式
         */
        val topLeftDrawable: Drawable = resources.getDrawable(R.drawable.ic_biaozhun, null)
        bindingInclude.txtChangeType.setImageDrawable(topLeftDrawable)
        changeType = 0
        bindingInclude.txtRefreshTime.setTextColor(Color.WHITE)
        bindingInclude.txtClimbChart.setTextColor(Color.WHITE)
        // The satellite style matches changeType 0 set above. Labels follow the first system
        // locale, or the single older locale field below API 24. Package data is requested only
        // inside this callback, so the route is drawn onto an existing style.
        mapboxMap.loadStyle("mapbox://styles/mapbox/satellite-streets-v12") {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                it.localizeLabels(resources.configuration.locales[0])
            } else {
                it.localizeLabels(resources.configuration.locale)
            }
            traceNavigateViewModel.getPackageList()
        }
        // Starts at zoom 10, below the turning-marker threshold of 11.
        mapboxMap.setCamera(
            CameraOptions.Builder()
                .zoom(10.0)
                .build()
        )
        // The location component is enabled only once the avatar has loaded and the marker view
        // has been turned into a bitmap. Until then no puck shows, even though locationProvider is
        // already attached.
        ProfileViewModel(Utils.getApp()).avatarLiveData.observe(this) { url ->
            val imgMarker =
                View.inflate(context, R.layout.view_map_marker_me, null)
            ImageUtil.loadSmallAvatar(
                url,
                imgMarker.findViewById<ImageView>(R.id.imgMyAvatar)
            ) {
                ImageUtils.view2Bitmap(imgMarker)?.let {
                    mMapView.location.setLocationPuck(LocationPuck2D(
                        topImage = ImageHolder.from(it),
                        bearingImage = ImageHolder.from(R.drawable.mapbox_user_bearing_icon),
                        shadowImage = ImageHolder.from(R.drawable.mapbox_user_icon),
                    ))
                    mMapView.location.enabled = true
                    mMapView.location.puckBearingEnabled = true
                    // The puck starts in COURSE mode. While it stays there the observers do not
                    // push their own bearings, and a pan or a no-package event switches it to
                    // HEADING.
                    mMapView.location.puckBearing = PuckBearing.COURSE

                }
            }
        }
        mMapView.compass.enabled = false
        mMapView.scalebar.enabled = true
        // Attaches the provider whose consumers the location observers feed.
        mMapView.location.locationProvider = locationProvider

        playerAggregationVM.setMapHandler(MapboxViewModel(mMapView))
        // Track drawing is observed only after the map has loaded, so updatePolyline finds a
        // style. If the route finished drawing first, it is framed here.
        mapboxMap.subscribeMapLoaded {
            isMapLoaded = true
            if (isRouteDrawn) {
                fullView()
            }
            this.myTrackViewModel.isAMap = false
            this.myTrackViewModel.locationListVD.observe(this) { pathList ->
                updatePolyline(pathList)
            }

        }
        // After the user drags the map, the puck switches to HEADING, so the location observers'
        // own bearings drive it again.
        mapboxMap.addOnMoveListener(object : OnMoveListener {
            override fun onMoveEnd(detector: MoveGestureDetector) {
                if (mMapView.location.puckBearing != PuckBearing.HEADING) {
                    mMapView.location.puckBearing = PuckBearing.HEADING
                }
            }

            // Returning false leaves the move gesture to the map.
            override fun onMove(detector: MoveGestureDetector) = false

            override fun onMoveBegin(detector: MoveGestureDetector) {

            }

        })
        // The compass icon turns opposite to the camera bearing: a bearing of 30 gives a rotation
        // of -30, so the icon keeps pointing north. Each camera change can also add the turning
        // markers and updates the player aggregation for the new zoom.
        mapboxMap.subscribeCameraChanged { eventData ->
            bindingInclude.imgCompass.rotation = -eventData.cameraState.bearing.toFloat()
            this.currentZoom = eventData.cameraState.zoom
            showTurningPoints()
            playerAggregationVM.onCameraChange(mContext, eventData.cameraState.zoom.toFloat())
        }

    }

    /**
     * The adapter is created once and reused. Its callback flag true means a follow toggle; false
     * means a name pick, which fills the box, puts the cursor at the end and closes the popup.
     */
    private fun showSearchedPlayers(list: List<SearchPlayerBean>) {
        if (searchPlayerFocusAdapter == null) {
            searchPlayerFocusAdapter = SearchPlayerFocusAdapter(
                requireContext()
            ) { data, b ->
                if (b) {
                    traceNavigateViewModel.followPlayer(data.to_user_id, data.checked)
                } else {
                    selectFollowPlayerId = data.id
                    data.username?.let { name ->
                        bindingInclude.editPlayerName.setText(name)
                        bindingInclude.editPlayerName.setSelection(name.length)
                    }
                    playerListPopupWindow?.dismiss()

                }
            }
        }
        searchPlayerFocusAdapter?.setData(list)
        // A new popup is created for every result list. Dismissing it in any way reloads the
        // players.
        playerListPopupWindow = ListPopupWindow(requireContext())
        playerListPopupWindow?.let {
            it.isModal = true
            it.anchorView = bindingInclude.editPlayerName
            // 20 px below the name box.
            it.verticalOffset = 20
            it.setAdapter(searchPlayerFocusAdapter)
            it.setOnDismissListener {
                traceNavigateViewModel.getPlayers()
            }
            it.show()
        }
    }


    /**
     * The player list is drawn by playerAggregationVM, and the refresh time is updated along with
     * it.
     */
    private fun showPlayers(it: List<PlayerPositionBean>) {
        playerAggregationVM.showPlayers(it, mContext)
        selectFollowPlayerId = 0L
        refreshTime()
    }

    /**
     * Old rescuer markers are deleted before new ones are built. Each new marker is created only
     * inside the avatar-load callback, so markers appear as their avatars arrive. A null list
     * clears the markers and leaves none.
     */
    private fun showRescuers(data: List<RescueWorkerBean>?) {
        //  历史救援者
        shownRescuers = data
        pointAnnotationManager.delete(rescuerPointAnnotations)
        rescuerPointAnnotations.clear()
        data?.forEach {
            // 在地图上加救援者标记
            val markerView = View.inflate(context, R.layout.view_map_marker_rescuer, null)
            val imageViewAvatar = markerView.findViewById<ImageView>(R.id.imgRescuerAvatar)
            ImageUtil.loadSmallAvatar(it.head_img, imageViewAvatar) {
                val bitmap = ImageUtils.view2Bitmap(markerView)!!
                PointAnnotationOptions().withPoint(CoordinateConvert.gcj2Point(it.latitude, it.longitude))
                    .withIconImage(bitmap).withIconAnchor(IconAnchor.CENTER)
                    // 下偏一半
                    .withIconOffset(listOf(0.0, getDimensionPixelSize(R.dimen.dp_39) / 2.0)).run {
                        val jsonObj = JsonObject()
                        jsonObj.addProperty("RESCUER_ID", it.id)
                        withData(jsonObj)
                    }.also { pointAnnotationManager.create(it).also { rescuerPointAnnotations.add(it) } }
            }
        }
        // The click listener is registered only once, and it finds the current rescuer through
        // shownRescuers.
        if (onRescuerAnnotationClickListener == null) {
            onRescuerAnnotationClickListener = OnPointAnnotationClickListener {
                this.rescuerViewAnnotationRef?.get()?.let { viewAnnotationManager.removeViewAnnotation(it) }
                val rescuerId = it.data?.asJsonObject?.get("RESCUER_ID")?.asLong
                // A missing id, or an id no longer in the shown list, returns false so the tap is
                // not consumed.
                val rescuerBean = shownRescuers?.firstOrNull { rescuerId != null && it.id == rescuerId } ?: return@OnPointAnnotationClickListener false
                val options = ViewAnnotationOptions.Builder()
                    .geometry(it.geometry)
                    .variableAnchors(listOf(
                        ViewAnnotationAnchorConfig.Builder()
                            .anchor(ViewAnnotationAnchor.BOTTOM).offsetY(it.iconImageBitmap?.height?.toDouble() ?: 0.0)
                            .build()
                    ))
                    .build()
                val view =
                    viewAnnotationManager.addViewAnnotation(R.layout.view_info_window_rescuer, options)
                val viewBinding = ViewInfoWindowRescuerBinding.bind(view)
                viewBinding.txtRescuerNameMobile.text = String.format("%s %s", rescuerBean.username ?: "", rescuerBean.mobile ?: "")
                viewBinding.txtRescuerNameMobile.setOnClickListener {
                    if (!rescuerBean.mobile.isNullOrEmpty()) {
                        // With CALL_PHONE already granted it calls directly. Otherwise it asks for
                        // the permission: if granted it calls, and if refused it opens the dialer
                        // with the number filled in.
                        if (ActivityCompat.checkSelfPermission(
                                mContext,
                                android.Manifest.permission.CALL_PHONE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            PhoneUtils.call(rescuerBean.mobile!!)
                        } else {
                            XXPermissions.with(mContext)
                                .permission(Permission.CALL_PHONE)
                                .request { _, all ->
                                    if (all) {
                                        PhoneUtils.call(rescuerBean.mobile!!)
                                    } else {
                                        PhoneUtils.dial(rescuerBean.mobile!!)
                                    }
                                }
                        }
                    } else {
                        shortToast("没有电话号码")
                    }
                }
                // Tapping the window itself closes it.
                view.setOnClickListener {
                    viewAnnotationManager.removeViewAnnotation(view)
                }
                rescuerViewAnnotationRef = WeakReference(view)
                true
            }.also { pointAnnotationManager.addClickListener(it) }
        }
    }

    /** 显示起终点标记 */
    private fun showStartEndPoint(start: Array<Double>?, end: Array<Double>?) {
        // Nothing is drawn without a loaded style. contentEquals is true both for equal arrays and
        // when both are null, and in the null case the start?.let below draws nothing.
        val style = mapboxMap.style ?: return
        if (start.contentEquals(end)) {
            start?.let {
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.img_start_end_mark)!!
                val path0 = "marker_icon_start_end_point"
                style.addImage(path0, drawable.toBitmap())

                val source0 = "source_id_start_end_point"
                // A source is added only when its id is missing. A reloaded style has none, so it
                // is built again there.
                if (!style.styleSourceExists(source0)) {
                    geoJsonSource(source0) {
                        // Each coordinate array holds longitude at index 0 and latitude at index
                        // 1, so it[1] is passed as the latitude.
                        val geometry = CoordinateConvert.gcj2Point(it[1], it[0])
                        geometry(geometry)
                    }.also { style.addSource(it) }
                }

                val layerId0 = "layer_id_start_end_point"
                symbolLayer(layerId0, source0) {
                    iconImage(path0)
                    iconIgnorePlacement(true)
                    iconAllowOverlap(true)
                    iconAnchor(IconAnchor.BOTTOM)
                    // When start and end coincide, one combined marker is offset 18 instead of the
                    // 15 used for separate start and end marks.
                    iconOffset(listOf(18.0, 0.0))
                }.also { style.addLayer(it) }
            }
        } else {
            start?.let {
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.img_start_mark)!!
                val path0 = "marker_icon_start_point"
                style.addImage(path0, drawable.toBitmap())
                val id0 = "source_id_start_point"
                if (!style.styleSourceExists(id0)) {
                    geoJsonSource(id0) {
                        val geometry = CoordinateConvert.gcj2Point(it[1], it[0])
                        geometry(geometry)
                    }.also { style.addSource(it) }
                }
                val id = "layer_id_start_point"
                symbolLayer(id, id0) {
                    iconImage(path0)
                    iconIgnorePlacement(true)
                    iconAllowOverlap(true)
                    iconAnchor(IconAnchor.BOTTOM)
                    iconOffset(listOf(15.0, 0.0))
                }.also { style.addLayer(it) }
            }
            end?.let {
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.img_end_mark)!!
                val path0 = "marker_icon_end_point"
                style.addImage(path0, drawable.toBitmap())
                val id0 = "source_id_end_point"
                if (!style.styleSourceExists(id0)) {
                    geoJsonSource(id0) {
                        val geometry = CoordinateConvert.gcj2Point(it[1], it[0])
                        geometry(geometry)
                    }.also { style.addSource(it) }
                }
                val id = "layer_id_end_point"
                symbolLayer(id, id0) {
                    iconImage(path0)
                    iconIgnorePlacement(true)
                    iconAllowOverlap(true)
                    iconAnchor(IconAnchor.BOTTOM)
                    iconOffset(listOf(15.0, 0.0))
                }.also { style.addLayer(it) }
            }
        }
    }

    /**
     * Each checkpoint becomes a chart coordinate whose x is an index into pointsList. An exact
     * match uses indexOf; otherwise the nearest route point within 100 m is chosen, and with no
     * route point that close x stays -1.
     */
    private fun findPunchOuts() {
        climbChartCPData.clear()
        traceNavigateViewModel.punchOutPoints.forEach { punchOut ->

            val height = punchOut.haiba
            val markerPosition = punchOut.latLng
            markerPosition?.let {
                var index = traceNavigateViewModel.pointsList.indexOf(markerPosition)
                if (index == -1) {
                    // 不在轨迹上时取100米内最近的轨迹点
                    var minDistance = 100f
                    for ((idx, pt) in traceNavigateViewModel.pointsList.withIndex()) {


                        val distance = AMapUtils.calculateLineDistance(pt, markerPosition)
                        // Strictly smaller, so equal distances keep the earlier point. For
                        // example, points at 80 m then 40 m end with the 40 m point's index.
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
                    this.x = index
                    this.cpName = punchOut.name
                })
            }
        }
        // Hands the rebuilt checkpoint list to the chart view model, which getTotalData already
        // received.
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
            ViewMapMarkerPlayerNameBinding.bind(annotation).txtPlayerName.text =
                String.format(Locale.getDefault(), "%d、%s", i + 1, data.cp_name)
        }
    }
    /**
     * 显示转弯点
     */
    private fun showTurningPoints() {

        // At zoom 10.5 this returns; at 11.0 it goes on. Once added, the markers stay when zooming
        // out until the next full redraw clears them.
        if (isTurningMarkerShown || currentZoom < showTurningMarkerThreshold) {

            return
        }

        isTurningMarkerShown = true

        // Turning points without a position are skipped. Each marker is anchored by its bottom
        // edge and may overlap the puck.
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


    /**
     * The route source is built only when missing, from pointsList converted from GCJ to Mapbox
     * points. After a base-map switch the fresh style lacks it, so it is rebuilt; on the same
     * style a newer pointsList is not applied. The line layer uses the trace_line_texture_mapbox
     * image as its pattern.
     */
    private fun showRoute() {
        mapboxMap.getStyle()?.let { style ->
            if (!style.styleSourceExists("sourceIdRouter")) {
                val gcjPointsPath = traceNavigateViewModel.pointsList.map { p -> CoordinateConvert.gcj2Point(p)}
                val geoJsonSource = GeoJsonSource.Builder("sourceIdRouter")
                    .geometry(LineString.fromLngLats(gcjPointsPath))
                    .build()
                style.addSource(geoJsonSource)
            }
            val drawable = getBitmap(R.drawable.trace_line_texture_mapbox)!!
            style.addImage("imageIdRoute", drawable)
            if (!style.styleLayerExists("layerIdRoute")) {
                style.addLayer(lineLayer("layerIdRoute", "sourceIdRouter") {
                    lineCap(LineCap.ROUND)
                    lineJoin(LineJoin.ROUND)
                    lineWidth(8.0)
                    linePattern("imageIdRoute")
                })
            }
        }

        // Clears the stored kilometre label views before new ones are added.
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
                // Names are lowercased and a trailing "km" is dropped, so "5KM" shows as "5".
                ViewMapKilometerNumberBinding.bind(annotation).txtKilometerNumber.text = point.name?.lowercase()?.removeSuffix("km")
            }

        }
    }

    /**
     * Labels every route point with its number, the distance from the previous point and the
     * running total, both in metres. For points 100 m then 150 m apart, this gives "1、0.00、0.00",
     * "2、100.00、100.00" and "3、150.00、250.00".
     */
    private fun showRouteDistance() {
        if (isShowRouteDistance) return
        isShowRouteDistance = true
        var globalDistance = 0f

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


    /**
     * Each branch handles one of the views passed to setOnClickListener in initViews.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            //进入我的围栏
            R.id.btnFamilyDefence -> {
                // Requests share card type "13" for the stored signup id, and the
                // shareCardInfoLiveData observer opens the dialog.
                val signupId = MMKV.defaultMMKV().getInt("signupId", 0).toString()
                traceNavigateViewModel.getShareCardInfo("13", null, signupId)
            }

            //回到我的位置
            R.id.btnMyLocation -> {
                // Puts the puck back in COURSE mode and centres on the last known position.
                // Without a position it shows a waiting toast.
                lastPosition?.let {
                    mMapView.location.puckBearing = PuckBearing.COURSE
                    mapboxMap.setCamera(
                        cameraOptions {
                            center(it)
                        },
                    )
                } ?: kotlin.run {
                    shortToast("正在定位，请稍候")
                }
            }

            //模拟导航
            R.id.btnEmulateMinus -> {
                // Lowers the speed step by 10, but anything at or below 10 drops to 1: 25 gives
                // 15, then 5, then 1.
                if (emulateNaviViewModel.stepSpeed <= 10) {
                    emulateNaviViewModel.stepSpeed = 1
                } else {
                    emulateNaviViewModel.stepSpeed -= 10
                }
                binding.txtEmulateSpeed.text = emulateNaviViewModel.stepSpeed.toString()
            }

            // Allowed when emulation is already on, so it can always be turned off, or when
            // "isBroadcastNavi" is stored true, which is also the default.
            R.id.btnEmulateNavigate -> {
                if (emulateNaviViewModel.isEmulateNavigate || EasyStorer.get(
                        "isBroadcastNavi", true
                    )
                ) {
                    emulateNaviViewModel.switchEmulate()
                    binding.btnEmulateNavigate.text =
                        if (emulateNaviViewModel.isEmulateNavigate) "关闭模拟导航" else "开启模拟导航"
                    binding.linearEmulateControl.visibility =
                        if (emulateNaviViewModel.isEmulateNavigate) View.VISIBLE else View.GONE
                    binding.txtEmulateSpeed.text = emulateNaviViewModel.stepSpeed.toString()
                    showRouteDistance()
                } else {
                    shortToast("请先开启语音导航")
                }
            }

            // From 1 it jumps to 10, and otherwise it adds 10: 10 gives 20 and 5 gives 15.
            R.id.btnEmulatePlus -> {
                if (emulateNaviViewModel.stepSpeed == 1) {
                    emulateNaviViewModel.stepSpeed = 10
                } else {
                    emulateNaviViewModel.stepSpeed += 10
                }
                binding.txtEmulateSpeed.text = emulateNaviViewModel.stepSpeed.toString()
            }

            // Lets the user dismiss the no-trace placeholder and see the map anyway.
            R.id.txtNoTrace -> {
                binding.txtNoTrace.visibility = View.GONE
                binding.txtNoTrace.setBackgroundResource(0)
                mMapView.visibility = View.VISIBLE
            }

            //查看全览
            R.id.txtFullView -> {
                // Frames the route if one exists, otherwise the players. Only when both are empty
                // does it show the no-route toast.
                if (traceNavigateViewModel.pointsList.isEmpty()) {
                    if (traceNavigateViewModel.playerPositionListLiveData.value.isNullOrEmpty())
                        shortToast("没有轨迹路线")
                    else fullView()
                } else {
                    fullView()
                }
            }

            //关闭爬升图
            R.id.btnCloseClimbChart -> {
                // Restores the chart button and the emulation row. The chart fragment is hidden,
                // not removed, so reopening it reuses it.
                bindingInclude.txtClimbChart.visibility = View.VISIBLE
                bindingInclude.frameClimbChart.visibility = View.GONE
                binding.linearEmulate.visibility = View.VISIBLE
                val fragment = heightLineChartFragment ?: return
                childFragmentManager.beginTransaction().hide(fragment).commit()
            }
            //刷新
            R.id.btnRefresh -> {
                // Reloads package data; the toast appears without waiting for the response.
                traceNavigateViewModel.getPackageList()
                shortToast("刷新成功")
            }
            // 后台运行
            R.id.ivAllowBgRun -> showAllowBgRun()
            // 切换底图
            R.id.txtChangeType -> {
                // Loading a new style drops every source, layer and image added before. The
                // callback therefore redraws the route, and then the track from the last location
                // list. Overlay text is dark on the streets style and white on satellite.
                if (changeType == 0) {
                    changeType = 1
                    val drawable =
                        resources.getDrawable(R.drawable.ic_weixing, null)
                    bindingInclude.txtChangeType.setImageDrawable(drawable)
                    popupChangeMapType?.dismiss()
                    val color = ColorUtils.getColor(R.color.text_color_primary)
                    bindingInclude.txtRefreshTime.setTextColor(color)
                    bindingInclude.txtClimbChart.setTextColor(color)
                    mapboxMap.loadStyle(
                        ("mapbox://styles/mapbox/streets-v12"),
                        onStyleLoaded = { style ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) style.localizeLabels(
                                resources.configuration.locales[0]
                            )
                            else style.localizeLabels(resources.configuration.locale)
                            showAllRoutePoints {
                                myTrackViewModel.locationListVD.value?.let {
                                    updatePolyline(it) }
                            }
                        },
                    )
                    mMapView.visibility = View.VISIBLE
                } else {
                    changeType = 0
                    val drawable =
                        resources.getDrawable(R.drawable.ic_biaozhun, null)
                    bindingInclude.txtChangeType.setImageDrawable(drawable)
                    popupChangeMapType?.dismiss()
                    bindingInclude.txtRefreshTime.setTextColor(Color.WHITE)
                    bindingInclude.txtClimbChart.setTextColor(Color.WHITE)
                    mapboxMap.loadStyle(
                        ("mapbox://styles/mapbox/satellite-streets-v12"),
                        onStyleLoaded = { style ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) style.localizeLabels(
                                resources.configuration.locales[0]
                            )
                            else style.localizeLabels(resources.configuration.locale)
                            showAllRoutePoints {
                                myTrackViewModel.locationListVD.value?.let { updatePolyline(it) }
                            }
                        },
                    )
                    mMapView.visibility = View.VISIBLE
                }
            }
            //爬升图
            R.id.txtClimbChart -> {
                // The chart fragment is created and added to frameClimbChart on first use only;
                // later opens just show it again.
                bindingInclude.txtClimbChart.visibility = View.INVISIBLE
                bindingInclude.frameClimbChart.visibility = View.VISIBLE
                // 开启模拟导航 stands over the chart's left end: it is hidden while the chart is open
                binding.linearEmulate.visibility = View.INVISIBLE
                val transaction = childFragmentManager.beginTransaction()
                if (heightLineChartFragment == null) {
                    heightLineChartFragment = HeightLineChartFragment()
                    transaction.add(
                        R.id.frameClimbChart,
                        heightLineChartFragment as HeightLineChartFragment
                    )
                }
                transaction.show(heightLineChartFragment as HeightLineChartFragment)
                transaction.commit()
            }

            //选择
            R.id.txtSelectWatchType -> {
                // Builds a new menu view, adapter and popup on every open. Each item tap flips
                // that entry, refreshes the label from the edited list and reloads players.
                val inflateView =
                    View.inflate(context, R.layout.menu_map_type_select, null)
                setOnClickListener(
                    inflateView.findViewById<View>(R.id.menuItemStandardMap),
                    inflateView.findViewById<View>(R.id.menuItemSatelliteMap)
                )
                val layoutManager = LinearLayoutManager(context)
                menuItemFollowPeople = inflateView.findViewById(R.id.menuItemFollowPeople)
                menuItemFollowPeople.layoutManager = layoutManager
                followPeopleAdapter = FollowPeopleAdapter()
                menuItemFollowPeople.adapter = followPeopleAdapter
                followPeopleAdapter.setList(followPeopleBeanList)
                followPeopleAdapter.setOnItemChildClickListener { _, _, position ->
                    followPeopleBeanList[position].isSelect =
                        !followPeopleBeanList[position].isSelect

                    followPeopleAdapter.setList(followPeopleBeanList)
                    bindingInclude.txtSelectWatchType.text =
                        traceNavigateViewModel.getFollowPeopleSelectText(followPeopleBeanList)
                    //跟随人员
                    traceNavigateViewModel.getPlayers()
                }
                // Height is dp_49 per entry, so three entries give a popup three times dp_49 tall,
                // 106 dp wide.
                val popupWindow = PopupWindow(
                    inflateView,
                    resources.getDimensionPixelSize(R.dimen.dp_106),
                    resources.getDimensionPixelSize(R.dimen.dp_49) * (followPeopleBeanList.size)
                )
                popupWindow.isOutsideTouchable = true
                popupWindow.setOnDismissListener {
                    bindingInclude.txtSelectWatchType.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.arrow_down,
                        0
                    );
                }
                // Kept so the map-type toggle and onDestroy can dismiss it. The arrow turns up
                // while it is open and back down when it closes.
                popupChangeMapType = popupWindow
                popupChangeMapType?.showAsDropDown(bindingInclude.txtSelectWatchType)
                bindingInclude.txtSelectWatchType.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.arrow_up,
                    0
                );
            }

            // Tapping the compass turns the map back to north, bearing 0.
            R.id.linearCompass -> {
                mapboxMap.setCamera(
                    cameraOptions {
                        bearing(0.0)
                    }
                )
            }
        }
    }
    /**
     * 点击选手名输入框时获取焦点并弹出软键盘
     */
    private fun focusEdittext() {
        // playerName
        val editPlayerName = bindingInclude.editPlayerName
        // Restores the focusability that a search turned off, then shows the keyboard.
        editPlayerName.setOnClickListener {
            editPlayerName.isFocusable = true
            editPlayerName.isFocusableInTouchMode = true
            //获取焦点 光标出现
            editPlayerName.requestFocus()
            editPlayerName.isCursorVisible = true
            KeyboardUtils.showSoftInput()
        }
    }

    /**
     * 视图全览
     */
    private fun fullView() {
        // The point list is built on Dispatchers.Default. It prefers route points and falls back
        // to player positions, and returns with no camera change when both are empty.
        lifecycleScope.launch(Dispatchers.Default) {
            if (traceNavigateViewModel.pointsList.isEmpty() && traceNavigateViewModel.playerPositionListLiveData.value.isNullOrEmpty()) {
                return@launch
            }

            val pointList = arrayListOf<Point>()
            if (traceNavigateViewModel.pointsList.isNotEmpty()) {
                val list = traceNavigateViewModel.pointsList
                list.forEach {
                    pointList.add(CoordinateConvert.gcj2Point(it))
                }
            } else {
                traceNavigateViewModel.playerPositionListLiveData.value?.forEachIndexed { index, playerPositionBean ->
                    pointList.add(
                        CoordinateConvert.gcj2Point(
                            playerPositionBean.getLatitudeNotNull(), playerPositionBean.getLongitudeNotNull()
                        )
                    )
                }
            }
            // Switches back to the main thread before the camera is moved.
            withContext(Dispatchers.Main) {
                moveCameraToPoints(pointList)
            }
        }
    }

    /** 按速度着色绘制轨迹线 */
    private fun updatePolyline(pathList: List<LocationOV>) {
        // Shows the number of track points through the debug toast helper.
        ToastUtil.debugToast("${pathList.size}")
        mapboxMap.getStyle()?.apply {
            // The track source is reused if present. When created, lineMetrics is turned on, which
            // Mapbox requires for lineGradient and lineProgress.
            val source: GeoJsonSource =
                if (styleSourceExists("source-id-my-track")) {
                    getSource("source-id-my-track") as GeoJsonSource
                } else {
                    geoJsonSource("source-id-my-track") {
                        lineMetrics(true)
                    }.apply { addSource(this) }
                }

            val pointList = arrayListOf<Point>()
            pathList.forEach { locOV ->
                pointList.add(LatLngUtil.locOV2Point(locOV))
            }
            val geometry =
                LineString.fromLngLats(pointList)

            source.geometry(geometry)

            // The layer is removed and added again on every call so its gradient stops match the
            // new list length. An empty list leaves the source empty and no layer on the map.
            if (styleLayerExists("layer-id-my-track")) {
                removeStyleLayer("layer-id-my-track")
            }

            //轨迹没有数据时不添加图层
            if (pathList.isEmpty()) {
                return
            }
            addLayer(lineLayer(
                "layer-id-my-track", "source-id-my-track"
            ) {
                lineCap(LineCap.ROUND)
                lineJoin(LineJoin.ROUND)
                lineWidth(5.0)
                // Stops sit at index / (size - 1), so 4 points give 0, 1/3, 2/3 and 1.0.
                lineGradient(interpolate {
                    linear()
                    lineProgress()
                    //遍历轨迹点
                    pathList.forEachIndexed { index, locOV ->
                        stop {
                            //目前是 0.0  ->1.0  是索引0 --> 最大值
                            literal(index * 1.0 / (pathList.size - 1).coerceAtLeast(1))

                            // Each stop's colour comes from that point's speed, split into red,
                            // green and blue channels.
                            val lineColor = MotionUtils.getLineColor(locOV.speed)
                            rgb {
                                literal(Color.red(lineColor).toLong())
                                literal(Color.green(lineColor).toLong())
                                literal(Color.blue(lineColor).toLong())

                            }
                        }
                    }
                })
            })
        }
    }


    /** 开启后台运行 */
    private fun showAllowBgRun() {
        // The host activity must be a ComponentActivity for the confirm action. The cancel choice
        // stores false, so onResume stops showing this prompt.
        val context = requireContext()
        MessageDialog.Builder(context).setTitle("请允许后台运行")
            .setTitleIcon(R.mipmap.ic_warn)
            .setMessage("否则长时间待机系统可能会自动关闭进程,导致您的轨迹无法被追踪")
            .setCancelable(false)
            .setConfirm("去授权")
            .setCancel("不再提示").setCancelIvVisible(true)
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    permissionSettingViewModel.showAllowBgRunDialog(
                        activity as ComponentActivity,
                        true
                    )
                }

                override fun onCancel(dialog: BaseDialog?) {
                    super.onCancel(dialog)
                    EasyStorer.put("isShownLinearAllowBgRun", false)
                }
            }).show()
    }

    override fun onResume() {
        super.onResume()

        // The first package load comes from the style callback, so here it only refreshes after
        // the map has loaded.
        if (isMapLoaded) {
            traceNavigateViewModel.getPackageList()
        }

        //提示后台运行
        if (EasyStorer.get("isShownLinearAllowBgRun", true)) {
            showAllowBgRun()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the view model's refreshing and closes the search popup and share dialog while
        // paused.
        traceNavigateViewModel.cancelRefresh()
        playerListPopupWindow?.dismiss()
        shareDialog?.dismiss()
    }

    /**
     * Opts this fragment out of the base class's immersion bar handling.
     */
    override fun immersionBarEnabled(): Boolean {
        return false
    }

    override fun onDestroy() {
        // The forever observer has to be removed by hand; removeObserverNullable also takes the
        // null it may hold.
        locViewModel.aMapLocation.removeObserverNullable(locationForeverObserver)
        locationForeverObserver = null


        super.onDestroy()
        popupChangeMapType?.dismiss()

    }
}
