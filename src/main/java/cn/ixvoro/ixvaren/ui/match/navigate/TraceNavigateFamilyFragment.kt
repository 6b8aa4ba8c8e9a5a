/*
 * Shows a tracked participant on an AMap map: the planned route with start, end, kilometer,
 * turning, checkpoint and supply markers, the participant's live position and recorded track,
 * other players, rescuers, a climb chart and simulated navigation. initViews builds the map view,
 * wires the click handlers and observes the view models; showAllRoutePoints draws the route once
 * the map has loaded and the route data has arrived, in either order. onResume calls
 * refreshPlayerLocation, which sends the fetched position to locViewModel and starts
 * getPlayerTrace, whose track batches chain until one comes back empty. locViewModel's location
 * then moves my marker and, during simulated navigation, feeds the map's location source. The
 * follow-type list and types are shared by the team and rescuer observers, the selector label and
 * its popup, and MapView's lifecycle calls are forwarded from the fragment's own callbacks.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import android.Manifest
import android.animation.ObjectAnimator
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.ListPopupWindow
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.FollowPeopleAdapter
import cn.ixvoro.ixvaren.adapter.match.RescuerInfoWindowAdapter
import cn.ixvoro.ixvaren.databinding.FragmentTraceNavigateFamilyBinding
import cn.ixvoro.ixvaren.db.bean.CpResultFinal
import cn.ixvoro.ixvaren.db.bean.FamilyHeadBean
import cn.ixvoro.ixvaren.db.bean.FamilyTraceBean
import cn.ixvoro.ixvaren.db.bean.FamilyTraceDataBean
import cn.ixvoro.ixvaren.db.bean.FollowPeopleBean
import cn.ixvoro.ixvaren.db.bean.Result
import cn.ixvoro.ixvaren.dialog.team.ShareDialog2
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.match.clockin.ClockInViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.LFLocationViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.LFLocationViewModelFactory
import cn.ixvoro.ixvaren.ui.settings.PermissionSettingViewModel

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.dortaza.androidbasic.entity.ShareEnum
import com.dortaza.androidbasic.livedata.removeObserverNullable
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.net.AppResponse
import com.dortaza.net.NetConstant
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnHttpListener
import com.hjq.permissions.XXPermissions
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getDimensionPixelSize
import com.tencent.mmkv.MMKV
import com.ixrelin.map.constant.SPConstants
import com.ixvaren.realtimelive.adapter.CPPointInfoWindowAdapter
import com.ixvaren.realtimelive.adapter.PlayerInfoWindowAdapter
import com.ixvaren.realtimelive.adapter.SPInfoWindowAdapter
import com.ixvaren.realtimelive.adapter.SearchPlayerFocusAdapter
import com.ixvaren.realtimelive.databinding.FragmentRealTimePointFamilyBinding
import com.ixvaren.realtimelive.mapvm.AMapViewModel
import com.ixvaren.realtimelive.rpc.dto.Coordinate
import com.ixvaren.realtimelive.rpc.dto.PlayerInfoBean
import com.ixvaren.realtimelive.rpc.dto.PlayerPositionBean
import com.ixvaren.realtimelive.rpc.dto.RescueWorkerBean
import com.ixvaren.realtimelive.rpc.dto.SearchPlayerBean
import com.ixvaren.realtimelive.ui.lineChart.HeightLineChartFragment
import com.ixvaren.realtimelive.viewModel.HeightLineChartViewModel
import com.ixvaren.realtimelive.viewModel.SupplyPointViewModel

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import priv.songxusheng.easystorer.EasyStorer

import timber.log.Timber

class TraceNavigateFamilyFragment :
    BaseBindingViewFragment<FragmentTraceNavigateFamilyBinding>(R.layout.fragment_trace_navigate_family) {
    companion object {
        /**
         * Picks the implementation by the stored map setting: this AMap fragment when
         * SPConstants.isUseAMap() is true, otherwise TraceNavMapboxFragment. Callers receive a
         * plain Fragment either way.
         */
        fun instance(): Fragment {
            return if (SPConstants.isUseAMap()) TraceNavigateFamilyFragment() else TraceNavMapboxFragment()
        }
    }

    /**
     * Holds the tracked participant's recorded path. getPlayerTrace feeds it batches through
     * addPoint and reads the last stored id back from it, and its two LiveData draw the track line
     * once the map has loaded.
     */
    private val myTrackViewModel by viewModels<MyTrackFamilyViewModel>()
    private lateinit var bindingInclude: FragmentRealTimePointFamilyBinding
    private lateinit var mMapView: MapView
    lateinit var aMap: AMap
    /**
     * Obtained in initViews from a provider keyed on CustomApp.sInstance rather than on this
     * fragment. It holds route points, checkpoints, supply and turning points, players, rescuers
     * and the follow selection used throughout this class.
     */
    private lateinit var traceNavigateViewModel: TraceNavigateViewModel
    private lateinit var supplyPointViewModel: SupplyPointViewModel
    private var heightLineChartViewModel: HeightLineChartViewModel? = null
    private var heightLineChartFragment: HeightLineChartFragment? = null
    private lateinit var locViewModel: LFLocationViewModel
    private lateinit var emulateNaviViewModel: EmulateNaviViewModel
    /**
     * Selected follow categories as numbers: 1 for 我关注的, 4 for 前200名, 5 for 我的战队 and 6 for 救援人员.
     * It is read in initViews to set the initial checked state of each follow entry, and the team
     * and rescuer observers remove 5 or 6 from it.
     */
    private lateinit var types: ArrayList<Int>
    private val clockInViewModel: ClockInViewModel by activityViewModels()
    private val permissionSettingViewModel: PermissionSettingViewModel by viewModels()
    private val playerAggregationVM by viewModels<PlayerAggregationVM>()
    /**
     * isMapLoaded and isRouteDataLoaded gate the first route drawing. The map-loaded listener and
     * the allPointsData observer each set their own flag and draw only if the other is already
     * set, so the route is drawn by whichever of the two events comes second.
     */
    private var isMapLoaded = false
    private var isRouteDataLoaded = false
    private var isRouteDrawn = false
    /**
     * 0 while the satellite map is shown and 1 for the normal map; the txtChangeType branch of
     * onClick flips it, and setUpMap starts it at 0.
     */
    private var changeType = 0
    private lateinit var menuItemFollowPeople: RecyclerView
    private lateinit var followPeopleAdapter: FollowPeopleAdapter
    private var popupChangeMapType: PopupWindow? = null
    /**
     * Read from EasyStorer in initViews with default 0; the value 2 moves the refresh row through
     * resetRefreshBtn.
     */
    private var offlineOrTrackType = 0
    /**
     * Id of the player picked from the search popup; showPlayers resets it to 0 whenever a new
     * player list is shown, so a pick lasts only until the next list arrives.
     */
    private var selectFollowPlayerId = 0L
    private var searchPlayerFocusAdapter: SearchPlayerFocusAdapter? = null
    private var playerListPopupWindow: ListPopupWindow? = null
    /**
     * Backing list of the follow-type popup. It starts with two entries, and the team and rescuer
     * observers insert their entries just before the last one or remove them.
     */
    private var followPeopleBeanList: MutableList<FollowPeopleBean> = ArrayList()

    /**
     * Latest position shown for me, after emulateNaviViewModel.getLocation may have replaced the
     * real location; showMyLocation places the marker here.
     */
    private var lastPosition: LatLng? = null
    private var lastAMapLocation: AMapLocation? = null
    private lateinit var rotationAnimator: ObjectAnimator
    private var isRotating = false
    private var refreshTask: ThreadUtils.SimpleTask<Int>? = null
    /**
     * Zoom level from which turning point markers are added; below 11 showTurningPoints does
     * nothing.
     */
    private val showTurningMarkerThreshold = 11f
    var isDrawingRoute = false
    /**
     * Set once the turning markers are on the map so camera changes don't add them again;
     * showAllRoutePoints clears it when it clears the map.
     */
    private var isTurningMarkerShown = false
    /**
     * Time of the last marker click, read by the map click listener to ignore the map click that
     * arrives right after a marker click.
     */
    private var markerClickTime = 0L

    /**
     * Set by the map while its location layer is active; this class only calls it in emulate mode
     * to push emulated positions into the map.
     */
    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null
    private var myLocationMarker: Marker? = ((null))
    private var myMarkerBitmapDescriptor: BitmapDescriptor? = null
    /**
     * Handed to aMap.setLocationSource. The map supplies its listener through activate and drops
     * it through deactivate, and the fragment calls that listener itself rather than starting a
     * location client here.
     */
    private val myLocationSource: LocationSource = object : LocationSource {
        override fun activate(p0: LocationSource.OnLocationChangedListener) {
            this@TraceNavigateFamilyFragment.locationChangedListener = p0
        }

        override fun deactivate() {
            locationChangedListener = null
        }
    }
    /**
     * Track line created from polylineOptionsLD; later point lists replace its points and options
     * instead of adding another line.
     */
    private var polyline: Polyline? = null

    private var locationForeverObserver: Observer<AMapLocation>? = null
    override fun initBinding(layoutInflater: LayoutInflater): FragmentTraceNavigateFamilyBinding {
        return FragmentTraceNavigateFamilyBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The include binding is assigned before the base call, and the map view's onCreate is
        // forwarded only after it, once mMapView has been built.
        bindingInclude = binding.includeFragmentRealTimePoint
        super.onViewCreated(view, savedInstanceState)
        mMapView.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Forwarded so the map view keeps its own state across recreation, as MapView requires.
        mMapView.onSaveInstanceState(outState)
    }

    override fun initViews() {
        // Mode stored under offlineOrTrackType, 0 when nothing is stored; mode 2 applies
        // resetRefreshBtn below, which overrides the peek offset on the refresh row.
        offlineOrTrackType = EasyStorer.get("offlineOrTrackType", 0)

        // On the guard map the run-data panel, dragged down, still covers its peek at the map's
        // bottom, so 海拔图, its chart and the refresh row sit that much higher (for mode 2,
        // resetRefreshBtn then places the refresh row itself).
        val peek = BottomSheetBehavior.from(requireActivity().findViewById<View>(R.id.drawerBody)).peekHeight
        for (view in listOf(bindingInclude.txtClimbChart, bindingInclude.frameClimbChart, bindingInclude.linearRefresh)) {
            (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin += peek
        }
        // the chart's top stays under 我的位置 and 亲友守护 (and its 关闭 free of them): it is as much shorter
        bindingInclude.frameClimbChart.layoutParams.height -= peek

        if (offlineOrTrackType == 2) {
            resetRefreshBtn()
        }

        // The map view is made in code and added with -1, -1, that is MATCH_PARENT both ways, so
        // it fills frameMapView; setUpMap reads its map right after.
        mMapView = MapView(mContext)
        bindingInclude.frameMapView.addView(mMapView, -1, -1)

        setUpMap()

        bindingInclude.ivAllowBgRun.visibility = View.GONE


        // All these views are routed to this fragment's onClick, where the when dispatches by view
        // id.
        setOnClickListener(
            bindingInclude.linearCompass,
            bindingInclude.txtFullView,
            bindingInclude.btnRefresh,
            bindingInclude.txtChangeType,
            bindingInclude.txtSelectWatchType,
            bindingInclude.txtClimbChart,
            bindingInclude.btnCloseClimbChart,
            binding.txtNoTrace,
            binding.btnEmulateNavigate,
            binding.btnEmulateMinus,
            binding.btnEmulatePlus
        )
        focusEdittext()

        // The location, navigation and emulation view models come from providers keyed on
        // CustomApp.sInstance, while the chart view model is scoped to the activity.
        traceNavigateViewModel = ViewModelProvider(
            CustomApp.sInstance,
            TraceNavigateViewModelFactory(this)
        )[TraceNavigateViewModel::class.java]
        // Created directly rather than through a provider, so each fragment instance draws supply
        // points with its own instance.
        supplyPointViewModel = SupplyPointViewModel()
        heightLineChartViewModel = ViewModelProvider(
            requireActivity(),
            HeightLineChartViewModel.HeightLineChartFactory()
        )[HeightLineChartViewModel::class.java]
        locViewModel = ViewModelProvider(
            CustomApp.sInstance,
            LFLocationViewModelFactory(this)
        )[LFLocationViewModel::class.java]
        emulateNaviViewModel = ViewModelProvider(
            CustomApp.sInstance,
            EmulateNaviViewModelFactory()
        )[EmulateNaviViewModel::class.java]
        // Each follow entry starts checked when its number is in types; further entries are added
        // later by the team and rescuer observers.
        types = traceNavigateViewModel.getSelectTypes()
        followPeopleBeanList.clear()
        followPeopleBeanList.add(FollowPeopleBean("我关注的", types.contains(1)))
        followPeopleBeanList.add(FollowPeopleBean("前200名", types.contains(4)))
        showFollowPeopleSelectText()

        // The current package's name is set, but the view is kept invisible and its compound
        // drawables are removed.
        traceNavigateViewModel.currentPackageLiveData.observe(this) {
            bindingInclude.txtChangePackage.text = it.package_name
            bindingInclude.txtChangePackage.visibility = View.INVISIBLE
            bindingInclude.txtChangePackage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        traceNavigateViewModel.playerListSearchedLiveData.observe(this) { showSearchedPlayers(it) }
        // Starts a search on the keyboard search action, or on a search or enter key event;
        // returning true consumes the event.
        bindingInclude.editPlayerName.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null
                        && (event.keyCode == KeyEvent.KEYCODE_SEARCH || event.keyCode == KeyEvent.KEYCODE_ENTER))
            ) {
                // Empty text does nothing and returns false, so the key keeps its default
                // handling. Otherwise the keyboard is hidden and the field loses focusability,
                // which also hides the cursor, until focusEdittext makes it focusable again on the
                // next tap.
                if (bindingInclude.editPlayerName.text.isNotNullOrEmpty()) {
                    KeyboardUtils.hideSoftInput(bindingInclude.editPlayerName)
                    bindingInclude.editPlayerName.setCursorVisible(false)
                    bindingInclude.editPlayerName.setFocusable(false)
                    bindingInclude.editPlayerName.setFocusableInTouchMode(false)
                    traceNavigateViewModel.searchPlayer(bindingInclude.editPlayerName.text.toString())
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }

        // Player positions go to the aggregation view model, which draws them on the map through
        // the AMap wrapper set in setUpMap.
        traceNavigateViewModel.playerPositionListLiveData.observe(this) { showPlayers(it) }

        traceNavigateViewModel.rescueWorkersLiveData.observe(this) { showRescuers(it) }
        // If the map hasn't loaded yet, only the flag is set and the map-loaded listener draws the
        // route later.
        traceNavigateViewModel.allPointsDataLiveData.observe(this) {
            isRouteDataLoaded = true
            if (isMapLoaded) {
                showAllRoutePoints {
                    isRouteDrawn = true
                    fullView()
                }
            }
        }

        // true shows the no-trace placeholder with its image and makes the map INVISIBLE rather
        // than GONE, so the map keeps its size; false restores both.
        traceNavigateViewModel.noTraceLiveData.observe(this) {
            binding.txtNoTrace.visibility = if (it) View.VISIBLE else View.GONE
            binding.txtNoTrace.setBackgroundResource(if (it) R.drawable.img_no_trace_holder else 0)
            mMapView.visibility = if (it) View.INVISIBLE else View.VISIBLE
        }

        // Each new location goes through emulateNaviViewModel.getLocation, which may replace it
        // while simulated navigation runs; the resulting point moves my marker in place without
        // re-adding it.
        locViewModel.aMapLocation.observe(this) {
            val emulateLocation = emulateNaviViewModel.getLocation(it)
            val latLng = LatLng(emulateLocation.latitude, emulateLocation.longitude)
            lastPosition = latLng
            myLocationMarker?.position = latLng
            lastAMapLocation = it
            // In emulate mode the received AMapLocation object itself is overwritten with the
            // emulated coordinates and handed to the map's location listener, if the map has
            // activated one. lastAMapLocation refers to the same object, so it ends up holding the
            // emulated coordinates too.
            if (emulateNaviViewModel.isEmulateNavigate) {
                lastPosition?.run {
                    it.apply {
                        latitude = this@run.latitude
                        longitude = this@run.longitude
                    }
                    locationChangedListener?.onLocationChanged(it)
                }
            }
        }
        // The stored team_id drives the 我的战队 entry: an id above 0 inserts it before the last entry
        // if absent, and 0 or less removes it and drops 5 from types. Example: [我关注的, 前200名]
        // becomes [我关注的, 我的战队, 前200名].
        clockInViewModel.signPackageLiveData.observe(this) {
            EasyStorer.put("team_id", it.team_id)
            if (it.team_id > 0) {
                if (!followPeopleBeanList.any { followPeopleBean -> followPeopleBean.peopleType == "我的战队" }) {
                    followPeopleBeanList.add(
                        followPeopleBeanList.size - 1,
                        FollowPeopleBean(
                            "我的战队",
                            types.contains(5)
                        )
                    )
                } else {
                    // Entry already present: only the label is refreshed and the list stays as it
                    // is, so repeated emissions don't add duplicates.
                    showFollowPeopleSelectText()
                    return@observe
                }
            } else {
                followPeopleBeanList.removeAll { followPeopleBean -> followPeopleBean.peopleType == "我的战队" }
                types.remove(5)
            }
            showFollowPeopleSelectText()
        }

        // Same insert-or-remove logic for the 救援人员 entry, type 6. Both entries go in at size - 1,
        // so once both are added the list reads [我关注的, 我的战队, 救援人员, 前200名], or with the rescuer
        // entry first if it arrives first.
        traceNavigateViewModel.showRescueOptionLiveData.observe(viewLifecycleOwner) {
            if (it) {
                if (!followPeopleBeanList.any { followPeopleBean -> followPeopleBean.peopleType == "救援人员" }) {
                    followPeopleBeanList.add(
                        followPeopleBeanList.size - 1,
                        FollowPeopleBean(
                            "救援人员",
                            types.contains(6)
                        )
                    )
                } else {
                    showFollowPeopleSelectText()
                    return@observe
                }
            } else {
                followPeopleBeanList.removeAll { followPeopleBean -> followPeopleBean.peopleType == "救援人员" }
                types.remove(6)
            }
            showFollowPeopleSelectText()
        }

        // Loads checkpoint clock-ins for the signupId stored in MMKV, 0 when none is stored.
        clockInViewModel.getCPClocks(this, MMKV.defaultMMKV().getInt("signupId", 0))
        // Share card data opens a share dialog offering three targets, only while the fragment is
        // attached to an activity.
        traceNavigateViewModel.shareCardInfoLiveData.observe(this) {
            activity?.run {
                ShareDialog2(this, it, mutableListOf(ShareEnum.微信好友, ShareEnum.朋友圈, ShareEnum.站内)).show()
            }
        }
        permissionSettingViewModel.showLinearAllowBgRun.observe(this) {}
        // Must run before any refresh click, because startRotation and stopRotation use the
        // lateinit rotationAnimator.
        initRotation()
    }



    /**
     * Drops the peek added in initViews along with any other margins: the refresh row ends up
     * dp_136 from the bottom with no other offset.
     */
    private fun resetRefreshBtn(){
        val layoutParams = bindingInclude.linearRefresh.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = 0
        layoutParams.leftMargin = 0
        layoutParams.rightMargin = 0
        layoutParams.bottomMargin = getDimensionPixelSize(R.dimen.dp_136)
        bindingInclude.linearRefresh.layoutParams = layoutParams
    }

    /**
     * Hides the package label, the watch-type selector and the search field, and resets the
     * compass, full-view and map-type buttons to a dp_0 top margin and no other margins. The
     * refresh row gets the same dp_136 bottom margin that resetRefreshBtn sets.
     */
    fun goneUI(){
        bindingInclude.txtChangePackage.visibility = View.GONE
        bindingInclude.txtSelectWatchType.visibility = View.GONE
        bindingInclude.editPlayerName.visibility = View.GONE
        val dimensionPixelSize = getDimensionPixelSize(R.dimen.dp_0)

        val layoutParams = bindingInclude.linearCompass.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = dimensionPixelSize
        layoutParams.leftMargin = 0
        layoutParams.rightMargin = 0
        layoutParams.bottomMargin = 0
        // Assigning the layout params back makes the view request a new layout with the changed
        // margins; the same step follows each block below.
        bindingInclude.linearCompass.layoutParams = layoutParams

        val layoutParams2 =
            bindingInclude.txtFullView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams2.topMargin = dimensionPixelSize
        layoutParams2.leftMargin = 0
        layoutParams2.rightMargin = 0
        layoutParams2.bottomMargin = 0
        bindingInclude.txtFullView.layoutParams = layoutParams2

        val layoutParams3 =
            bindingInclude.txtChangeType.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams3.topMargin = dimensionPixelSize
        layoutParams3.leftMargin = 0
        layoutParams3.rightMargin = 0
        layoutParams3.bottomMargin = 0
        bindingInclude.txtChangeType.layoutParams = layoutParams3
        val layoutParams4 =
            bindingInclude.linearRefresh.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams4.topMargin = dimensionPixelSize
        layoutParams4.leftMargin = 0
        layoutParams4.rightMargin = 0
        layoutParams4.bottomMargin = getDimensionPixelSize(R.dimen.dp_136)
        bindingInclude.linearRefresh.layoutParams = layoutParams4
    }

    private fun showFollowPeopleSelectText() {
        bindingInclude.txtSelectWatchType.text = traceNavigateViewModel.getFollowPeopleSelectText()
    }

    /**
     * Redraws everything route-related from allPointsDataLiveData. If it has no value nothing
     * happens and callback is never called.
     */
    private fun showAllRoutePoints(callback: () -> Unit) {
        traceNavigateViewModel.allPointsDataLiveData.value?.also {
            // Public flag that is only set here and stays true after drawing.
            isDrawingRoute = true
            lifecycleScope.launch(Dispatchers.Main) {
                try {
                    // clear(true) removes the markers and lines already on the map, so the turning
                    // flag is reset and my marker is added again before the route layers. A
                    // failure anywhere in this first block is logged and ends the coroutine,
                    // skipping the checkpoint layers and the callback.
                    aMap.clear(true)
                    isTurningMarkerShown = false
                    showMyLocation()
                    showStartEndPoint(it.qidian, it.zhongdian)
                    // The chart receives the route's climb data before findPunchOuts matches
                    // checkpoints to route indices and sends them to the chart.
                    heightLineChartViewModel?.getTotalData(traceNavigateViewModel.climbChartData)
                    // The polyline and kilometer markers are added on Main, as are the calls
                    // before it.
                    withContext(Dispatchers.Main) { showRoute() }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    return@launch
                }
                try {
                    // Second stage: checkpoints are matched to route indices, supply services and
                    // supply points are drawn, then turning points if the zoom allows. Errors here
                    // are only logged, and the callback, which sets isRouteDrawn and frames the
                    // view, is then skipped.
                    findPunchOuts()
                    supplyPointViewModel.showCPSupplyService(
                        aMap,
                        traceNavigateViewModel.punchOutPoints
                    )
                    supplyPointViewModel.showSupplyPoints(
                        aMap,
                        traceNavigateViewModel.supplyPoints
                    )
                    showTurningPoints()
                    withContext(Dispatchers.Main) {
                        callback.invoke()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        refreshTime()
    }

    private fun refreshTime() {
        // Shows the local time of the last refresh as month, day, hours and minutes; called on
        // start and each time a player list arrives.
        bindingInclude.txtRefreshTime.text = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("MM-dd HH:mm"))
    }

    /**
     * Starts on the satellite map at zoom 10 with its matching icon and white labels, requests my
     * avatar marker, and wires the location source, UI settings and map listeners.
     */
    private fun setUpMap() {
        aMap = mMapView.map
        val drawable =
            resources.getDrawable(R.drawable.ic_biaozhun, null)
        bindingInclude.txtChangeType.setImageDrawable(drawable)
        changeType = 0
        bindingInclude.txtRefreshTime.setTextColor(Color.WHITE)
        bindingInclude.txtClimbChart.setTextColor(Color.WHITE)
        aMap.mapType = AMap.MAP_TYPE_SATELLITE
        aMap.moveCamera(CameraUpdateFactory.zoomTo(10f))

        // Only starts the request for my marker icon; the marker appears once the icon is built in
        // the response callback.
        initPlayerMarker()

        aMap.setLocationSource(myLocationSource) // 设置定位监听
        aMap.uiSettings.isRotateGesturesEnabled = true
        aMap.uiSettings.isMyLocationButtonEnabled = false
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isCompassEnabled = false
        aMap.uiSettings.isTiltGesturesEnabled = false
        aMap.uiSettings.isZoomGesturesEnabled = true
        aMap.uiSettings.setScaleControlsEnabled(true)
        aMap.uiSettings.setLogoBottomMargin(getDimensionPixelSize(R.dimen.dp_25))
        aMap.showBuildings(false)

        // The aggregation view model draws players through this AMap wrapper and regroups them on
        // each camera change.
        playerAggregationVM.setMapHandler(AMapViewModel(aMap))

        // Runs once the map has finished loading. It draws the route if its data has already
        // arrived, and only then starts observing the track LiveData, so track drawing waits for
        // the map.
        aMap.setOnMapLoadedListener {
            isMapLoaded = true
            if (isRouteDataLoaded) {
                showAllRoutePoints {
                    isRouteDrawn = true
                    fullView()
                }
            }
            // polylineOptionsLD creates the track polyline; pointListVD hands it the recoloured
            // options and replaces its points.
            // Point updates that arrive before the polyline exists are dropped by the safe call.
            myTrackViewModel.polylineOptionsLD.observe(this) {
                Timber.i("轨迹绘制到view option")
                polyline = aMap.addPolyline(it)
            }
            myTrackViewModel.pointListVD.observe(this) {
                Timber.i("轨迹绘制到view size=${it?.size}")
                myTrackViewModel.polylineOptionsLD.value?.let { options -> polyline?.setOptions(options) }
                polyline?.setPoints(it)
            }

        }
        // A map click within 100 ms of a marker click is ignored. Example: a marker click at 5000
        // ms and a map click at 5050 ms give 5100 < 5050, false, so the info window adapter stays.
        // Otherwise the adapter is removed and the keyboard hidden.
        aMap.setOnMapClickListener {
            if (markerClickTime + 100 < System.currentTimeMillis()) {
                aMap.setInfoWindowAdapter(null)
                KeyboardUtils.hideSoftInput(activity)
            }
        }
        // On a drag, switches the location style to type 5 if it has another type, so the style is
        // reassigned only when it differs. The check runs under a lock on aMap.
        aMap.setOnMapTouchListener {
            synchronized(aMap) {
                if (it.action == MotionEvent.ACTION_MOVE) {
                    val myLocationStyle = aMap.myLocationStyle
                    if (myLocationStyle?.myLocationType != 5) {
                        aMap.myLocationStyle =
                            myLocationStyle?.myLocationType(5)
                    }
                }
            }

        }
        // On each camera change the compass image turns against the bearing (bearing 30 shows
        // -30), the zoom is saved for showTurningPoints, and player aggregation is recomputed for
        // the new zoom.
        aMap.addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition) {
                bindingInclude.imgCompass.rotation = -cameraPosition.bearing
                currentZoom = cameraPosition.zoom
                showTurningPoints()
                playerAggregationVM.onCameraChange(mContext, cameraPosition.zoom)
            }

            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {}
        })
        // Chooses the info window adapter by what the marker is, in this order: supply point
        // (snippet SP and a matching position), checkpoint (snippet CP and a known position),
        // player, rescuer. Returning false lets the map show the info window with that adapter;
        // true consumes the click with no window.
        aMap.addOnMarkerClickListener {
            markerClickTime = System.currentTimeMillis()
            // An SP marker with no matching supply point falls through to the later checks.
            if (it.snippet == "SP") {
                traceNavigateViewModel.supplyPoints.find { point -> point.latLng == it.position }
                    ?.run {
                        aMap.setInfoWindowAdapter(SPInfoWindowAdapter(this))
                        return@addOnMarkerClickListener false
                    }
            }
            if (it.snippet == "CP" && traceNavigateViewModel.punchOutPoints.map { point -> point.latLng }
                    .contains(it.position)) {
                aMap.setInfoWindowAdapter(CPPointInfoWindowAdapter().apply {
                    cpPointInfoBeanList = traceNavigateViewModel.punchOutPoints
                })
                return@addOnMarkerClickListener false
            }
            // Players are matched by exact latitude and longitude. The adapter's second flag is
            // true only when the marker's position is the first route point.
            traceNavigateViewModel.playerPositionListLiveData.value?.find { point ->
                point.latitude == it.position.latitude && point.longitude == it.position.longitude
            }?.run {
                aMap.setInfoWindowAdapter(
                    PlayerInfoWindowAdapter(
                        false, traceNavigateViewModel.pointsList.indexOf(it.position) == 0
                    ).apply {
                        playerInfoBeanList = (
                            mutableListOf(
                                PlayerInfoBean(
                                    prefix,
                                    name,
                                    getLatitudeNotNull(),
                                    getLongitudeNotNull(),
                                    height
                                )
                            )
                        )
                    })
                // The clicked player is also sent to the climb chart as a single coordinate; a
                // null or empty height becomes 0f, and a height of 1234.5 becomes 1234.5f.
                heightLineChartViewModel?.getPointPosition(
                    mutableListOf(
                        Coordinate().apply {
                            latitude = getLatitudeNotNull().toFloat()
                            longitude = getLongitudeNotNull().toFloat()
                            height = if (this@run.height.isNullOrEmpty()) 0f else this@run.height?.toFloat() ?: 0f
                            cpName = this@run.name
                        }
                    ))
                return@addOnMarkerClickListener false
            }
            // Rescuer markers are matched against the stored Marker objects, then the worker by
            // position; a rescuer marker whose worker isn't in the current list consumes the
            // click.
            rescuerMarkers.find { rescueWorkerBean -> rescueWorkerBean == it }?.run {
                traceNavigateViewModel.rescueWorkersLiveData.value?.find { workerBean -> workerBean.latLng == this.position }
                    ?.run {
                        aMap.setInfoWindowAdapter(
                            RescuerInfoWindowAdapter(this)
                        )
                        return@addOnMarkerClickListener false
                    } ?: return@addOnMarkerClickListener true
            }
            // Markers matching none of the cases above consume the click, so no info window opens
            // for them.
            true
        }

        // Only rescuer info windows react to a tap: the worker is found by position and called.
        // Without CALL_PHONE permission it is requested first; if granted the call is placed,
        // otherwise the dialer opens with the number.
        aMap.addOnInfoWindowClickListener {
            traceNavigateViewModel.rescueWorkersLiveData.value?.find { rescueWorkerBean ->
                rescueWorkerBean.latLng == it.position
            }?.run {
                if (mobile.isNullOrEmpty()) {
                    shortToast("没有电话号码")
                    return@addOnInfoWindowClickListener
                }
                if (ActivityCompat.checkSelfPermission(
                        mContext,
                        Manifest.permission.CALL_PHONE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    PhoneUtils.call(mobile!!)
                } else {
                    XXPermissions.with(mContext)
                        .permission(Manifest.permission.CALL_PHONE)
                        .request { _, all ->
                            if (all) {
                                PhoneUtils.call(mobile!!)
                            } else {
                                PhoneUtils.dial(mobile!!)
                            }
                        }
                }
            }

        }
    }

    /**
     * Fetches my profile for the stored signupId and turns it into the marker icon. With no image
     * the name's first character is shown instead, for example abc gives a and an empty or null
     * name gives nothing; with an image the icon is built only after the avatar has loaded into
     * the view. Either way showMyLocation then redraws my marker with the new icon, and games_end
     * is stored under gameEndTime.
     */
    private fun initPlayerMarker() {

        EasyHttp.get(activity).api(
            MatchApi.getPlayerLive(
                MMKV.defaultMMKV().getInt(
                    "signupId",
                    0
                )
            )
        )
            .request(object : HttpCallbackProxy<AppResponse<FamilyHeadBean?>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<FamilyHeadBean?>?) {
                    super.onHttpSuccess(result)
                    Timber.i("获取其他数据成功 ")
                    result?.data?.run {
                        val markerView = View.inflate(context, R.layout.view_map_marker_player, null)
                        markerView.findViewById<TextView>(R.id.txtPlayerName).text = name
                        val imgPlayerAvatar = markerView.findViewById<ImageView>(R.id.imgPlayerAvatar)
                        val txtPlayerSurname = markerView.findViewById<TextView>(R.id.txtPlayerSurname)
                        if (image.isNullOrEmpty()) {
                            imgPlayerAvatar.visibility = View.GONE
                            txtPlayerSurname.text =
                                name?.run { if (this.isNotEmpty()) substring(0, 1) else "" } ?: ""
                            myMarkerBitmapDescriptor = BitmapDescriptorFactory.fromView(markerView)
                            showMyLocation()
                        } else {
                            txtPlayerSurname.visibility = View.GONE
                            ImageUtil.loadSmallAvatar(image, imgPlayerAvatar) {
                                myMarkerBitmapDescriptor = BitmapDescriptorFactory.fromView(markerView)
                                showMyLocation()
                            }
                        }
                        EasyStorer.put("gameEndTime", games_end)
                    }


                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    Timber.i("获取PC数据失败 ${e?.message}")
                }
            })
    }

    /**
     * Options and markers for rescuers are kept in two lists, each marker added right after its
     * options; showRescuers empties both before redrawing.
     */
    private val rescuerMarkerOptions = ArrayList<MarkerOptions>()
    private val rescuerMarkers: MutableList<Marker> = ArrayList()
    /**
     * Checkpoints matched to route indices, rebuilt by findPunchOuts and handed to the chart.
     */
    private val climbChartCPData: MutableList<Coordinate> = ArrayList()

    /**
     * Last zoom seen by onCameraChange; it is 0 until the camera first changes, so turning markers
     * stay hidden until then.
     */
    private var currentZoom = 0f
    /**
     * Replaces rather than moves: the old marker is removed and a new one added at lastPosition
     * with the current icon, at z-index 3 so it stays above the route markers at 1.
     */
    private fun showMyLocation() {
        myLocationMarker?.remove()
        myLocationMarker = null
        val markerOptions = MarkerOptions()
        markerOptions.position(lastPosition)
        markerOptions.title("我")
        markerOptions.icon(myMarkerBitmapDescriptor)
        markerOptions.zIndex(3f)
        myLocationMarker = aMap.addMarker(markerOptions)
    }

    /**
     * The adapter is created once and reused, with only its data changing. Its callback either
     * toggles following when is2Follow is true, or picks the player: the id is kept, the name put
     * in the field with the cursor at its end, and the popup closed.
     */
    private fun showSearchedPlayers(items: List<SearchPlayerBean>) {
        if (searchPlayerFocusAdapter == null) {
            searchPlayerFocusAdapter = SearchPlayerFocusAdapter(requireContext()) { item, is2Follow ->
                if (is2Follow) traceNavigateViewModel.followPlayer(item.to_user_id, item.checked)
                else {
                    selectFollowPlayerId = item.id
                    item.username?.run {
                        bindingInclude.editPlayerName.setText(this)
                        bindingInclude.editPlayerName.setSelection(this.length)
                    }
                    playerListPopupWindow?.dismiss()
                }

            }
        }
        searchPlayerFocusAdapter?.setData(items)
        // A new modal popup is built under the search field for each result list; dismissing it,
        // by a pick or otherwise, reloads the players.
        playerListPopupWindow = ListPopupWindow(requireContext()).run {
            isModal = true
            anchorView = bindingInclude.editPlayerName
            verticalOffset = 20
            setAdapter(searchPlayerFocusAdapter)
            setOnDismissListener {
                traceNavigateViewModel.getPlayers()
            }
            show()
            this
        }
    }

    private fun showPlayers(items: List<PlayerPositionBean>) {
        playerAggregationVM.showPlayers(items, mContext)
        // A fresh player list clears any pick from the search popup and updates the refresh time
        // label.
        selectFollowPlayerId = 0
        refreshTime()
    }

    /**
     * Old rescuer markers are removed first, so an empty or null list simply clears them. Avatars
     * load asynchronously, and each marker is added when its own avatar callback runs.
     */
    private fun showRescuers(items: List<RescueWorkerBean>?) {
        rescuerMarkerOptions.clear()
        rescuerMarkers.forEach { it.remove() }
        rescuerMarkers.clear()
        items?.forEachIndexed { index, rescueWorkerBean ->
            val markerView = View.inflate(context, R.layout.view_map_marker_rescuer, null)
            ImageUtil.loadSmallAvatar(
                rescueWorkerBean.head_img,
                markerView.findViewById<ImageView>(R.id.imgRescuerAvatar)
            ) {
                // Runs when this worker's avatar has loaded, so markers appear in load order, not
                // list order. The map position falls 70% of the way down the marker view, centred
                // horizontally, and last() is the options just added.
                rescuerMarkerOptions.add(
                    MarkerOptions().apply {
                        title(rescueWorkerBean.username)
                        position(rescueWorkerBean.latLng)
                        icon(BitmapDescriptorFactory.fromView(markerView))
                        anchor(0.5f, 0.7f)
                        zIndex(3f)
                        setInfoWindowOffset(getDimensionPixelSize(R.dimen.dp_7), getDimensionPixelSize(R.dimen.dp_48))
                    }
                )
                rescuerMarkers.add(aMap.addMarker(rescuerMarkerOptions.last()))
            }
        }
    }

    /**
     * Coordinates arrive as [longitude, latitude], so index 1 is the latitude. When both arrays
     * are equal one combined start-end marker is drawn; when both are null contentEquals is also
     * true and nothing is drawn. Otherwise each present array gets its own marker, anchored near
     * the icon's bottom-left.
     */
    private fun showStartEndPoint(qidian: Array<Double>?, zhongdian: Array<Double>?) {
        val markerOptions = ArrayList<MarkerOptions>()
        if (qidian.contentEquals(zhongdian)) {
            qidian?.run {
                markerOptions.add(
                    MarkerOptions().apply {
                        position(LatLng(this@run[1], this@run[0]))
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.img_start_end_mark))
                        anchor(0.1f, 1f)
                        zIndex(1f)
                    }
                )
            }

        } else {
            qidian?.run {
                markerOptions.add(
                    MarkerOptions().apply {
                        position(LatLng(this@run[1], this@run[0]))
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.img_start_mark))
                        anchor(0.1f, 1f)
                        zIndex(1f)
                    }
                )
            }

            zhongdian?.run {
                markerOptions.add(
                    MarkerOptions().apply {
                        position(LatLng(this@run[1], this@run[0]))
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.img_end_mark))
                        anchor(0.1f, 1f)
                        zIndex(1f)
                    }
                )
            }
        }
        // addMarkers with false leaves the camera where it is.
        if (markerOptions.isNotEmpty()) aMap.addMarkers(markerOptions, false)
    }

    /**
     * For each checkpoint with a position, finds its index in pointsList: an exact match first,
     * otherwise the nearest route point closer than 100 m. Example: route points at 80 m (index
     * 12) and 40 m (index 13) give 13; if none is under 100 m the index stays -1. haiba is copied
     * as the height.
     */
    private fun findPunchOuts() {
        climbChartCPData.clear()
        traceNavigateViewModel.punchOutPoints.forEach {
            val height = it.haiba
            it.latLng?.run {
                var index = traceNavigateViewModel.pointsList.indexOf(this)
                if (index == -1) {
                    var distance = 100f
                    traceNavigateViewModel.pointsList.forEachIndexed { i: Int, latLng: LatLng ->
                        val distanceCurrent = AMapUtils.calculateLineDistance(latLng, this)
                        if (distance > distanceCurrent) {
                            index = i
                            distance = distanceCurrent
                        }
                    }
                }
                climbChartCPData.add(
                    Coordinate().apply {
                        latitude = this@run.latitude.toFloat()
                        longitude = this@run.longitude.toFloat()
                        this.height = height
                        x = index
                        cpName = it.name
                    }
                )
            }
        }

        // setCPPoints is posted to Main as a separate coroutine.
        lifecycleScope.launch(Dispatchers.Main) {
            heightLineChartViewModel?.setCPPoints(climbChartCPData)
        }
    }

    /**
     * Numbers each checkpoint from 1 in list order, so index 0 with cp_name A is labelled 1、A;
     * latitude and longitude must be non-null or the !! throws.
     */
    private fun showSaveBatteryPunchOuts(cpList: List<CpResultFinal>) {
        val punchOutMarkerOptions = ArrayList<MarkerOptions>()
        cpList.forEachIndexed { index, it ->
            val markerView = View.inflate(context, R.layout.view_map_marker_player_name, null)
            markerView.findViewById<TextView>(R.id.txtPlayerName).text =
                String.format(Locale.getDefault(), "%d、%s", index + 1, it.cp_name)
            punchOutMarkerOptions.add(
                MarkerOptions().apply {
                    title(it.cp_name)
                    position(LatLng(it.latitude!!, it.longitude!!))
                    icon(BitmapDescriptorFactory.fromView(markerView))
                    zIndex(1f)
                }
            )
        }
        if (punchOutMarkerOptions.isNotEmpty()) aMap.addMarkers(punchOutMarkerOptions, false)
    }

    /**
     * Adds all turning markers at once the first time the zoom reaches 11 or more, then not again
     * until the map is cleared. Example: zoom 10.5 returns; 11.2 adds them and sets the flag, so
     * later camera changes return at once.
     */
    private fun showTurningPoints() {
        if (isTurningMarkerShown || currentZoom < showTurningMarkerThreshold) return
        isTurningMarkerShown = true
        val turningMarkerOptions = ArrayList<MarkerOptions>()
        traceNavigateViewModel.turningPoints.forEach {
            val markerView = View.inflate(context, R.layout.view_map_marker_turning, null)
            markerView.findViewById<TextView>(R.id.txtTurningPoint).text = it.name
            turningMarkerOptions.add(
                MarkerOptions().apply {
                    position(it.latLng)
                    title(it.name)
                    icon(BitmapDescriptorFactory.fromView(markerView))
                    anchor(0.5f, 1f)
                    zIndex(1f)
                }
            )
        }
        if (turningMarkerOptions.isNotEmpty()) aMap.addMarkers(turningMarkerOptions, false)
    }

    /**
     * Draws the planned route as one textured line, 20 px wide with round caps and joins, and a
     * label marker at each kilometer point. showAllRoutePoints calls it on Main after clearing the
     * map, so the line is added afresh each time.
     */
    fun showRoute() {
        val polylineOptions = PolylineOptions().apply {
            setPoints(traceNavigateViewModel.pointsList)
            customTexture = BitmapDescriptorFactory.fromResource(R.drawable.trace_line_texture)
            lineCapType(PolylineOptions.LineCapType.LineCapRound)
            lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
            width(20f)
        }
        aMap.addPolyline(polylineOptions)
        // 显示公里数
        val kilometerMarkerOptions = ArrayList<MarkerOptions>()
        traceNavigateViewModel.kilometerPoints.forEach {
            val markerView = View.inflate(context, R.layout.view_map_kilometer_number, null)
            // The label is the point's name in lower case without its km suffix: 5KM shows 5,
            // 12.5km shows 12.5, and a null name shows nothing.
            markerView.findViewById<TextView>(R.id.txtKilometerNumber).text =
                it.name?.lowercase()?.removeSuffix("km")
            kilometerMarkerOptions.add(
                MarkerOptions().apply {
                    position(it.latLng)
                    title(it.name)
                    icon(BitmapDescriptorFactory.fromView(markerView))
                    anchor(0.5f, 0.5f)
                }
            )
        }
        if (kilometerMarkerOptions.isNotEmpty()) aMap.addMarkers(kilometerMarkerOptions, false)

    }

    private var isShowRouteDistance = true

    /**
     * Returns at once while isShowRouteDistance is true. Otherwise it labels each route point with
     * its number, the straight-line distance in metres from the previous point and the running
     * total, two decimals each. Example: segments of 12.3 m and 7.5 m give 1、0.00、0.00, then
     * 2、12.30、12.30, then 3、7.50、19.80.
     */
    private fun showRouteDistance() {
        if (isShowRouteDistance) return
        isShowRouteDistance = true
        val playerOptions = ArrayList<MarkerOptions>()
        var totalDistance = 0f
        traceNavigateViewModel.pointsList.forEachIndexed { index, latLng ->
            val markerView = View.inflate(context, R.layout.view_map_marker_player_name, null)
            var distance = 0f
            if (index > 0) {
                distance = AMapUtils.calculateLineDistance(
                    traceNavigateViewModel.pointsList[index - 1],
                    latLng
                )
                totalDistance += distance
            }
            markerView.findViewById<TextView>(R.id.txtPlayerName).text = String.format(
                Locale.getDefault(),
                "%d、%.2f、%.2f",
                index + 1, distance, totalDistance
            )
            playerOptions.add(
                MarkerOptions().apply {
                    position(LatLng(latLng.latitude, latLng.longitude))
                    icon(BitmapDescriptorFactory.fromView(markerView))
                    zIndex(1f)
                }
            )
        }
        if (playerOptions.isNotEmpty()) aMap.addMarkers(playerOptions, false)
    }

    override fun onClick(p0: View) {
        super.onClick(p0)
        when (p0.id) {
            // Turns the map back to north up, bearing 0.
            R.id.linearCompass ->
                aMap.animateCamera(CameraUpdateFactory.changeBearing(0f))

            // Closing the chart shows its opener again, brings back the emulation row it covered,
            // and hides rather than removes the chart fragment, so reopening reuses it.
            R.id.btnCloseClimbChart -> {
                bindingInclude.txtClimbChart.visibility = View.VISIBLE
                bindingInclude.frameClimbChart.visibility = View.GONE
                binding.linearEmulate.visibility = View.VISIBLE
                heightLineChartFragment?.apply {
                    val fragmentTransaction =
                        this@TraceNavigateFamilyFragment.childFragmentManager.beginTransaction()
                    fragmentTransaction.hide(this)
                    fragmentTransaction.commit()
                }
            }

            // A tap on the no-trace placeholder dismisses it and shows the map, even when there is
            // still no trace.
            R.id.txtNoTrace -> {
                binding.txtNoTrace.visibility = View.GONE
                binding.txtNoTrace.setBackgroundResource(0)
                mMapView.visibility = View.VISIBLE
            }

            // Turning emulation on requires isBroadcastNavi, default true; turning it off is never
            // blocked. After switching, the button text, the speed controls and the speed value
            // follow the new state.
            R.id.btnEmulateNavigate -> {
                if (!emulateNaviViewModel.isEmulateNavigate) {
                    if (!(EasyStorer.get(
                            "isBroadcastNavi",
                            true
                        ) as Boolean)
                    ) {
                        shortToast("请先开启语音导航")
                        return
                    }
                }
                emulateNaviViewModel.switchEmulate()
                binding.btnEmulateNavigate.text =
                    if (emulateNaviViewModel.isEmulateNavigate) "关闭模拟导航" else "开启模拟导航"
                binding.linearEmulateControl.visibility =
                    if (emulateNaviViewModel.isEmulateNavigate) View.VISIBLE else View.GONE
                binding.txtEmulateSpeed.text = emulateNaviViewModel.stepSpeed.toString()
                showRouteDistance()
            }

            // Speed goes down in steps of 10 with a floor of 1: 25 gives 15, and 10 or less gives
            // 1.
            R.id.btnEmulateMinus -> {
                if (emulateNaviViewModel.stepSpeed <= 10) {
                    emulateNaviViewModel.stepSpeed = 1
                } else {
                    emulateNaviViewModel.stepSpeed -= 10
                }
                binding.txtEmulateSpeed.text = emulateNaviViewModel.stepSpeed.toString()
            }

            // Going up from 1 jumps to 10, otherwise 10 is added: 1 gives 10, 10 gives 20, 15
            // gives 25.
            R.id.btnEmulatePlus -> {
                if (emulateNaviViewModel.stepSpeed == 1) {
                    emulateNaviViewModel.stepSpeed = 10
                } else {
                    emulateNaviViewModel.stepSpeed += 10
                }
                binding.txtEmulateSpeed.text = emulateNaviViewModel.stepSpeed.toString()
            }

            // The button spins for a fixed 1 s, two 500 ms turns, while the package list reloads;
            // the location refresh, toast and clock-in time update follow after that delay
            // whatever the reload's result.
            R.id.btnRefresh -> {
                startRotation()
                traceNavigateViewModel.getPackageList()
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(1000)
                    stopRotation()
                    refreshPlayerLocation()
                    shortToast("刷新成功")
                    clockInViewModel.updateRefreshTime()
                }
            }

            // Toggles between the satellite map (changeType 0, ic_biaozhun, white labels) and the
            // normal map (1, ic_weixing, primary text colour); both branches dismiss any open
            // popup and make the map visible.
            R.id.txtChangeType -> {
                if (changeType == 0) {
                    changeType = 1
                    popupChangeMapType?.dismiss()
                    val colorPrimary =
                        ColorUtils.getColor(R.color.text_color_primary)
                    val drawable =
                        resources.getDrawable(R.drawable.ic_weixing, null)
                    bindingInclude.txtChangeType.setImageDrawable(drawable)
                    bindingInclude.txtRefreshTime.setTextColor(colorPrimary)
                    bindingInclude.txtClimbChart.setTextColor(colorPrimary)
                    aMap.mapType = AMap.MAP_TYPE_NORMAL
                    mMapView.visibility = View.VISIBLE
                } else {
                    changeType = 0
                    popupChangeMapType?.dismiss()

                    val drawable = resources.getDrawable(
                        R.drawable.ic_biaozhun,
                        null
                    )
                    bindingInclude.txtChangeType.setImageDrawable(drawable)
                    bindingInclude.txtRefreshTime.setTextColor(Color.WHITE)
                    bindingInclude.txtClimbChart.setTextColor(Color.WHITE)
                    aMap.mapType = AMap.MAP_TYPE_SATELLITE
                    mMapView.visibility = View.VISIBLE
                }
            }

            R.id.txtClimbChart -> {
                bindingInclude.txtClimbChart.visibility = View.INVISIBLE
                bindingInclude.frameClimbChart.visibility = View.VISIBLE
                // 开启模拟导航 stands over the chart's left end: it is hidden while the chart is open
                binding.linearEmulate.visibility = View.INVISIBLE
                childFragmentManager.beginTransaction().run {
                    // The chart fragment is created and added to frameClimbChart only once; later
                    // opens only show it again.
                    if (heightLineChartFragment == null) {
                        heightLineChartFragment = HeightLineChartFragment()
                        add(R.id.frameClimbChart, heightLineChartFragment!!)
                    }
                    show(heightLineChartFragment!!)
                    commit()
                }
            }

            // Same emptiness test as fullView, repeated here so the user gets a toast instead of
            // no reaction.
            R.id.txtFullView -> {
                if (traceNavigateViewModel.pointsList.isEmpty()
                    && traceNavigateViewModel.playerPositionListLiveData.value.isNullOrEmpty()
                ) {
                    shortToast("没有轨迹路线")
                    return
                }
                fullView()
            }

            // Builds a fresh popup on each tap. Toggling a follow entry flips its selection,
            // rebuilds the label from this list and reloads the players at once.
            R.id.txtSelectWatchType -> {
                val inflate = View.inflate(context, R.layout.menu_map_type_select, null)
                setOnClickListener(
                    inflate.findViewById<View>(R.id.menuItemStandardMap),
                    inflate.findViewById<View>(R.id.menuItemSatelliteMap)
                )
                val layoutManager = LinearLayoutManager(context)
                menuItemFollowPeople = inflate.findViewById<RecyclerView>(R.id.menuItemFollowPeople)
                menuItemFollowPeople.layoutManager = layoutManager
                followPeopleAdapter = FollowPeopleAdapter()
                menuItemFollowPeople.adapter = followPeopleAdapter
                followPeopleAdapter.setList(followPeopleBeanList)
                followPeopleAdapter.setOnItemChildClickListener { _, _, position ->
                    followPeopleBeanList[position].isSelect = !followPeopleBeanList[position].isSelect
                    followPeopleAdapter.setList(followPeopleBeanList)
                    bindingInclude.txtSelectWatchType.text = traceNavigateViewModel.getFollowPeopleSelectText(
                        followPeopleBeanList
                    )
                    traceNavigateViewModel.getPlayers()
                }
                // Popup height is dp_49 per entry, so four entries give four times dp_49; the
                // selector's arrow points up while the popup is open and back down on dismiss.
                popupChangeMapType = PopupWindow(
                    inflate,
                    resources.getDimensionPixelSize(R.dimen.dp_114),
                    resources.getDimensionPixelSize(R.dimen.dp_49) * followPeopleBeanList.size
                ).apply {
                    isOutsideTouchable = true
                    setOnDismissListener {
                        bindingInclude.txtSelectWatchType.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.arrow_down,
                            0
                        )
                    }
                    showAsDropDown(bindingInclude.txtSelectWatchType, 0, 20)
                }
                bindingInclude.txtSelectWatchType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0)
            }
        }
    }

    /**
     * Undoes the focus removal done after a search, so the next tap on the field brings back
     * focus, cursor and keyboard.
     */
    private fun focusEdittext() {
        bindingInclude.editPlayerName.setOnClickListener {
            bindingInclude.editPlayerName.run {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                setCursorVisible(true)
                KeyboardUtils.showSoftInput()
            }
        }
    }

    /**
     * One full turn every 500 ms, repeated at constant speed until stopRotation cancels it.
     */
    private fun initRotation() {
        rotationAnimator = ObjectAnimator.ofFloat(bindingInclude.btnRefresh, "rotation", 0f, 360f).apply {
            duration = 500
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    private fun startRotation() {
        rotationAnimator.start()
        isRotating = true
    }

    /**
     * cancel stops the animation at its current angle, so the rotation is reset to 0 to leave the
     * button upright.
     */
    private fun stopRotation() {
        rotationAnimator.cancel()
        isRotating = false
        bindingInclude.btnRefresh.rotation = 0f
    }

    /**
     * Builds the bounds off the main thread and moves the camera on Main. Route points are used
     * when there are any, otherwise player positions; with neither it returns. The padding passed
     * is 100, 100, 300 and 100 px.
     */
    private fun fullView() {
        lifecycleScope.launch(Dispatchers.Default) {
            if (traceNavigateViewModel.pointsList.isEmpty() && traceNavigateViewModel.playerPositionListLiveData.value.isNullOrEmpty()) return@launch
            val boundsBuilder = LatLngBounds.builder()
            if (traceNavigateViewModel.pointsList.isNotEmpty()) {
                traceNavigateViewModel.pointsList.forEach { boundsBuilder.include(it) }
            } else traceNavigateViewModel.playerPositionListLiveData.value?.forEach {
                boundsBuilder.include(it.getLatLng())
            }
            val cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), 100, 100, 300, 100)
            withContext(Dispatchers.Main) {
                aMap.moveCamera(cameraUpdate)
            }
        }
    }

    override fun immersionBarEnabled(): Boolean {
        return false
    }

    /**
     * Each resume reloads the packages, fetches the position and track at once and schedules the
     * delayed refresh; onPause cancels both refreshes.
     */
    override fun onResume() {
        super.onResume()
        mMapView.onResume()
        traceNavigateViewModel.getPackageList()
        refreshPlayerLocation()
        startRefreshTask()
    }

    /**
     * Cancels and forgets the pending task; does nothing when no task is pending.
     */
    fun cancelRefresh() {
        refreshTask?.run {
            cancel()
            refreshTask = null
        }
    }

    /**
     * Replaces any pending task with one that calls refreshPlayerLocation a single time, one
     * minute later, on ThreadUtils' cached pool; its result is ignored.
     */
    fun startRefreshTask() {
        cancelRefresh()
        val task = object : ThreadUtils.SimpleTask<Int>() {
            @Throws(Throwable::class)
            override fun doInBackground(): Int? {
                refreshPlayerLocation()
                return 0
            }

            override fun onSuccess(result: Int?) = Unit
        }
        refreshTask = task
        ThreadUtils.executeByCachedWithDelay(
            task,
            1L,
            TimeUnit.MINUTES
        )
    }

    override fun onPause() {
        super.onPause()
        traceNavigateViewModel.cancelRefresh()
        cancelRefresh()
        playerListPopupWindow?.dismiss()
        mMapView.onPause()
    }

    /**
     * The map is cleared before super.onDestroy, and the map view is destroyed last, after its
     * cache is removed.
     */
    override fun onDestroy() {
        aMap.clear()
        locViewModel.aMapLocation.removeObserverNullable(locationForeverObserver).also { locationForeverObserver = null }
        super.onDestroy()
        popupChangeMapType?.dismiss()
        aMap.removecache()
        mMapView.onDestroy()
    }

    /**
     * Requests the participant's latest position for the stored signupId. On success it becomes a
     * GPS Location stamped with the current time, the height is stored under familyLastHeight
     * (null or empty gives 0.0), and the location goes to locViewModel. getPlayerTrace starts
     * right after the request is sent, not after it returns.
     */
    private fun refreshPlayerLocation() {
        EasyHttp.get(activity).api(
            MatchApi.getPlayerPos(
                MMKV.defaultMMKV().getInt(
                    "signupId",
                    0
                )
            )
        )
            .request(object : HttpCallbackProxy<AppResponse<Result>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<Result>?) {
                    super.onHttpSuccess(result)
                    Timber.i("获取定位数据成功 ${GsonUtils.toJson(result)}")
                    result?.data?.run {
                        val locationNew = Location(LocationManager.GPS_PROVIDER).apply {
                            latitude = this@run.latitude
                            longitude = this@run.longitude
                            time = System.currentTimeMillis()
                        }
                        val h=this@run.height
                        EasyStorer.put("familyLastHeight",if(h.isNullOrEmpty()) 0.0 else h!!.toDouble())
                        locViewModel.updateFamilyLocation(AMapLocation(locationNew))
                    }

                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    Timber.i("获取定位数据失败 ${e?.message}")
                }
            })
        getPlayerTrace()
    }

    /**
     * Fetches the next batch of track points after the last id the track view model holds, from
     * NetConstant.getAD3_HOST(), passing 300 as the third argument. A non-empty batch is stored
     * and, once addPoint calls back, another fetch is posted to the main looper 1 s later, so
     * batches keep coming until one is empty or a request fails.
     */
    private fun getPlayerTrace() {
        val signupId = MMKV.defaultMMKV().getInt("signupId", 0)
        myTrackViewModel.getLastId(signupId).run {
            Timber.d("lastId ${this}")
            EasyHttp.get(activity)
                .server(NetConstant.getAD3_HOST())
                .api(
                    MatchApi.getPlayerTrack(signupId, this, 300)
                )
                .request(object : OnHttpListener<AppResponse<List<FamilyTraceBean>?>> {
                    override fun onHttpSuccess(result: AppResponse<List<FamilyTraceBean>?>?) {
                        result?.data?.run {
                            Timber.d("选手轨迹数据 ${this.size}")
                            if (this.isEmpty()) return
                            val aLocationList = arrayListOf<AMapLocation>()
                            // Each bean carries its point as JSON in data; a missing latitude or
                            // longitude becomes 0.0, and a null or empty speed becomes 1f, while a
                            // speed of 3.2 gives 3.2f.
                            forEach { bean ->
                                GsonUtils.fromJson(bean.data, FamilyTraceDataBean::class.java).run {
                                    aLocationList.add(
                                        AMapLocation(LocationManager.GPS_PROVIDER).apply {
                                            latitude = this@run.latitude?.toDouble() ?: 0.0
                                            longitude = this@run.longitude?.toDouble() ?: 0.0
                                            val realSpeed=this@run.speed
                                            speed = if(realSpeed.isNullOrEmpty()) 1f else realSpeed.toString().toFloat()
                                        }
                                    )
                                }
                            }
                            // The last bean's id, 0 if null, is passed along with the batch; the
                            // callback reads the last id again before posting the next fetch.
                            myTrackViewModel.addPoint(aLocationList, this[this.size - 1].id?.toLong() ?: 0L) {
                                myTrackViewModel.getLastId(signupId).run {
                                    Timber.d("lastId2 ${this}")
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        {
                                            getPlayerTrace()
                                        },
                                        1000
                                    )
                                }
                            }
                        }

                    }

                    // Failures are dropped without logging, which also ends the chain of fetches
                    // until the next refreshPlayerLocation.
                    override fun onHttpFail(e: java.lang.Exception?) = Unit


                })
        }

    }
}
