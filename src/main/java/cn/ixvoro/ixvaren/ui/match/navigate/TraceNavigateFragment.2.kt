package cn.ixvoro.ixvaren.ui.match.navigate

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentTraceNavigateBinding
import cn.ixvoro.ixvaren.db.bean.FollowPeopleBean
import cn.ixvoro.ixvaren.dialog.team.ShareDialog2
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.match.offline.OfflineCompetitionActivity
import cn.ixvoro.ixvaren.ui.match.viewmodel.LFLocationViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.LFLocationViewModelFactory
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataDBViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataDBViewModelFactory
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MyLocationStyle
import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.entity.ShareEnum
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.tencent.mmkv.MMKV
import com.ixrelin.map.constant.SPConstants
import com.ixvaren.realtimelive.databinding.FragmentRealTimePointBinding
import com.ixvaren.realtimelive.viewModel.HeightLineChartViewModel
import com.ixvaren.realtimelive.viewModel.SupplyPointViewModel
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber

@SuppressLint("SetTextI18n", "MissingPermission")
class TraceNavigateFragment : BaseBindingViewFragment<FragmentTraceNavigateBinding>(){

    companion object{

        /**
         * Chooses the AMap or Mapbox implementation from the stored map setting.
         */
        fun instance(): Fragment = if(SPConstants.isUseAMap)  TraceNavigateFragment() else TraceNavMapboxFragment()

    }

    private var offlineOrTrackType = 0
    private lateinit var mMapView: MapView
    private lateinit var aMap: AMap
    private lateinit var dbViewModel: RunDataDBViewModel
    private lateinit var traceNavigateViewModel: TraceNavigateViewModel
    private lateinit var locViewModel: LFLocationViewModel

    private  var locationForeverObserver: Observer<AMapLocation>? = null
    private lateinit var types: ArrayList<Int>
    private var shareDialog: BaseDialog? = null

    //region 模拟导航
    private lateinit var bindingInclude: FragmentRealTimePointBinding
    private lateinit var heightLineChartViewModel: HeightLineChartViewModel
    private lateinit var supplyPointViewModel: SupplyPointViewModel
    private lateinit var emulateNaviViewModel: EmulateNaviViewModel
    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null // 位置变化监听器
    private var lastPosition : LatLng? = null   //最后的点
    private var lastAMapLocation : AMapLocation? = null
    private var myLocationMarker: Marker? = null
    private var isDrawingRoute: Boolean = false
    //endregion

    //region 选择跟随者
    private var followPeopleBeanList = mutableListOf<FollowPeopleBean>().apply {
    }
    //endregion


    //region 赛前围观视图逻辑
    private var isRouteDataLoaded = false
    private var isRouteDrawn: Boolean = false
    private var isMapLoaded = false
    //endregion


