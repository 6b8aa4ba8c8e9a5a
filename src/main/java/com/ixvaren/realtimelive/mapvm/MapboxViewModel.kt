/*
 * Draws players on a Mapbox MapView as point annotations in two layers: image markers through one
 * manager and name markers through another. Tapping a name marker shows an info window. Each
 * created annotation is kept in a list, so clearMarkers can delete it along with the open info
 * window. The tap handler is registered with the first name marker. It reads isShowGift and
 * playerList when it fires, so later calls to setShowGift and setPlayerList apply to later taps.
 * setShowGift must come before addPlayerNameMarker to change that marker's anchor.
 */
package com.ixvaren.realtimelive.mapvm

import android.graphics.Bitmap
import android.view.View

import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.JsonObject
import com.mapbox.maps.MapView
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.maps.viewannotation.geometry
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import com.ixrelin.map.utils.CoordinateConvert
import com.ixvaren.realtimelive.R
import com.ixvaren.realtimelive.databinding.ViewInfoWindowPlayerBinding
import com.ixvaren.realtimelive.listener.OnMapPlayerListener
import com.ixvaren.realtimelive.rpc.dto.Coordinate
import com.ixvaren.realtimelive.rpc.dto.PlayerPositionBean

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class MapboxViewModel(mapView: MapView) : ViewModel(), MapViewInterface {

    companion object {
        /**
         * Key in each name annotation's JSON data that holds the player id, used to find the
         * player again on tap.
         */
        private const val PLAYER_ID = "player-id"
    }

    /**
     * 是否显示礼物图标
     */
    private var isShowGift = false

    /**
     * 玩家数据列表
     */
    private var playerList : List<PlayerPositionBean>? = null

    /**
     * 玩家提示框ViewAnnotation
     */
    private var playerNameViewAnnotationRef : WeakReference<View>? = null

    /**
     * Created once, then shared by all name annotations through the manager.
     */
    private var onAnnotationClickListener: OnPointAnnotationClickListener? = null

    /**
     * 比例尺
     */
    private val scalebar: ScaleBarPlugin = mapView.scalebar

    /**
     * Both annotation managers are created from this plugin as soon as the ViewModel is
     * constructed.
     */
    private val annotationPlugin = mapView.annotations

    /**
     * 标注管理器
     */
    var playerCountAnnotationManager :  PointAnnotationManager = annotationPlugin.createPointAnnotationManager(
        AnnotationConfig(layerId = "LayerPlayerAggregation")
    )
    /**
     * Annotations created by addImageMarker, tracked so clearMarkers can delete them from the
     * manager.
     */
    val pointAnnotations: MutableList<PointAnnotation> = mutableListOf()

    /**
     * 玩家名称图标
     */
    private val playerNameAnnotationManager : PointAnnotationManager = annotationPlugin.createPointAnnotationManager(
        AnnotationConfig(layerId = "LayerPlayerName")
    )
    /**
     * Annotations created by addPlayerNameMarker, tracked for the same reason.
     */
    private val playerNamePointAnnotations: MutableList<PointAnnotation> = mutableListOf()

    private val viewAnnotationManager = mapView.viewAnnotationManager

    /**
     * 清理地图
     */
    override fun clearMarkers() {
        // Each list is deleted from its manager before it is cleared, so the manager and the list
        // stay in step.
        playerCountAnnotationManager.delete(pointAnnotations)
        pointAnnotations.clear()
        playerNameAnnotationManager.delete(playerNamePointAnnotations)
        playerNamePointAnnotations.clear()
        playerNameViewAnnotationRef?.get()?.let {
            viewAnnotationManager.removeViewAnnotation(it)
        }
    }


    /**
     * 获取地图指定距离信息
     */
    override fun getScalePerPixel(): Float = scalebar.distancePerPixel

    override fun addImageMarker(
        playerBean: PlayerPositionBean,
        bitmap: Bitmap?,
        anchor: Array<Float>?,
        title: String?,
        snippet: String
    ) {
        // Runs in viewModelScope, so creation is tied to the ViewModel's lifetime.
        viewModelScope.launch {
            val options =
                PointAnnotationOptions()
                    .withPoint(CoordinateConvert.gcj2Point(playerBean.getLatitudeNotNull(), playerBean.getLongitudeNotNull()))
                    .withIconAnchor(IconAnchor.CENTER)
            if (bitmap != null) {
                options.withIconImage(bitmap)
                if (anchor != null)
                    // Turns a fractional anchor into a pixel offset from the centre. Anchor (0.5,
                    // 1.0) on a 40x60 bitmap gives (0, -30). It is only applied with a bitmap,
                    // because the offset needs its size.
                    options.withIconOffset(listOf((0.5 - anchor[0]) * bitmap.width, (0.5 - anchor[1])* bitmap.height))
            }

            // The new annotation is recorded so clearMarkers removes it later.
            val annotation = playerCountAnnotationManager.create(options)
            pointAnnotations.add(annotation)
        }
    }

    override fun setShowGift(isShow: Boolean) {
        isShowGift = isShow
    }

    override fun setPlayerList(list: List<PlayerPositionBean>) {
        playerList = list
    }

    override fun addPlayerNameMarker(
        playerBean: PlayerPositionBean,
        bitmap: Bitmap?,
        anchor: Array<Float>?,
        title: String?,
        snippet: String
    ) {
        // Uses the same point conversion as image markers. The sort key is 10000 minus the order:
        // order 1 gives 9999 and order 5 gives 9995, so markers sort in reverse of their order.
        val options =
            PointAnnotationOptions()
                .withPoint(CoordinateConvert.gcj2Point(playerBean.getLatitudeNotNull(), playerBean.getLongitudeNotNull()))
                .withIconAnchor(if (isShowGift) IconAnchor.CENTER else IconAnchor.LEFT)
                .withSymbolSortKey( 10000.0 - playerBean.order.toDouble())
                .withData(JsonObject().apply {
                    // This id is the only link from a tapped annotation back to its
                    // PlayerPositionBean.
                    addProperty(PLAYER_ID, playerBean.id)
                })

        if (bitmap != null) {
            options.withIconImage(bitmap)
            // The offset is taken from the icon anchor: the centre with gifts, else the left edge.
            if (anchor != null)
                options.withIconOffset(listOf(((if (isShowGift) 0.5 else 0.0) - anchor[0]) * bitmap.width, (0.5 - anchor[1])* bitmap.height))
        }

        // The title, when given, is drawn as the annotation's text label.
        title?.let { options.withTextField(it) }

        val annotation = playerNameAnnotationManager.create(options)
        playerNamePointAnnotations.add(annotation)

        // Only the first name marker creates and registers the listener; later calls reuse it.
        if (onAnnotationClickListener == null) {
            onAnnotationClickListener = OnPointAnnotationClickListener { pointAnnotation ->
                playerNameViewAnnotationRef?.get()?.let {
                    viewAnnotationManager.removeViewAnnotation(it)
                }

                // Yields null when the data or key is missing, and then no player matches below.
                val playerId = pointAnnotation.data?.asJsonObject?.get(PLAYER_ID)?.asLong

                // Returning false leaves the tap unhandled when no listed player has this id.
                val player = playerList?.find { playerId != null && it.id == playerId } ?: return@OnPointAnnotationClickListener false

                // The first player in the list gets the green background; everyone else gets the
                // purple one.
                val isFirst = playerList?.firstOrNull() == player

                // The info window sits at the annotation's point, anchored at its bottom. It is
                // shifted on Y by the icon bitmap's height, or 0 without a bitmap.
                val viewAnnotation = viewAnnotationManager.addViewAnnotation(
                    resId = R.layout.view_info_window_player,
                    options = viewAnnotationOptions {
                        geometry(pointAnnotation.geometry)
                        variableAnchors(listOf(
                            ViewAnnotationAnchorConfig.Builder()
                                .anchor(ViewAnnotationAnchor.BOTTOM)
                                .offsetY(pointAnnotation.iconImageBitmap?.height?.toDouble() ?: 0.0)
                                .build())
                        )
                    }
                )

                ViewInfoWindowPlayerBinding.bind(viewAnnotation).run {
                    linearInfoWindowPlayer.setBackgroundResource(if (isFirst) R.drawable.bg_info_window_green else R.drawable.bg_info_window_purple)
                    imgGift.visibility = if (isShowGift) View.VISIBLE else View.GONE
                    // The prefix is rendered as HTML in compact mode. A null or empty prefix hides
                    // the title row.
                    if (!player.prefix.isNullOrEmpty()) {
                        txtPlayerTitle.visibility = View.VISIBLE
                        txtPlayerTitle.text = HtmlCompat.fromHtml(
                            player.prefix ?: "",
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        )
                    } else {
                        txtPlayerTitle.visibility = View.GONE
                    }
                    txtPlayerName.text = player.name

                    // Posts a one-element list of Coordinate on the default EventBus. A null or
                    // empty height becomes 0; a non-numeric height throws NumberFormatException
                    // from toFloat.
                    EventBus.getDefault().post(listOf(Coordinate().apply {
                        latitude = player.getLatitudeNotNull().toFloat()
                        longitude = player.getLongitudeNotNull().toFloat()
                        height =
                            if (player.height.isNullOrEmpty()) 0f else player.height?.toFloat()
                                ?: 0f
                        cpName = player.name
                    }))

                    // Tapping the window closes it. With gifts shown, it first passes the player
                    // to the top activity, but only if that activity implements
                    // OnMapPlayerListener.
                    viewAnnotation.setOnClickListener {
                        if (isShowGift) {
                            (ActivityUtils.getTopActivity()
                                    as? OnMapPlayerListener)?.onPlayerClick(player)
                        }
                        viewAnnotationManager.removeViewAnnotation(viewAnnotation)
                    }

                    // Stored so the next tap or clearMarkers can remove this window.
                    playerNameViewAnnotationRef = WeakReference(viewAnnotation)
                }

                // true marks the tap as handled.
                return@OnPointAnnotationClickListener true
            }

            playerNameAnnotationManager.addClickListener(onAnnotationClickListener!!)
        }
    }

    override fun addViewMarker(latitude: Double, longitude: Double, view: View) {

    }
}
