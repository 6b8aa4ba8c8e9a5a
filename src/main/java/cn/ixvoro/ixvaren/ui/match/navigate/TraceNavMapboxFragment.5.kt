package cn.ixvoro.ixvaren.ui.match.navigate

import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentTraceNavigateBinding
import cn.ixvoro.ixvaren.databinding.ViewInfoWindowRescuerBinding
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PhoneUtils
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.androidbasic.util.ImageUtil
import com.google.gson.JsonObject
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lormetix.lutils.res.getDimensionPixelSize
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.mapbox.maps.viewannotation.geometry
import com.ixrelin.map.utils.CoordinateConvert
import com.ixvaren.realtimelive.rpc.dto.PlayerPositionBean
import com.ixvaren.realtimelive.rpc.dto.RescueWorkerBean
import java.lang.ref.WeakReference

class TraceNavMapboxFragment : BaseBindingViewFragment<FragmentTraceNavigateBinding>() {
    lateinit var mapboxMap: MapboxMap

    private var selectFollowPlayerId: Long = 0L

    /**
     * 救援者标记
     */
    private lateinit var pointAnnotationManager: PointAnnotationManager

    /**
     * 缓存救援标注
     */
    private val rescuerPointAnnotations = mutableListOf<PointAnnotation>()

    /**
     * 救援者的 浮窗
     */
    private lateinit var viewAnnotationManager: ViewAnnotationManager

    /**
     * 救援者标记点击事件
     */
    private var onRescuerAnnotationClickListener: OnPointAnnotationClickListener? = null

    /**
     * 救援者标记显示隐藏的分享的浮窗视图，用于手动隐藏救援者的浮窗
     */
    private var rescuerViewAnnotationRef: WeakReference<View>? = null

    private fun showPlayers(it: List<PlayerPositionBean>) {
        playerAggregationVM.showPlayers(it, mContext)
        // A new player list drops the current follow selection.
        selectFollowPlayerId = 0L
        refreshTime()
    }

    private fun showRescuers(data: List<RescueWorkerBean>?) {
        //  历史救援者
        pointAnnotationManager.delete(rescuerPointAnnotations)
        rescuerPointAnnotations.clear()
        data?.forEach {
            // 在地图上加救援者标记
            val markerView = View.inflate(context, R.layout.view_map_marker_rescuer, null)
            val imageViewAvatar = markerView.findViewById<ImageView>(R.id.imgRescuerAvatar)
            // The bitmap is taken inside the load callback so it already shows the avatar.
            // Annotations are therefore created asynchronously and may be added to
            // rescuerPointAnnotations after this method returns.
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
        if (onRescuerAnnotationClickListener == null) {
            // Built and registered only once, so repeated refreshes do not stack extra click
            // handlers on the manager.
            onRescuerAnnotationClickListener = OnPointAnnotationClickListener {
                // Only one info window is shown at a time, so the previous one is removed before
                // the new one is added. The weak reference does not keep a removed view alive.
                this.rescuerViewAnnotationRef?.get()?.let { viewAnnotationManager.removeViewAnnotation(it) }
                // Reads the "RESCUER_ID" key written when the annotation was created; both sides
                // must use the same key.
                val rescuerId = it.data?.asJsonObject?.get("RESCUER_ID")?.asLong
                // Returning false leaves the click unconsumed when the annotation carries no known
                // rescuer id.
                val rescuerBean = data?.firstOrNull { rescuerId != null && it.id == rescuerId } ?: return@OnPointAnnotationClickListener false
                val options = ViewAnnotationOptions.Builder()
                    .geometry(it.geometry)
                    .variableAnchors(listOf(
                        ViewAnnotationAnchorConfig.Builder()
                            .anchor(ViewAnnotationAnchor.BOTTOM).offsetY(it.iconImageBitmap?.height?.toDouble() ?: 0.0)
                            .build()
                    ))
                    .build()
                // This is the view that the weak reference and the tap-to-close handler refer to.
                val view =
                    viewAnnotationManager.addViewAnnotation(R.layout.view_info_window_rescuer, options)
                val viewBinding = ViewInfoWindowRescuerBinding.bind(view)
                // A missing name or number becomes an empty string rather than "null".
                viewBinding.txtRescuerNameMobile.text = String.format("%s %s", rescuerBean.username ?: "", rescuerBean.mobile ?: "")
                viewBinding.txtRescuerNameMobile.setOnClickListener {
                    if (!rescuerBean.mobile.isNullOrEmpty()) {
                        if (ActivityCompat.checkSelfPermission(
                                mContext,
                                android.Manifest.permission.CALL_PHONE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            PhoneUtils.call(rescuerBean.mobile!!)
                        } else {
                            // If CALL_PHONE is refused, the number is still offered through the
                            // dialer, where the user places the call.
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
        // Nothing is drawn until the map style has loaded.
        val style = mapboxMap.style ?: return
        // When both points hold the same coordinates, one combined start/end marker is drawn
        // instead of two. If both are null, contentEquals is true, but start?.let then draws
        // nothing.
        if (start.contentEquals(end)) {
            start?.let {
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.img_start_end_mark)!!
                val path0 = "marker_icon_start_end_point"
                style.addImage(path0, drawable.toBitmap())

                val source0 = "source_id_start_end_point"
                // A source id can exist only once per style, so it is added only if it is absent.
                if (!style.styleSourceExists(source0)) {
                    geoJsonSource(source0) {
                        // The arrays hold longitude at index 0 and latitude at index 1, while
                        // gcj2Point takes latitude first.
                        val geometry = CoordinateConvert.gcj2Point(it[1], it[0])
                        geometry(geometry)
                    }.also { style.addSource(it) }
                }

                val layerId0 = "layer_id_start_end_point"
                symbolLayer(layerId0, source0) {
                    iconImage(path0)
                    // Ignoring placement and allowing overlap keeps the marker visible even when
                    // it collides with other symbols.
                    iconIgnorePlacement(true)
                    iconAllowOverlap(true)
                    iconAnchor(IconAnchor.BOTTOM)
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
}