    override fun initViews() {

        // Type 2 is the pre-race spectator view.
        offlineOrTrackType = EasyStorer["offlineOrTrackType", 0]

        //region 赛前围观页面UI处理
        if(offlineOrTrackType == 2){
            resetRefreshBtn()

        }
        //endregion


        mMapView = MapView(mContext)
        bindingInclude.frameMapView.addView(mMapView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setUpMap()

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

        // Scoped to the application, so these ViewModels outlive this fragment. The chart
        // ViewModel is scoped to the activity. supplyPointViewModel is created per call and is not
        // retained.
        traceNavigateViewModel = ViewModelProvider(CustomApp.sInstance, TraceNavigateViewModelFactory(this)).get(TraceNavigateViewModel::class.java)
        supplyPointViewModel = SupplyPointViewModel()
        heightLineChartViewModel =
            ViewModelProvider(requireActivity(), HeightLineChartViewModel.HeightLineChartFactory()).get(HeightLineChartViewModel::class.java)
        locViewModel = ViewModelProvider(CustomApp.sInstance, LFLocationViewModelFactory(this)).get(LFLocationViewModel::class.java)
        dbViewModel = ViewModelProvider(CustomApp.sInstance, RunDataDBViewModelFactory(this)).get(RunDataDBViewModel::class.java)
        emulateNaviViewModel = ViewModelProvider(CustomApp.sInstance, EmulateNaviViewModelFactory()).get(EmulateNaviViewModel::class.java)

        types = traceNavigateViewModel.selectTypes
        followPeopleBeanList.run {
            clear()
            add(FollowPeopleBean("我关注的", types.contains(1)))
            add(FollowPeopleBean("前200名", types.contains(4)))
        }
        showFollowPeopleSelectText()
        traceNavigateViewModel.currentPackageLiveData.observe(this) { bean ->
            bindingInclude.txtChangePackage.text = bean.package_name
            bindingInclude.txtChangePackage.visibility = View.INVISIBLE
            bindingInclude.txtChangePackage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        traceNavigateViewModel.noPackageLiveData.observe(this) {
            // A visible button means a fix has already set lastPosition for the camera move.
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

        bindingInclude.editPlayerName.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && (event.keyCode == KeyEvent.KEYCODE_SEARCH || event.keyCode == KeyEvent.KEYCODE_ENTER))) {
                if (bindingInclude.editPlayerName.text.isNotNullOrEmpty()) {
                    KeyboardUtils.hideSoftInput(bindingInclude.editPlayerName)
                    //edit 正常
                    bindingInclude.editPlayerName.isCursorVisible = false
                    // Clearing focusability stops the keyboard from coming back after the search.
                    bindingInclude.editPlayerName.isFocusable = false
                    bindingInclude.editPlayerName.isFocusableInTouchMode = false
                    traceNavigateViewModel.searchPlayer(bindingInclude.editPlayerName.text.toString())
                    true
                } else {
                    // With empty text, false leaves the event unconsumed.
                    false
                }
            } else {
                false
            }
        }
        traceNavigateViewModel.playerPositionListLiveData.observe(this) {
            showPlayers(it)
        }
        traceNavigateViewModel.rescueWorkersLiveData.observe(this){
            showRescuers(it)
       }
        traceNavigateViewModel.allPointsDataLiveData.observe(this) {
            // Records the data even when the map is not loaded yet. The route is drawn here only
            // if the map is already loaded.
            isRouteDataLoaded = true
            if (isMapLoaded) {
                showAllRoutePoints {
                    isRouteDrawn = true
                    fullView()
                }
            }
        }
        traceNavigateViewModel.noTraceLiveData.observe(this) {
            binding.txtNoTrace.visibility = if (it) View.VISIBLE else View.GONE
            // Resource 0 clears the placeholder background.
            binding.txtNoTrace.setBackgroundResource(if (it) R.drawable.img_no_trace_holder else 0)
            // INVISIBLE rather than GONE keeps the map's layout space.
            mMapView.visibility = if (it) View.INVISIBLE else View.VISIBLE
        }

        //region 模拟导航
        locViewModel.aMapLocation.observe(this) {
            val savedLocation: AMapLocation = emulateNaviViewModel.getLocation(it)
            val currentPosition = LatLng(savedLocation.latitude, savedLocation.longitude)
            lastPosition = currentPosition
            // Only the first raw fix places the marker; afterwards it moves only from
            // lastLocOptimizedLD.
            if(lastAMapLocation == null) {
                myLocationMarker?.position = currentPosition
            }
            if (aMap.myLocationStyle?.myLocationType != MyLocationStyle.LOCATION_TYPE_MAP_ROTATE) {
                // A bearing of 90 gives 270. Skipped in MAP_ROTATE, where the map itself turns.
                myLocationMarker?.rotateAngle = 360 - it.bearing
            }

            // Stores the raw fix, not the emulated savedLocation.
            EasyStorer.put("goToStartPointCurrentLon", it.longitude.toString())
            EasyStorer.put("goToStartPointCurrentLat", it.latitude.toString())
            // Mutates the same object now held in lastAMapLocation: during emulation its
            // coordinates become the emulated position before it reaches the map's location layer,
            // so later reads of lastAMapLocation see emulated values.
            lastAMapLocation = it
            if(emulateNaviViewModel.isEmulateNavigate && lastPosition != null) {
                it.latitude = lastPosition!!.latitude
                it.longitude = lastPosition!!.longitude
                locationChangedListener?.onLocationChanged(it)
            }
            // Runs once, on the first fix that reveals the button; later fixes skip the
            // camera-mode change.
            if (binding.btnMyLocation.visibility != View.VISIBLE) {
                binding.btnMyLocation.visibility = View.VISIBLE
                // Switch to following the user unless a package exists and a route is being or has
                // been drawn, so following does not pull the camera away from the route's full
                // view.
                if (!(traceNavigateViewModel.noPackageLiveData.value != true && (isDrawingRoute || isRouteDrawn))) {
                    aMap.myLocationStyle = aMap.myLocationStyle?.also { style ->
                        style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE)
                    }
                }
            }
            //更新剩余时间窗口
            updateRemainingTimeInfoWindow()

            Timber.i("当前国家=${it.country}")
            // An empty country counts as unknown and changes nothing. Any other non-China value
            // marks the fix as abroad and switches to Mapbox.
            if(it.country.length >0 && "中国"!=it.country && !"China".equals(it.country, true)){
                EasyStorer.put("IsLocDomestic", false)
                //如果当前在国外，自动切换掉
                if(activity is OfflineCompetitionActivity){
                    (activity as? OfflineCompetitionActivity)?.changeTraceNavigateToMapBox()
                }
            }
        }
        dbViewModel.lastLocOptimizedLD.observe(this) {
            val currentPosition = LatLng(it.latitude, it.longitude)
            lastPosition = currentPosition
            myLocationMarker?.position = currentPosition
            // An angle of exactly 0 is taken as no heading, so the previous rotation stays.
            if (it.angle != 0f) {
                if (aMap.myLocationStyle?.myLocationType != MyLocationStyle.LOCATION_TYPE_MAP_ROTATE) {
                    myLocationMarker?.rotateAngle = 360 - it.angle
                }
            }
            EasyStorer.put("goToStartPointCurrentLon", it.longitude.toString())
            EasyStorer.put("goToStartPointCurrentLat", it.latitude.toString())
            // The optimized point is copied into the last raw location object and forwarded.
            // Before any raw fix arrives, nothing is forwarded.
            lastAMapLocation?.let { last: AMapLocation -> it.copyTo(last); locationChangedListener?.onLocationChanged(last) }
            //更新剩余时间窗口
            updateRemainingTimeInfoWindow()
        }

