/*
 * Draws player positions on a map through a MapViewInterface. It shows one name marker per player,
 * or a count marker for each group of nearby players. showPlayers replaces the stored positions
 * and redraws, while onCameraChange redraws only when the floored zoom level changes.
 * setMapHandler must be called before either, since mapViewInterface is lateinit. Each redraw
 * cancels the previous one, clears markers on the main thread, groups points by distance on the
 * Default dispatcher, and then builds markers.
 */
package com.ixvaren.realtimelive.viewModel

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.amap.api.maps.AMapUtils
import com.blankj.utilcode.util.ImageUtils
import com.hjq.shape.view.ShapeTextView
import com.ixvaren.realtimelive.R
import com.ixvaren.realtimelive.mapvm.MapViewInterface
import com.ixvaren.realtimelive.rpc.dto.PlayerPositionBean

import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.floor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

open class PlayerAggregationViewModel : ViewModel() {

    /**
     * This holds the running redraw so that the next redraw can cancel it.
     */
    private var jobShowData: Job?=null

    protected lateinit var mapViewInterface: MapViewInterface

    /**
     * The list is written by showPlayers and read by the grouping coroutine on the Default
     * dispatcher.
     */
    private val points = CopyOnWriteArrayList<PlayerPositionBean>()

    /**
     * This is the last floored zoom level drawn. Because it starts at 14, camera moves anywhere
     * within level 14 cause no redraw.
     */
    private var currentZoom = 14F

    fun setMapHandler(mapViewInterface: MapViewInterface) {
        this.mapViewInterface = mapViewInterface
    }

    fun showPlayers(list: List<PlayerPositionBean>?, context: Context) {
        // A null list leaves points empty, so the redraw clears every marker and adds none.
        points.clear()
        list?.run { points.addAll(list) }
        showAggregatedData(context)
    }

    fun onCameraChange(context: Context, positionZoom: Float) {
        Timber.i("zoom: $positionZoom, scale: ${mapViewInterface.getScalePerPixel()}")
        // 缩放级别取整，整数级别变化时才进行操作
        val zoom = floor(positionZoom.toDouble()).toFloat()
        if (zoom == currentZoom) return
        // Returning before currentZoom is updated means zoom changes are not recorded while there
        // are no players.
        if (points.isEmpty()) {
            return
        }
        currentZoom = zoom
        showAggregatedData(context)
    }

    /**
     * 较远时对在minSep内的点进行聚合
     * 聚合后自动调用显示函数
     */
    private fun showAggregatedData(context: Context) {
        jobShowData?.cancel()
        jobShowData = viewModelScope.launch(Dispatchers.Default) {
            try {


                withContext(Dispatchers.Main) {
                    mapViewInterface.clearMarkers()
                }
                // 不超过5位不进行聚合显示，直接创建
                if (points.size <= 5) {
                    createPlayerMarker(context,points)
                    return@launch
                }

                // Grouping removes entries from this copy, so points stays whole for the
                // percentage total.
                val sources = CopyOnWriteArrayList(points)
                // This is the map distance covered by the dp_49 dimension at the current scale. At
                // 2 per pixel and 100 px, points within 200 are grouped.
                val minSep =
                    mapViewInterface.getScalePerPixel() * context.resources.getDimensionPixelSize(R.dimen.dp_49)
                val result = mutableListOf<MutableList<PlayerPositionBean>>()

                // The grouping is greedy. The first remaining point seeds a group, and every
                // remaining point within minSep of that seed joins it. Distance is measured to the
                // seed only, and each point ends up in exactly one group.
                while (sources.isNotEmpty()) {
                    val source = sources.removeAt(0)
                    val sameList = mutableListOf<PlayerPositionBean>()
                    sameList.add(source)
                    // The copy-on-write iterator walks a snapshot, so removing from sources inside
                    // the loop does not disturb the iteration.
                    for (des in sources.asReversed()) {
                        val sep = AMapUtils.calculateLineDistance(source.getLatLng(), des.getLatLng())
                        if (sep <= minSep) {
                            sameList.add(des)
                            sources.remove(des)
                        }
                    }
                    result.add(sameList)
                }
                for (sameList in result) {
                    // This lets a redraw cancelled by a newer one stop between groups.
                    ensureActive()
                    val total = points.size
                    val count = sameList.size
                    // Integer division applies here. For example, 6 of 40 players gives 15, which
                    // selects the 10 tier.
                    val percent = count * 100 / total
                    var colorId = 0
                    var sizeId = 0

                    // 集合个数不少于5且在整体的占比不少于3%才进行聚合显示
                    if (count >= 5 && percent >= 50) {
                        colorId = R.color.player_count_50
                        sizeId = R.dimen.player_count_50
                    } else if (count >= 5 && percent >= 30) {
                        colorId = R.color.player_count_30
                        sizeId = R.dimen.player_count_30
                    } else if (count >= 5 && percent >= 10) {
                        colorId = R.color.player_count_10
                        sizeId = R.dimen.player_count_10
                    } else if (count >= 5 && percent >= 3) {
                        colorId = R.color.player_count_3
                        sizeId = R.dimen.player_count_3
                    }

                    when (colorId) {
                        // Groups with fewer than five players, or under 3 percent of all players,
                        // keep colorId 0 and are drawn as individual name markers.
                        0 -> createPlayerMarker(context, sameList)
                        else -> withContext(Dispatchers.Main) {
                            val color = context.resources.getColor(colorId, null)
                            val size = context.resources.getDimensionPixelSize(sizeId)

                            val view = View.inflate(context, R.layout.view_marker_player_count, null)
                            val textView = view.findViewById<ShapeTextView>(R.id.txtPlayerCount)
                            textView.shapeDrawableBuilder.setSolidColor(color).intoBackground()
                            val layoutParams = textView.layoutParams
                            layoutParams?.apply {
                                height = size
                                width = size
                                textView.layoutParams = this
                            }
                            textView.text = String.format(Locale.getDefault(), "%d", count)

                            // The count marker is placed at the group's seed point.
                            val source = sameList[0]
                            val bitmap = ImageUtils.view2Bitmap(view)
                            val displayName = String.format(Locale.getDefault(), "%d", count)
                            mapViewInterface.addImageMarker(source, bitmap, title = displayName, snippet = "选手簇")
                        }
                    }
                }
            }catch (e:java.lang.Exception){
                e.printStackTrace()
            }
        }

    }

    /**
     * This launches a separate coroutine on viewModelScope, not jobShowData, so cancelling a
     * redraw does not stop markers already being added here.
     */
    open fun createPlayerMarker(context: Context, list: List<PlayerPositionBean>) {

        viewModelScope.launch{
            mapViewInterface.setShowGift(true)
            // The full points list is handed over, not just the players being drawn in this call.
            mapViewInterface.setPlayerList(points)
            list.forEach {
                val view = View.inflate(context, R.layout.view_map_marker_player_name, null)
                val txtPlayerName = view.findViewById<TextView>(R.id.txtPlayerName)
                txtPlayerName.text = it.username
                val bitmap = ImageUtils.view2Bitmap(view)
                mapViewInterface.addPlayerNameMarker(it, bitmap)
            }
        }



    }
}
