package cn.ixvoro.ixvaren.ui.match.navigate

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.Polyline
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.androidbasic.util.ImageUtil
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lormetix.lutils.res.getDimensionPixelSize
import com.ixvaren.realtimelive.adapter.CPPointInfoWindowAdapter
import com.ixvaren.realtimelive.adapter.PlayerInfoWindowAdapter
import com.ixvaren.realtimelive.adapter.SPInfoWindowAdapter
import com.ixvaren.realtimelive.databinding.FragmentRealTimePointBinding
import com.ixvaren.realtimelive.mapvm.AMapViewModel
import com.ixvaren.realtimelive.rpc.dto.Coordinate
import com.ixvaren.realtimelive.rpc.dto.PlayerInfoBean
import com.ixvaren.realtimelive.viewModel.HeightLineChartViewModel
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.match.RescuerInfoWindowAdapter
import cn.ixvoro.ixvaren.databinding.FragmentTraceNavigateBinding
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel

class TraceNavigateFragment : BaseBindingViewFragment<FragmentTraceNavigateBinding>() {
    private lateinit var traceNavigateViewModel: TraceNavigateViewModel
    private lateinit var mMapView: MapView
    lateinit var aMap: AMap
    var lastAMapLocation: AMapLocation? = null

    private var currentZoom: Float = 0f

    private var myMarkerBitmapDescriptor: BitmapDescriptor? = null
    private var myMarkerArrowDescriptor: BitmapDescriptor? = null
    private var myLocationMarker: Marker? = null
    private var heightLineChartViewModel: HeightLineChartViewModel? = null


    private lateinit var bindingInclude: FragmentRealTimePointBinding

    /**
     * Both callbacks are empty, so the map never receives fixes through this source.
     */
    private val myLocationSource: LocationSource = object : LocationSource {
        override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        }

        override fun deactivate() {
        }
    }

    private val rescuerMarkers = mutableListOf<Marker>()


    private var markerClickTime: Long = 0

    private var polyline: Polyline? = null

    private var isMapLoaded: Boolean = false
    private var isRouteDataLoaded: Boolean = false


    private var changeType = 0

    private var isRouteDrawn = false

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
        aMap.moveCamera(CameraUpdateFactory.zoomBy(10f))

        //观察者设置
        ProfileViewModel(Utils.getApp()).avatarLiveData.observe(this) {
            val markerView = View.inflate(context, R.layout.view_map_marker_me, null)
            val avatarImageView =
                markerView.findViewById<ImageView>(R.id.imgMyAvatar)

            // The descriptors are built inside the load callback so the rendered view already
            // holds the avatar. Each new avatar value rebuilds both descriptors.
            ImageUtil.loadSmallAvatar(it, avatarImageView) {
                myMarkerBitmapDescriptor = BitmapDescriptorFactory.fromView(markerView)
                myMarkerBitmapDescriptor?.let {
                    val markerInflate = View.inflate(
                        context, R.layout.view_map_marker_me_arrow, null
                    )
                    val imgMyAvatar = markerInflate.findViewById<ImageView>(R.id.imgMyAvatar)
                    imgMyAvatar.setImageBitmap(it.bitmap)
                    myMarkerArrowDescriptor = BitmapDescriptorFactory.fromView(markerInflate)

                    // The arrow descriptor replaces the plain avatar descriptor. The plain one
                    // only supplies the bitmap copied into the arrow layout.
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
        getPlayerAggregationVM().setMapHandler(AMapViewModel(aMap))

        // The route is drawn by whichever finishes last, map load or route data. This branch
        // covers data that arrived first.
        aMap.setOnMapLoadedListener {
            isMapLoaded = true

            // 如果数据已经加载好，现在绘制路线
            if (isRouteDataLoaded) {
                showAllRoutePoints {
                    isRouteDrawn = true
                    fullView()
                }
            }
            // The track observers are attached only after the map has loaded. Each
            // polyline-options emission adds a new polyline. Point updates go to the newest
            // polyline and are dropped while none exists.
            getMyTrackViewModel().polylineOptionsLD.observe(this) {
                polyline = aMap.addPolyline(it)
            }
            getMyTrackViewModel().pointListVD.observe(this) {
                polyline?.points = it
            }
        }
        aMap.setOnMapClickListener {
            // A map click arriving within 100 ms of a marker click is ignored. Otherwise the same
            // tap could clear the info window adapter that the marker handler just set, and hide
            // the keyboard.
            if (markerClickTime + 100 < System.currentTimeMillis()) {
                aMap.setInfoWindowAdapter(null)
                KeyboardUtils.hideSoftInput(activity)
            }
        }

        aMap.setOnMapTouchListener { motionEvent ->
            synchronized(aMap) {
                val action = motionEvent.action
                if (action == MotionEvent.ACTION_MOVE) {
                    val myLocationStyle1 = aMap.myLocationStyle
                    // The style check makes only the first move of a drag switch the location type
                    // and button icon, not every move event.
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
                // Turning the compass opposite to the camera bearing keeps it pointing north on
                // screen.
                bindingInclude.imgCompass.rotation = -cameraPosition.bearing
                currentZoom = cameraPosition.zoom
                showTurningPoints()
                getPlayerAggregationVM().onCameraChange(mContext, currentZoom)
            }

            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {

            }

        })
        // Returning false lets the map go on to show the info window with the adapter set here.
        // Returning true consumes the click, so no info window opens. Checks run in order: supply
        // point, checkpoint, player, rescuer. Each match compares exact coordinates with the
        // marker position.
        aMap.addOnMarkerClickListener { marker ->
            markerClickTime = System.currentTimeMillis()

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
                    cpPointInfoWindowAdapter.setCpPointInfoBeanList(traceNavigateViewModel.punchOutPoints)
                    aMap.setInfoWindowAdapter(cpPointInfoWindowAdapter)
                    return@addOnMarkerClickListener false
                }
            }
            val playerPosition = traceNavigateViewModel.playerPositionListLiveData.value?.find {
                it.latitude == marker.position.latitude && it.longitude == marker.position.longitude
            }
            if (playerPosition != null) {
                // indexOf gives -1 when the position is absent, so isHead is true only when this
                // marker sits first in pointsList.
                val isHead = traceNavigateViewModel.pointsList.indexOf(marker.position) == 0
                val infoWindowAdapter = PlayerInfoWindowAdapter(false, isHead)
                infoWindowAdapter.setPlayerInfoBeanList(
                    listOf(
                        PlayerInfoBean(
                            playerPosition.prefix,
                            playerPosition.name,
                            playerPosition.latitudeNotNull,
                            playerPosition.longitudeNotNull,
                            playerPosition.height
                        )
                    )
                )
                aMap.setInfoWindowAdapter(infoWindowAdapter)

                heightLineChartViewModel?.let {
                    val coordinate = Coordinate()
                    coordinate.latitude = playerPosition.latitudeNotNull.toFloat()
                    coordinate.longitude = playerPosition.longitudeNotNull.toFloat()
                    // A null or empty height becomes 0.0. Any other non-numeric text makes toFloat
                    // throw.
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
            // A rescuer without a number gets a toast and no call. Markers that match no rescuer
            // do nothing.
            if (localMarker != null && localMarker.mobile.isNullOrEmpty()) {
                shortToast("没有电话号码")
                return@addOnInfoWindowClickListener
            }
            localMarker?.let {
                // With CALL_PHONE already granted, the call goes out directly. Otherwise
                // permission is requested. If it is refused, the dialer opens with the number
                // instead of calling.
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
}
