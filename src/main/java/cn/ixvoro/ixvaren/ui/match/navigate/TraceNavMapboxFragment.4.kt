package cn.ixvoro.ixvaren.ui.match.navigate

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.ListPopupWindow
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentTraceNavigateBinding
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.androidbasic.util.ImageUtil
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.ImageHolder
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer
import com.mapbox.maps.plugin.locationcomponent.LocationProvider
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.scalebar.scalebar
import com.ixvaren.realtimelive.adapter.SearchPlayerFocusAdapter
import com.ixvaren.realtimelive.databinding.FragmentRealTimePointBinding
import com.ixvaren.realtimelive.mapvm.MapboxViewModel
import com.ixvaren.realtimelive.rpc.dto.SearchPlayerBean

class TraceNavMapboxFragment : BaseBindingViewFragment<FragmentTraceNavigateBinding>() {

    private lateinit var bindingInclude: FragmentRealTimePointBinding

    lateinit var mapboxMap: MapboxMap
    /**
     * Registered consumers are kept in a set, so registering the same consumer twice leaves one
     * entry and unregistering removes it completely.
     */
    private val locationProvider = object : LocationProvider {
        private val consumers = mutableSetOf<LocationConsumer>()

        override fun registerLocationConsumer(locationConsumer: LocationConsumer) {
            consumers.add(locationConsumer)
        }

        override fun unregisterLocationConsumer(locationConsumer: LocationConsumer) {
            consumers.remove(locationConsumer)
        }
    }
    private lateinit var mMapView: MapView
    private var pointAnnotationManager: PointAnnotationManager? = null

    private var isMapLoaded: Boolean = false
    //路线是否画完毕
    private var isRouteDrawn: Boolean = false
    /**
     * 0-标准
     */
    private var changeType = 0
    private var currentZoom = 0.0
    private lateinit var traceNavigateViewModel: TraceNavigateViewModel

    //弹窗选中
    private var selectFollowPlayerId = 0L
    private var playerListPopupWindow: ListPopupWindow? = null
    private var searchPlayerFocusAdapter: SearchPlayerFocusAdapter? = null

    private fun setUpMap() {

        mapboxMap = mMapView.mapboxMap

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
        // The package list is requested only inside the style-loaded callback, so it never arrives
        // before a style exists.
        mapboxMap.loadStyle("mapbox://styles/mapbox/satellite-streets-v12") {
            // Configuration.locales exists from API 24; older devices fall back to the single
            // locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                it.localizeLabels(resources.configuration.locales[0])
            } else {
                it.localizeLabels(resources.configuration.locale)
            }
            traceNavigateViewModel.getPackageList()
        }
        // The zoom is set to 10 right away, without waiting for the style to finish loading.
        mapboxMap.setCamera(
            CameraOptions.Builder()
                .zoom(10.0)
                .build()
        )
        // The user's puck is built only after the avatar loads, by drawing the inflated marker
        // view into a bitmap. If that bitmap is null, location display stays disabled.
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
                    mMapView.location.puckBearing = PuckBearing.COURSE

                }
            }
        }
        mMapView.compass.enabled = false
        mMapView.scalebar.enabled = true
        mMapView.location.locationProvider = locationProvider

        getPlayerAggregationVM().setMapHandler(MapboxViewModel(mMapView))
        // fullView runs here only when the route was already drawn before the map finished
        // loading.
        mapboxMap.subscribeMapLoaded {
            isMapLoaded = true
            if (isRouteDrawn) {
                fullView()
            }
            this.getMyTrackViewModel().setAMap(false)
            // Path updates are observed only after the map has loaded, so polylines are always
            // added to a loaded map.
            this.getMyTrackViewModel().locationListVD.observe(this) { pathList ->
                updatePolyline(pathList)
            }

        }
        // After any drag ends, the puck bearing switches from the initial COURSE mode to HEADING.
        mapboxMap.addOnMoveListener(object : OnMoveListener {
            override fun onMoveEnd(detector: MoveGestureDetector) {
                if (mMapView.location.puckBearing != PuckBearing.HEADING) {
                    mMapView.location.puckBearing = PuckBearing.HEADING
                }
            }

            // Returning false leaves the move unconsumed, so the map still pans.
            override fun onMove(detector: MoveGestureDetector) = false

            override fun onMoveBegin(detector: MoveGestureDetector) {

            }

        })
        mapboxMap.subscribeCameraChanged { eventData ->
            bindingInclude.imgCompass.rotation = -eventData.cameraState.bearing.toFloat()
            this.currentZoom = eventData.cameraState.zoom
            showTurningPoints()
            getPlayerAggregationVM().onCameraChange(mContext, eventData.cameraState.zoom.toFloat())
        }

    }

    private fun showSearchedPlayers(list: List<SearchPlayerBean>) {
        // The adapter is created once and reused; later calls only replace its data.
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
        // A new popup is made on every call. Dismissing it reloads the player list.
        playerListPopupWindow = ListPopupWindow(requireContext())
        playerListPopupWindow?.let {
            it.isModal = true
            it.anchorView = bindingInclude.editPlayerName
            it.verticalOffset = 20
            it.setAdapter(searchPlayerFocusAdapter)
            it.setOnDismissListener {
                traceNavigateViewModel.getPlayers()
            }
            it.show()
        }
    }

}
