/*
 * Shows a list of people who called for help on a Mapbox map and lets the user pick one of them,
 * either by tapping an SOS marker or through onRescuedPersonClicked. fillView swaps in the list,
 * draws one SOS marker per person and selects a person; onRescuedPersonClicked then rebuilds the
 * avatar markers for that person's volunteers. Instead of the device location, a custom
 * LocationProvider feeds the selected person's point to the location plugin. The pulsing indicator
 * is therefore drawn at that point, and an indicator listener keeps the camera centred on it.
 * State shared between calls is the current list, the selected bean and position, the marker lists
 * and the single open info window.
 */
package com.ixrelin.matchhelper.rescuemap.viewmodel

import android.os.Build
import android.view.View
import androidx.lifecycle.ViewModel
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ViewUtils
import com.dortaza.androidbasic.toast.ToastUtils
import com.dortaza.androidbasic.util.ImageUtil
import com.google.gson.JsonObject
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer
import com.mapbox.maps.plugin.locationcomponent.LocationProvider
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.mapbox.maps.viewannotation.geometry
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import com.ixrelin.map.MapboxViewWrap
import com.ixrelin.map.utils.CoordinateConvert
import com.ixrelin.matchhelper.R
import com.ixrelin.matchhelper.databinding.InfoWindowRescuerBinding
import com.ixrelin.matchhelper.databinding.MapMarkerRescuerBinding
import com.ixrelin.matchhelper.rescuemap.bean.CallHelp
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Takes the map, location plugin, annotation plugin and view annotation manager from the wrapper
 * once, in init, and keeps them for its whole life.
 */
class MapboxViewModel(mapboxView: MapboxViewWrap) : ViewModel(), MapViewInterface {

    private val mapboxMap: MapboxMap
    private val locationCom: LocationComponentPlugin
    private val pointAnnotationManager: PointAnnotationManager
    /**
     * Keeps the SOS markers created in fillView so that a later fillView or an invalid selection
     * can delete exactly those markers.
     */
    private val sosPointAnnotations: MutableList<PointAnnotation>
    private val rescuerViewAnnotationManager: ViewAnnotationManager
    /**
     * Holds the volunteer avatar views of the selected person, so they can be removed before a new
     * selection draws its own.
     */
    private val rescuerViews: MutableList<View>
    /**
     * Filled by the location plugin through the custom provider and walked whenever a point is
     * pushed. Copy-on-write lets register and unregister run while that walk is in progress.
     */
    private val locationConsumers: CopyOnWriteArraySet<LocationConsumer>
    private var rescuedList: List<CallHelp>? = null // 被救助人集合
    /**
     * Points to the one info window that is open, if any; get() returns null once it has been
     * cleared.
     */
    private var rescuerClickedViewRef: WeakReference<View>? = null

    override var onMapVMListener: MapViewInterface.OnMapVMListener? = null
    override var avatarLoadTaskCount: Int = 0
    private var selectedRescuedPosition: Int = 0
    override var selectedRescuedBean: CallHelp? = null// 当前被救助人

    companion object {
        /**
         * Key under which each SOS marker stores its person's sign_id, written in fillView and
         * read back in the click listener.
         */
        private const val SIGNUP_ID = "signup_id"
    }

    init {
        mapboxMap = mapboxView.mapboxMap
        locationCom = mapboxView.location
        // The same layer id is passed to layerBelow below, so the two strings must match.
        pointAnnotationManager = mapboxView.annotations.createPointAnnotationManager(
            AnnotationConfig(
                layerId = "LayerSOSMarker"
            )
        )
        sosPointAnnotations = mutableListOf()
        rescuerViewAnnotationManager = mapboxView.viewAnnotationManager
        rescuerViews = mutableListOf()
        locationConsumers = CopyOnWriteArraySet<LocationConsumer>()

        val resources = Utils.getApp().resources

        // 启用定位点的脉冲效果
        locationCom.isPulsingEnabled = true

        // 定位点的设置
        locationCom.pulsingColor = ColorUtils.getColor(R.color.pulsing_circle)
        locationCom.pulsingMaxRadius = resources.getDimension(R.dimen.dp_70)
        // Places the location indicator layer below the SOS markers, so markers stay tappable and
        // visible over the pulse.
        locationCom.layerBelow = "LayerSOSMarker"

        // Passing a null bearingImage draws the puck with no bearing arrow.
        locationCom.locationPuck = LocationPuck2D(bearingImage = null)

        // Provides no real positioning. Points reach the plugin only when onRescuedPersonClicked
        // calls onLocationUpdated on the registered consumers.
        locationCom.setLocationProvider(object : LocationProvider {
            override fun registerLocationConsumer(locationConsumer: LocationConsumer) {
                locationConsumers.add(locationConsumer)
            }

            override fun unRegisterLocationConsumer(locationConsumer: LocationConsumer) {
                locationConsumers.remove(locationConsumer)
            }
        })

        // Each time the indicator moves to a pushed point, the camera re-centres there, so
        // choosing a person also pans the map to them.
        val onIndicatorPositionChangedListener = OnIndicatorPositionChangedListener { point ->
            mapboxMap.setCamera(
                CameraOptions.Builder()
                    .center(point)
                    .build()
            )
        }

        locationCom.addOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)