        // 跑步开始后持续记录定位点，页面不可见时也记录
        Observer<AMapLocation> { t ->
            if (dbViewModel.isStartRunRemote) {
                getMyTrackViewModel().addPoint(t)
            }
        }.also {
            // observeForever is not bound to a lifecycle, so points keep recording while the page
            // is hidden. The observer stays registered until removeObserver gets this same
            // instance, which the field keeps.
            locViewModel.aMapLocation.observeForever(it)
            locationForeverObserver = it
        }
        //endregion
        getClockInViewModel().signPackageLiveData.observe(this) {
            // team_id is stored even when it is 0 or less.
            EasyStorer.put("team_id", it.team_id)
            if (it.team_id > 0) {
                // The observer can fire again with a team, so the entry is never added twice.
                if (followPeopleBeanList.any { fb -> fb.peopleType == "我的战队" }) {
                    showFollowPeopleSelectText()
                    return@observe
                }
                // Inserting at size - 1 keeps "前200名" last. For example, [我关注的, 前200名] becomes
                // [我关注的, 我的战队, 前200名].
                followPeopleBeanList.add(
                    followPeopleBeanList.size - 1,
                    FollowPeopleBean("我的战队", types.contains(5))
                )
            } else {
                followPeopleBeanList.removeAll { fb -> fb.peopleType == "我的战队" }
                // Dropping the entry also drops type 5 from the selection, so no hidden choice
                // remains selected.
                types.remove(5)
            }
            showFollowPeopleSelectText()
        }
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
                // Same as the team entry: type 6 is removed together with its list entry.
                types.remove(6)
            }
            showFollowPeopleSelectText()
        }
        //获取供给控制点列表
        getClockInViewModel().getCPClocks(
            this, MMKV.defaultMMKV().getInt("signupId", 0)
        )
        traceNavigateViewModel.shareCardInfoLiveData.observe(this) {
            (activity ?: return@observe).let { activity: FragmentActivity ->
                    shareDialog = ShareDialog2(
                        activity,
                        it,
                        mutableListOf(ShareEnum.微信好友, ShareEnum.朋友圈, ShareEnum.站内)
                    ).show()
            }
        }
        getPermissionSettingViewModel().showLinearAllowBgRun.observe(this) {
        }
        getTotalDistance()
        initRotation()
        // Defaults to true, so the prompt shows until the flag is stored as false.
        if (EasyStorer.get("isShownLinearAllowBgRun", true)) {
          showAllowBgRun()
        }
    }

}
