/*
 * Draws help seekers and their volunteers as markers on an AMap and reacts to taps on markers and
 * info windows. fillView stores the list and builds icon caches for each seeker: four-frame focus
 * icons, plus normal and clicked volunteer icons that fill in as avatars load. It then selects a
 * seeker through onRescuedPersonClicked, which redraws every seeker marker. addRescuerMarkers adds
 * the selected seeker's volunteers once every avatar icon exists, and each avatar callback retries
 * it. The caches are indexed in step with rescuedList, so the click handlers find nothing until
 * fillView has run.
 */
package com.ixrelin.matchhelper.rescuemap.viewmodel

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ViewUtils
import com.dortaza.androidbasic.toast.ToastUtils
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.logger.Logger
import com.dortaza.logger.util.BuglyUtil
import com.ixrelin.map.AMapViewWrap
import com.ixrelin.matchhelper.R
import com.ixrelin.matchhelper.rescuemap.adapter.RescuerInfoWindowAdapter
import com.ixrelin.matchhelper.rescuemap.bean.CallHelp

class AMapViewModel(aMapView: AMapViewWrap) : ViewModel(), MapViewInterface {

    override var onMapVMListener: MapViewInterface.OnMapVMListener? = null

    /**
     * Turns off the my-location layer and removes the map's overlays; the icon caches and the list
     * stay until the next fillView.
     */
    override fun release() {
        aMap.isMyLocationEnabled = false
        aMap.clear()
    }

    /**
     * Any type other than normal, including satellite, switches back to normal.
     */
    override fun switchMapType() {
        aMap.mapType = if (aMap.mapType == AMap.MAP_TYPE_NORMAL) AMap.MAP_TYPE_SATELLITE else
            AMap.MAP_TYPE_NORMAL
    }

    override var selectedRescuedBean: CallHelp? = null
    /**
     * addRescuerMarkers does nothing while this is above zero; each finished avatar load
     * decrements it.
     */
    override var avatarLoadTaskCount: Int = 0
    /**
     * The last tapped volunteer marker and its (seeker index, volunteer_user_id) key, kept so its
     * normal icon can be put back on the next marker tap.
     */
    private var preClickedRescuerMarker: Marker? = null
    private var preClickedRescuerIndexPair: Pair<Int, Int>? = null
    private val aMap: AMap
    private val aMapLocationListener: AMapLocationListener
    /**
     * One list per seeker, in rescuedList order: four icons from the same layout with more
     * background views shown in each, used as animation frames for the selected seeker's marker.
     */
    private val focusMarkerIconsList = ArrayList<ArrayList<BitmapDescriptor>>()
    private var rescuedList: List<CallHelp>? = null

    /** 特定求助人周围的搜救志愿者图标列表  */
    private val rescuerMarkerIconsList = ArrayList<HashMap<Int, BitmapDescriptor>>()
    /**
     * Same shape and keys as rescuerMarkerIconsList, but built with the selected background.
     */
    private val rescuerMarkerIconsClickedList = ArrayList<HashMap<Int, BitmapDescriptor>>()
    /**
     * Index into rescuedList of the seeker drawn as focused; -1 until fillView runs.
     */
    private var selectedRescuedPosition = -1