        // 被救助人的点的点击监听
        pointAnnotationManager.addClickListener(OnPointAnnotationClickListener { annotation ->
            val signup_id = annotation.data?.asJsonObject?.get(SIGNUP_ID)?.asInt
            val position = rescuedList?.indexOfFirst { callHelp ->
                signup_id != null && callHelp.sign_id == signup_id
            } ?: -1
            // A position of -1 means no match or no list yet; the tap is ignored.
            if (position >= 0) {
                onRescuedPersonClicked(position)
            }
            // Returning true marks the tap as handled by this listener.
            true
        })

        // Set to -1 as the starting value, before any list is loaded.
        selectedRescuedPosition = -1
    }

    /**
     * Replaces the whole list and redraws the markers, keeping the earlier selection if that bean
     * is still in the new list.
     */
    override fun fillView(rescuedList: List<CallHelp>) {
        this.rescuedList = rescuedList
        // 被救助人的位置在地图上的标记
        pointAnnotationManager.delete(sosPointAnnotations)
        sosPointAnnotations.clear()

        rescuedList.forEach { rescuedPerson ->
            val sosPoint = CoordinateConvert.gcj2Point(rescuedPerson.latitude, rescuedPerson.longitude)
            val annotation = pointAnnotationManager.create(
                PointAnnotationOptions()
                    .withIconImage(
                        ImageUtils.view2Bitmap(ViewUtils.layoutId2View(R.layout.view_map_marker_sos))
                    )
                    .withGeometry(sosPoint)
                    .withData(
                        JsonObject().apply {
                            addProperty(SIGNUP_ID, rescuedPerson.sign_id)
                        }
                    )
            )

            sosPointAnnotations.add(annotation)
        }

        val newSize = rescuedList.size
        // Example: the selected bean is at index 2 of a new 3-item list, so the position becomes
        // 2. If the bean is absent, the check below resets the position to 0.
        rescuedList.indexOf(selectedRescuedBean).takeIf { it >= 0 }?.let { selectedRescuedPosition = it }
        // 这个范围内的选择才算是有效的
        if (selectedRescuedPosition < 0
            || selectedRescuedPosition >= newSize || !rescuedList.contains(selectedRescuedBean)
        ) {
            selectedRescuedPosition = 0
        }

        // isReload true forces the volunteer markers to be rebuilt even when the same person stays
        // selected. With an empty list, position 0 falls into the invalid branch.
        onRescuedPersonClicked(selectedRescuedPosition, true)
    }

    /**
     * Selects the person at position and draws their volunteers. It returns quietly if fillView
     * has not run yet.
     */
    override fun onRescuedPersonClicked(position: Int, isReload: Boolean) {
        val rescuedList = this.rescuedList ?: return

        // Turns off the indicator and removes every SOS marker, volunteer marker and info window.
        if (position < 0 || position >= rescuedList.size) { // 位置无效时清除地图上的标记
            locationCom.isEnabled = false
            pointAnnotationManager.delete(sosPointAnnotations)
            sosPointAnnotations.clear()

            rescuerViews.forEach {
                rescuerViewAnnotationManager.removeViewAnnotation(it)
            }
            rescuerViews.clear()

            rescuerClickedViewRef?.get()?.let { rescuerViewAnnotationManager.removeViewAnnotation(it) }
            rescuerClickedViewRef?.clear()

            // Still pushes the last selected person's point to the consumers; selectedRescuedBean
            // itself is kept.
            selectedRescuedBean?.let { person ->
                val point = CoordinateConvert.gcj2Point(person.latitude, person.longitude)
                locationConsumers.forEach {
                    it.onLocationUpdated(*arrayOf(point))
                }
            }
            return
        }

        selectedRescuedPosition = position
        // Reads the same list as the local val above.
        val rescuedPerson = this.rescuedList!![position]
        // Tapping the person already selected only pushes their point again, which re-centres the
        // map, and skips the rebuild and the listener call.
        if (rescuedPerson == selectedRescuedBean && !isReload) {
            selectedRescuedBean?.let { person ->
                val point = CoordinateConvert.gcj2Point(person.latitude, person.longitude)
                locationConsumers.forEach {
                    it.onLocationUpdated(*arrayOf(point))
                }
            }
            return
        }
        selectedRescuedBean = rescuedPerson
        // 当被救助人位置移动的时候或者选择了不同的被救助人，执行相应的操作
        val rescuedPoint = CoordinateConvert.gcj2Point(rescuedPerson.latitude, rescuedPerson.longitude)

        locationCom.isEnabled = true

        // Clears the previous person's volunteer markers and any open info window before new ones
        // are added.
        rescuerViews.forEach {
            rescuerViewAnnotationManager.removeViewAnnotation(it)
        }
        rescuerViews.clear()

        rescuerClickedViewRef?.get()?.let { rescuerViewAnnotationManager.removeViewAnnotation(it) }
        rescuerClickedViewRef?.clear()
        // A null volunteers list draws no avatar markers, but the point is still pushed and the
        // listener is still called.
        rescuedPerson.volunteers?.forEachIndexed { index, rescuerBean ->
            // 该好友的头像标记
            val friendPoint = CoordinateConvert.gcj2Point(rescuerBean.latitude, rescuerBean.longitude)

            val view = rescuerViewAnnotationManager.addViewAnnotation(
                resId = R.layout.map_marker_rescuer,
                options = viewAnnotationOptions {
                    geometry(friendPoint)
                    allowOverlap(true)// 设置是否允许覆盖其他的标记点
                    // Anchors the marker's bottom edge at the volunteer's point, shifted 10 units
                    // along x.
                    variableAnchors(
                        listOf(
                            ViewAnnotationAnchorConfig.Builder()
                                .anchor(ViewAnnotationAnchor.BOTTOM)
                                .offsetX(10.0)
                                .build()
                        )
                    )
                }
            ) // 朋友头像标记

            // 设置朋友标记的姓名及头像
            val rescuerBinding = MapMarkerRescuerBinding.bind(view)
            rescuerBinding.txtRescuerName.text = rescuerBean.name
            // Starts an asynchronous avatar load into the marker's image view.
            ImageUtil.loadSmallAvatar(rescuerBean.head_img, rescuerBinding.imgRescuerAvatar)

            // Works as a toggle: if an info window is open, the tap closes it and returns;
            // otherwise it opens a window for this volunteer.
            view.setOnClickListener {
                rescuerClickedViewRef?.get()?.let {
                    rescuerViewAnnotationManager.removeViewAnnotation(it)
                    rescuerClickedViewRef?.clear()
                    return@setOnClickListener
                }

                val infoNotice = rescuerViewAnnotationManager.addViewAnnotation(
                    resId = R.layout.info_window_rescuer,
                    options = viewAnnotationOptions {
                        geometry(friendPoint)
                        variableAnchors(
                            listOf(
                                ViewAnnotationAnchorConfig.Builder()
                                    .anchor(ViewAnnotationAnchor.TOP)
                                    .offsetY(view.measuredHeight * 1.0 + Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_40))
                                    .build()
                            )
                        )
                    }
                )
                val noticeWindowBinding = InfoWindowRescuerBinding.bind(infoNotice)
                noticeWindowBinding.txtTelephone.text = rescuerBean.mobile
                infoNotice.setOnClickListener {
                    // Shows a toast for a null or empty number; otherwise it opens the dialer with
                    // the number. In both cases the window then closes.
                    if (rescuerBean.mobile.isNullOrEmpty()) {
                        ToastUtils.showToast("电话号码不存在")
                    } else {
                        PhoneUtils.dial(rescuerBean.mobile)
                    }
                    rescuerClickedViewRef?.get()?.let {
                        rescuerViewAnnotationManager.removeViewAnnotation(it)
                    }
                    rescuerClickedViewRef?.clear()
                }

                // Records the new window so the next marker tap, or a tap on this window, can
                // close it.
                rescuerClickedViewRef = WeakReference(infoNotice)
            }

            rescuerViews.add(view)
        }


        // Moves the indicator to the selected person; the indicator listener then re-centres the
        // camera.
        locationConsumers.forEach {
            it.onLocationUpdated(*arrayOf(rescuedPoint))
        }

        // Called only after a new selection or a reload has been drawn, never on the early returns
        // above.
        onMapVMListener?.performPersonClicked(position)
    }

    /**
     * Device locations are not used; the indicator only follows the selected person.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation) {
    }

    /**
     * Switches between the two styles; any other current style loads streets.
     */
    override fun switchMapType() {
        // Load a map style
        mapboxMap.loadStyle(
            if (mapboxMap.styleURI == "mapbox://styles/mapbox/streets-v12") {
                "mapbox://styles/mapbox/satellite-streets-v12"
            } else "mapbox://styles/mapbox/streets-v12"
        ) {
            // Configuration.locales exists from API 24; older versions fall back to the deprecated
            // single locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                it.localizeLabels(Utils.getApp().resources.configuration.locales[0])
            } else {
                @Suppress("DEPRECATION")
                it.localizeLabels(Utils.getApp().resources.configuration.locale)
            }

        }
    }

    /**
     * Only asks the map to reduce its memory use; markers and listeners stay in place.
     */
    override fun release() {
        mapboxMap.reduceMemoryUse()
    }
}
