package cn.ixvoro.ixvaren.ui.match.navigate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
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

/**
 * Map screen for trace navigation, built on Mapbox, with an included real-time point layout.
 */
class TraceNavMapboxFragment : BaseBindingViewFragment<FragmentTraceNavigateBinding>(
    R.layout.fragment_trace_navigate
) {

    private var bindingInclude: FragmentRealTimePointBinding? = null
    private var currentZoom = 0.0
    private var dbViewModel: RunDataDBViewModel? = null
    private var followPeopleAdapter: FollowPeopleAdapter? = null
    private var heightLineChartFragment: HeightLineChartFragment? = null
    private var heightLineChartViewModel: HeightLineChartViewModel? = null
    private var isDrawingRoute = false
    private var isMapLoaded = false
    private var isRouteDrawn = false
    private var isTurningMarkerShown = false
    private var lastAMapLocation: AMapLocation? = null
    private var lastPosition: Point? = null
    private var locViewModel: LFLocationViewModel? = null
    private var locationForeverObserver: Observer<AMapLocation>? = null
    private var mMapView: MapView? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mapboxMap: MapboxMap
    private var menuItemFollowPeople: RecyclerView? = null
    private var playerListPopupWindow: ListPopupWindow? = null
    private var pointAnnotationManager: PointAnnotationManager? = null
    private var popupChangeMapType: PopupWindow? = null
    /**
     * The view is held weakly, so this field does not keep it alive. get() may return null once it
     * has been collected.
     */
    private var rescuerViewAnnotationRef: WeakReference<View>? = null
    private var searchPlayerFocusAdapter: SearchPlayerFocusAdapter? = null
    private var selectFollowPlayerId = 0L
    private var shareDialog: BaseDialog? = null
    private var supplyPointViewModel: SupplyPointViewModel? = null
    private var types: ArrayList<Int>? = null
    private var viewAnnotationManager: ViewAnnotationManager? = null

    private val myTrackViewModel: MyTrackViewModel by viewModels()
    /**
     * Scoped to the host activity, so other fragments in the same activity share this instance.
     * The other view models here are scoped to this fragment and are cleared with it.
     */
    private val clockInViewModel: ClockInViewModel by activityViewModels()
    private val permissionSettingViewModel: PermissionSettingViewModel by viewModels()
    private val showTurningMarkerThreshold = 11f
    private val playerAggregationVM: PlayerAggregationVM by viewModels()

    private var onRescuerAnnotationClickListener: OnPointAnnotationClickListener? = null

    // Feeds locations to the map's location component
    private val locationProvider = object : LocationProvider {
        // A set, so registering the same consumer twice keeps one entry, and a single unregister
        // removes it.
        private val consumers = mutableSetOf<LocationConsumer>()

        override fun registerLocationConsumer(locationConsumer: LocationConsumer) {
            consumers.add(locationConsumer)
        }

        override fun unRegisterLocationConsumer(locationConsumer: LocationConsumer) {
            consumers.remove(locationConsumer)
        }
    }
    /**
     * These lists start empty rather than null, so callers can iterate them without a null check.
     */
    private val rescuerPointAnnotations: MutableList<PointAnnotation> = ArrayList()
    private var climbChartCPData: MutableList<Coordinate> = ArrayList()
    private var kilometerNumberAnnotation: MutableList<View> = ArrayList()
    private var isShowRouteDistance = true
    private var followPeopleBeanList: MutableList<FollowPeopleBean> = ArrayList()
    private var traceNavigateViewModel: TraceNavigateViewModel? = null
    private var emulateNaviViewModel: EmulateNaviViewModel? = null
    private var changeType = 0
    private var offlineOrTrackType = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before calling super so bindingInclude is already non-null while super.onViewCreated
        // runs.
        bindingInclude = binding.includeFragmentRealTimePoint
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initBinding(layoutInflater: LayoutInflater): FragmentTraceNavigateBinding {
        // Inflated without a parent, so the root is not attached to any container here.
        return FragmentTraceNavigateBinding.inflate(layoutInflater)
    }
}