    init {
        aMap = aMapView.map
        // Location updates are forwarded to the wrapper; the cast throws if the wrapper does not
        // implement AMapLocationListener.
        aMapLocationListener = aMapView as AMapLocationListener
        // 求助人标记监听
        aMap.setOnMarkerClickListener { clickedMarker: Marker ->
            var markerFlag = false
            try {
                // Seekers are matched by exact coordinate equality, so a volunteer standing on a
                // seeker's exact position counts as that seeker.
                val rescuedClickedIndex = rescuedList?.indexOfFirst {
                    it.latLng == clickedMarker.options.position
                } ?: -1
                //上一次点击的志愿者marker还原
                preClickedRescuerIndexPair?.also {
                    // The bounds checks skip the restore if fillView has since rebuilt the caches
                    // without that key.
                    if (it.first in rescuerMarkerIconsList.indices && it.second in rescuerMarkerIconsList[it.first].keys)
                        preClickedRescuerMarker?.setIcon(
                            rescuerMarkerIconsList[it.first][it.second]
                        )
                }
                // 点击的为求助人
                if (rescuedClickedIndex >= 0) {
                    // 清除上一次点击的志愿者记录
                    preClickedRescuerIndexPair = null
                    preClickedRescuerMarker = null
                    onRescuedPersonClicked(rescuedClickedIndex, false)
                    // Returning true consumes the tap, so seekers show no info window; volunteer
                    // taps fall through to false and can open the info window used for calling.
                    markerFlag = true
                    return@setOnMarkerClickListener markerFlag
                }
                // 点击的为志愿者
                val indexPair = getRescuedAndRescuerIndex(clickedMarker.options.position)
                if (indexPair.first in rescuerMarkerIconsClickedList.indices && rescuerMarkerIconsClickedList[indexPair.first].keys.contains(
                        indexPair.second
                    )
                ) {
                    clickedMarker.setIcon(
                        rescuerMarkerIconsClickedList[indexPair.first][indexPair.second]
                    )
                    preClickedRescuerIndexPair =
                        Pair(indexPair.first, indexPair.second)
                    preClickedRescuerMarker = clickedMarker
                }
            } catch (e: Exception) {
                // On any failure the exception is reported and the tap returns false.
                BuglyUtil.uploadException(e)
            }
            markerFlag
        }
        // Marker titles hold the seeker's or volunteer's mobile number, so tapping the info window
        // dials it; a null or empty title only shows a toast.
        aMap.setOnInfoWindowClickListener { marker: Marker ->
            if (marker.title.isNullOrEmpty()) {
                ToastUtils.showToast("电话号码不存在")
                return@setOnInfoWindowClickListener
            }
            marker.title?.also { PhoneUtils.dial(it) }
        }
    }

    /**
     * Static icon for every seeker that is not selected.
     */
    private val notFocusMarkerIcon: BitmapDescriptor? =
        BitmapDescriptorFactory.fromView(ViewUtils.layoutId2View(R.layout.view_map_marker_sos))


    /**
     * 根据点击的志愿者位置拿到人员的下标
     */
    private fun getRescuedAndRescuerIndex(location: LatLng): Pair<Int, Int> {
        // Scans seekers in order and returns the first volunteer whose position matches; the
        // second element is the volunteer_user_id used as the icon map key, not a list index.
        rescuedList?.forEachIndexed { index, rescued ->
            rescued.volunteers?.forEach {
                if (it.latLng == location) {
                    return Pair(index, it.volunteer_user_id)
                }
            }
        }
        return Pair(-1, -1)
    }


