package cn.ixvoro.ixvaren.ui.match.navigate

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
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


class TraceNavigateFragment :
    BaseBindingViewFragment<FragmentTraceNavigateBinding>(R.layout.fragment_trace_navigate) {

    companion object {
        /**
         * The map engine is chosen when this is called. It returns TraceNavMapboxFragment whenever
         * SPConstants.isUseAMap() is false, so callers only see the Fragment type.
         */
        fun instance(): Fragment {
            return if (SPConstants.isUseAMap()) {
                TraceNavigateFragment()
            } else {
                TraceNavMapboxFragment()
            }
        }
    }

    private var traceNavigateViewModel: TraceNavigateViewModel? = null

    @JvmField
    var aMap: AMap? = null


    private lateinit var mMapView: MapView

    private var polyline: Polyline? = null

    private var isMapLoaded = false

    private var changeType = 0

    private var offlineOrTrackType = 0

    private var types: ArrayList<Int>? = null

    private var dbViewModel: RunDataDBViewModel? = null

    private var locViewModel: LFLocationViewModel? = null

    private var supplyPointViewModel: SupplyPointViewModel? = null

    private var heightLineChartViewModel: HeightLineChartViewModel? = null

    private var locationForeverObserver: Observer<AMapLocation>? = null

    private var followPeopleAdapter: FollowPeopleAdapter? = null

    private var searchPlayerFocusAdapter: SearchPlayerFocusAdapter? = null

    private var menuItemFollowPeople: RecyclerView? = null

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
    private var rotationAnimator: ObjectAnimator? = null
    private var lastAMapLocation: AMapLocation? = null
    private var isDrawingRoute = false // 标记是否正在绘制路线
    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null
    /**
     * 是否加载过路线数据
     */
    private var isRouteDataLoaded = false
    /**
     * 是否加载完成路线数据
     */
    private var isRouteDrawn = false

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

    private var shareDialog: BaseDialog? = null

    /**
     * 计算点击marker的时间戳，每次位置更新时，以此判断当前点击是否有效，一般点击marker后，会伴随地图移动，刚点击后跟随人
     */
    private var markerClickTime: Long = 0

    // 地图定位源，保存定位变化监听
    private val myLocationSource: LocationSource = object : LocationSource {
        // The map hands over its listener while the location layer is active. Keeping it here lets
        // location updates be pushed to the map.
        override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
            locationChangedListener = onLocationChangedListener
        }

        // The listener is cleared on deactivate, so code that reads locationChangedListener has to
        // allow for null.
        override fun deactivate() {
            locationChangedListener = null
        }
    }

    private val playerAggregationVM by viewModels<PlayerAggregationVM>()

    private var rescuerMarkerOptions: ArrayList<MarkerOptions> = ArrayList()

    private val rescuerMarkers: MutableList<Marker> = ArrayList()

    private var climbChartCPData: List<Coordinate> = ArrayList()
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
     * This starts as an empty list, so reads before it is assigned see no followed people.
     */
    var followPeopleBeanList: List<FollowPeopleBean> =  ArrayList()

    /**
     * 坡度折线图
     */
    private var heightLineChartFragment: HeightLineChartFragment? = null

    private var emulateNaviViewModel: EmulateNaviViewModel? = null

    private lateinit var bindingInclude: FragmentRealTimePointBinding

    /**
     * The binding is inflated from the inflater alone, with no parent view.
     */
    override fun initBinding(layoutInflater: LayoutInflater): FragmentTraceNavigateBinding {
        return FragmentTraceNavigateBinding.inflate(layoutInflater)
    }


    /**
     * bindingInclude is assigned before super.onViewCreated, so it is already set for anything
     * that runs inside the base class call. mMapView is lateinit and must be assigned before the
     * onCreate call below, or Kotlin throws UninitializedPropertyAccessException. The MapView
     * receives savedInstanceState here so it can restore the state it stored in
     * onSaveInstanceState.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindingInclude = binding.includeFragmentRealTimePoint
        super.onViewCreated(view, savedInstanceState)
        mMapView.onCreate(savedInstanceState)// 此方法必须重写
    }



    /**
     * The outState passed on here is the bundle the MapView later gets back through
     * onCreate(savedInstanceState).
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)// 地图窗口状态
    }
}