    override fun fillView(rescuedList: List<CallHelp>) {
        this.rescuedList = rescuedList
        //先清空
        focusMarkerIconsList.clear()
        rescuerMarkerIconsList.clear()
        rescuerMarkerIconsClickedList.clear()
        val context: Context = Utils.getApp()
        for (rescued in rescuedList) {
            // Frame 1 hides viewBg1 to viewBg3, frame 2 leaves viewBg3 at its layout value, frame
            // 3 also viewBg2, and frame 4 also viewBg1, so the layers appear one by one across the
            // frames.
            focusMarkerIconsList.add(
                arrayListOf(
                    BitmapDescriptorFactory.fromView(
                        View.inflate(context, R.layout.map_marker_sos_focus, null)
                            .apply {
                                findViewById<View>(R.id.viewBg1).visibility = View.INVISIBLE
                                findViewById<View>(R.id.viewBg2).visibility = View.GONE
                                findViewById<View>(R.id.viewBg3).visibility = View.GONE
                                findViewById<Button>(R.id.btnPersonName).text = rescued.name
                            }
                    ),
                    BitmapDescriptorFactory.fromView(
                        View.inflate(context, R.layout.map_marker_sos_focus, null)
                            .apply {
                                findViewById<View>(R.id.viewBg1).visibility = View.INVISIBLE
                                findViewById<View>(R.id.viewBg2).visibility = View.GONE
                                findViewById<Button>(R.id.btnPersonName).text = rescued.name
                            }
                    ),
                    BitmapDescriptorFactory.fromView(
                        View.inflate(context, R.layout.map_marker_sos_focus, null)
                            .apply {
                                findViewById<View>(R.id.viewBg1).visibility = View.INVISIBLE
                                findViewById<Button>(R.id.btnPersonName).text = rescued.name
                            }
                    ),
                    BitmapDescriptorFactory.fromView(
                        View.inflate(context, R.layout.map_marker_sos_focus, null)
                            .apply {
                                findViewById<Button>(R.id.btnPersonName).text = rescued.name
                            }
                    )
                )
            )

            // Filled asynchronously: an entry appears only when that volunteer's avatar load calls
            // back, so for a while the map can be shorter than the volunteer list.
            val rescuerMarkerIcons1 = HashMap<Int, BitmapDescriptor>()
            rescued.volunteers?.forEach {
                val contentView =
                    View.inflate(context, R.layout.map_marker_rescuer, null)
                contentView.findViewById<TextView>(R.id.txtRescuerName).text = it.name
                val imageView = contentView.findViewById<ImageView>(R.id.imgRescuerAvatar)
                // Each callback turns the inflated view into an icon, decrements the pending count
                // and retries addRescuerMarkers.
                ImageUtil.loadSmallAvatar(it.head_img, imageView) {
                    rescuerMarkerIcons1[it.volunteer_user_id] =
                        BitmapDescriptorFactory.fromView(contentView)
                    Logger.w("fillView", "avatarLoadTaskCount--：$avatarLoadTaskCount")
                    --avatarLoadTaskCount
                    addRescuerMarkers()
                }
            }
            // Added at once, even while empty, to keep the index aligned with rescuedList.
            rescuerMarkerIconsList.add(rescuerMarkerIcons1)

            val rescuerMarkerIcons2 = HashMap<Int, BitmapDescriptor>()
            rescued.volunteers?.forEach {
                val contentView =
                    View.inflate(context, R.layout.map_marker_rescuer, null)
                contentView.findViewById<TextView>(R.id.txtRescuerName).text = it.name
                val imageView = contentView.findViewById<ImageView>(R.id.imgRescuerAvatar)
                // Only difference from the normal icon: the selected background behind the avatar.
                imageView.setBackgroundResource(R.drawable.bg_map_marker_rescuer_selected)
                ImageUtil.loadSmallAvatar(it.head_img, imageView) {
                    rescuerMarkerIcons2[it.volunteer_user_id] =
                        BitmapDescriptorFactory.fromView(contentView)
                    --avatarLoadTaskCount
                    Logger.w("fillView", "avatarLoadTaskCount--：$avatarLoadTaskCount")
                    addRescuerMarkers()
                }
            }
            rescuerMarkerIconsClickedList.add(rescuerMarkerIcons2)
        }

        // 若当前无选中，则选中集合中的第一个点
        val listSize = rescuedList.size
        // 还原之前的选中
        selectedRescuedPosition = rescuedList.indexOf(selectedRescuedBean)
        // indexOf returns -1 when the previous selection is null or missing from the new list, and
        // such a list falls back to index 0.
        if (selectedRescuedPosition < 0 || selectedRescuedPosition >= listSize || !rescuedList.contains(
                selectedRescuedBean
            )
        ) {
            selectedRescuedPosition = 0
        }
        // isReload true forces a redraw even when the restored seeker is already selected; with an
        // empty list, position 0 is out of range and the map is only cleared.
        onRescuedPersonClicked(selectedRescuedPosition, true)
    }

    override fun onRescuedPersonClicked(position: Int, isReload: Boolean) {
        val list = rescuedList ?: return
        // Out-of-range positions clear the markers and recenter on the previous selection, if
        // there is one.
        if (position < 0 || position >= list.size) {
            aMap.clear(true)
            selectedRescuedBean?.let {
                aMap.moveCamera(CameraUpdateFactory.newLatLng(it.latLng))
            }
            return
        }
        selectedRescuedPosition = position
        val rescued = list[position]
        // Tapping the seeker that is already selected only recenters; nothing is redrawn and the
        // listener is not called.
        if (selectedRescuedBean == rescued && !isReload) {
            selectedRescuedBean?.let {
                aMap.moveCamera(CameraUpdateFactory.newLatLng(it.latLng))
            }
            return
        }
        selectedRescuedBean = rescued
        // Removes the old selection's volunteer markers along with everything else before
        // redrawing.
        aMap.clear(true)

        val markerOptionsList: MutableList<MarkerOptions> = ArrayList()
        this.rescuedList?.forEachIndexed { index, it ->
            val markerOption = MarkerOptions()
            markerOption.position(it.latLng)
            markerOption.title(it.mobile)
            markerOption.anchor(0.5f, 0.5f)
            if (position == index) {
                // Copied so the map gets its own frame list; the focused marker sits at zIndex 0
                // below unfocused ones at 1, and volunteers at 2 are above both.
                markerOption.icons(ArrayList(focusMarkerIconsList[index]))
                markerOption.zIndex(0f)
            } else {
                markerOption.icon(notFocusMarkerIcon)
                markerOption.zIndex(1f)
            }
            markerOptionsList.add(markerOption)
        }
        // With false, the map does not move the camera to fit these markers.
        aMap.addMarkers(markerOptionsList as ArrayList<MarkerOptions>?, false)

        //添加救援人员的标识
        addRescuerMarkers()
        //移动位置到点击的marker
        aMap.moveCamera(CameraUpdateFactory.newLatLng(rescued.latLng))
        // Reports the new selection to the screen only after the map has been redrawn.
        onMapVMListener?.performPersonClicked(position)
    }

    private fun addRescuerMarkers() {
        // Called here and from every avatar callback, so it waits silently until no loads are
        // pending.
        if (avatarLoadTaskCount > 0) return

        if (selectedRescuedPosition >= rescuerMarkerIconsList.size || selectedRescuedPosition < 0) return

        val selectedRescuedBean = selectedRescuedBean ?: return

        val rescuerMarkerIconsMap = rescuerMarkerIconsList[selectedRescuedPosition]
        // The map size must equal the volunteer count: with 3 volunteers and 2 loaded icons
        // nothing is drawn, and the third callback draws all 3. Duplicate volunteer_user_id values
        // keep the map smaller, so no volunteer markers would appear.
        if (selectedRescuedBean.volunteers == null || rescuerMarkerIconsMap.size != selectedRescuedBean.volunteers!!.size) return

        val markerOptionsList: MutableList<MarkerOptions> = ArrayList()
        selectedRescuedBean.volunteers!!.forEach {
            val markerOption = MarkerOptions()
            markerOption.position(it.latLng)
            markerOption.title(it.mobile)
            // Anchored near the lower left of the icon, not at the centre as seekers are.
            markerOption.anchor(0.28f, 0.9f)
            markerOption.icon(rescuerMarkerIconsMap[it.volunteer_user_id])
            markerOption.zIndex(2f)
            markerOptionsList.add(markerOption)
        }

        // The adapter is replaced on each draw with the selected seeker's volunteers.
        aMap.setInfoWindowAdapter(RescuerInfoWindowAdapter().apply {
            rescuerList = selectedRescuedBean.volunteers
        })
        aMap.addMarkers(markerOptionsList as ArrayList<MarkerOptions>?, false)

    }


    /**
     * Forwards the fix to the wrapper cast in init.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation) {
        aMapLocationListener.onLocationChanged(aMapLocation)
    }
}
