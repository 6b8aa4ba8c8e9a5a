/*
 * Draws a recorded run on an AMap map and frames it for replay. drawTrace turns LocOV points into
 * the shared LatLng list that replay, getBounds and resetOriginRole read. addOriginTrace splits
 * the points at non-location entries into groups and draws each group as a speed-coloured
 * polyline. Polylines are reused by group index across draws, and each draw also adds kilometre,
 * start, end and role markers. replay frames the trace and calls startMove on the listener, and
 * updateRoleMarker sets the role marker's position. release clears the map and the polyline
 * caches, so the next draw creates new polylines.
 */
package com.ixrelin.map.runrecord

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.ixrelin.map.AMapViewWrap
import com.ixrelin.map.R
import com.ixrelin.map.model.LocOV
import com.ixrelin.map.utils.MotionUtils
import kotlinx.coroutines.launch
import kotlin.math.floor

/**
 * Takes its map from the wrapped view and passes location updates on to that same view.
 */
class AMapViewModel(aMapView: AMapViewWrap) : ViewModel(), MapViewInterface {
    override var onMapLoadListener: MapViewInterface.OnMapLoadListener? = null
    private val aMap: AMap
    /**
     * Points of the last drawTrace call; when this is null or empty, replay only shows a toast and
     * resetOriginRole does nothing.
     */
    private var mOriginLatLngList: List<LatLng>? = null
    private var mOriginStartMarker: Marker? = null
    private var mOriginEndMarker: Marker? = null
    /**
     * Kilometre markers of the current trace; each full draw removes them and adds new ones.
     */
    private var kmMarkers: List<Marker> = emptyList()
    private var mOriginRoleMarker: Marker? = null
    private val aMapLocationListener: AMapLocationListener
    /**
     * These two lists grow together in getPolylineOptionsPair, so entry i of each belongs to trace
     * group i.
     */
    private val polylineOptionList = mutableListOf<PolylineOptions>()
    private val polylineList = mutableListOf<Polyline>()
    private var polylineOptions: PolylineOptions? = null
    private var colourPolylineOptions: PolylineOptions? = null

    init {
        aMap = aMapView.map
        aMapLocationListener = aMapView
        // After the map has loaded, the role marker goes back to the trace start before the
        // listener is notified.
        aMap.setOnMapLoadedListener {
            viewModelScope.launch {
                LogUtils.w("handleMessage start aMapLoaded");
                resetOriginRole()
                onMapLoadListener?.onMapLoaded()
            }
        }
        initPolyline()
    }

    private fun initPolyline() {
        //初始化轨迹样式
        polylineOptions = PolylineOptions().apply {
            color(ColorUtils.getColor(R.color.path_line_slow))
            width(15f)
            useGradient(true)
            colorValues(arrayListOf())
        }

        //初始化彩色轨迹样式
        colourPolylineOptions = PolylineOptions().apply {
            color(ColorUtils.getColor(R.color.path_line_slow))
            width(15f)
            useGradient(true)
            colorValues(arrayListOf())
        }
    }

    override fun replay() {
        var mOriginLatLngList = mOriginLatLngList
        if (mOriginLatLngList.isNullOrEmpty()) {
            ToastUtils.showShort("没有运动轨迹")
        } else {
            // Padding is left 100, right 100, top 300 and bottom screen height minus width; for
            // example, 2340 − 1080 gives a bottom padding of 1260 px.
            getBounds()?.let {
                aMap.moveCamera(
                    CameraUpdateFactory.newLatLngBoundsRect(
                        it,
                        100,
                        100,
                        300,
                        ScreenUtils.getAppScreenHeight() - ScreenUtils.getAppScreenWidth()
                    )
                )
            }
            onMapLoadListener?.startMove()
        }
    }

    /**
     * Puts the role marker back on the first trace point, for example before a new replay.
     */
    internal fun resetOriginRole() {
        val mOriginLatLngList = mOriginLatLngList
        if (mOriginLatLngList.isNullOrEmpty()) return
        mOriginRoleMarker?.position = mOriginLatLngList.first()
    }


    /**
     * Builds a box around every stored trace point, which is used to frame the camera.
     */
    private fun getBounds(): LatLngBounds {
        val latLngBoundsBuilder = LatLngBounds.builder()
        mOriginLatLngList?.let { originLatLngList ->
            originLatLngList.forEach { latLng ->
                latLngBoundsBuilder.include(latLng)
            }
        }
        return latLngBoundsBuilder.build()
    }


    /**
     * A null list, or one with no first and last point, takes the clearing path below; any other
     * list redraws the whole trace.
     */
    override fun drawTrace(list: List<LocOV>?) {
        mOriginLatLngList = LocOV.toLatLngList(list)
        if (list != null) {
            val startPoint = mOriginLatLngList?.firstOrNull()
            val endPoint = mOriginLatLngList?.lastOrNull()
            if (startPoint != null && endPoint != null) {
                addOriginTrace(startPoint, endPoint, list)
                return
            }
        }
        // An empty trace clears the polylines and markers of an earlier one.
        polylineList.forEach { it.points = emptyList() }
        (kmMarkers + listOfNotNull(mOriginStartMarker, mOriginEndMarker, mOriginRoleMarker)).forEach { it.remove() }
    }

    private fun addOriginTrace(startPoint: LatLng, endPoint: LatLng, originList: List<LocOV>) {
        val bounds = getBounds() ?: return

        aMap.moveCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                bounds,
                100,
                100,
                300,
                ScreenUtils.getAppScreenHeight() - ScreenUtils.getAppScreenWidth()
            )
        )

        //根据断点将轨迹分组
        val groupList = mutableListOf<MutableList<LocOV>>()
        // The first group always exists, and a break starts a new group only when the current
        // group has points. For example, loc, loc, break, break, loc gives groups of 2 and 1
        // points, while a break at the very end leaves an empty last group.
        var list = mutableListOf<LocOV>().also(groupList::add)
        for (item in originList) {
            if (item.isLoc) {
                list.add(item)
            } else {
                if (list.isNotEmpty()) {
                    list = mutableListOf<LocOV>().also(groupList::add)//判断轨迹是否连续
                }
            }
        }
        val markerOptionsList = mutableListOf<MarkerOptions>()
        // A single view is reused for every kilometre marker; its text is set before each bitmap
        // is taken, so each icon keeps its own number.
        val view = View.inflate(ActivityUtils.getTopActivity(), R.layout.view_record_km_number, null)
        val txtKilometerNumber = view.findViewById<TextView>(R.id.txtKilometerNumber)
        // Distance carries across groups but only adds gaps between neighbours inside a group, so
        // the jump across a break is not counted.
        var distance = 0f
        var kmNumber = 0
        groupList.forEachIndexed { index, loths ->
            val (polylineOptions, polyline) = getPolylineOptionsPair(index)
            // The options may come from an earlier draw, so old colours are cleared before one
            // colour per point is added.
            polylineOptions.colorValues.clear()
            loths.forEachIndexed { index, locOV ->
                //设置轨迹颜色
                polylineOptions.colorValues.add(MotionUtils.getLineColor(locOV.speed))
                if (index >= 1) {
                    //计算距离，设置里程标记
                    distance += AMapUtils.calculateLineDistance(loths[index - 1].toLatLng(), locOV.toLatLng())
                    // This adds at most one marker per point. For example, with 2350 m covered and
                    // kmNumber 1, floor gives 2, 2 − 1 > 0, so kmNumber becomes 2.
                    if (floor(distance / 1000).toInt() - kmNumber > 0) {
                        ++kmNumber
                        txtKilometerNumber.text = "$kmNumber"
                        val markerOptions = MarkerOptions()
                        markerOptions.position(locOV.toLatLng())
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(ImageUtils.view2Bitmap(view)))
                        markerOptions.anchor(0.5f, 0.5f)
                        markerOptionsList.add(markerOptions)
                    }
                }
            }
            // Sets the filled colour list on the options again before they are applied to the
            // reused polyline.
            polylineOptions.colorValues(polylineOptions.colorValues)
            polyline.setOptions(polylineOptions)
            polyline.points = loths.map { LatLng(it.latitude, it.longitude) }
        }
        // Polylines, kilometre and start/end markers of an earlier trace are cleared.
        polylineList.drop(groupList.size).forEach { it.points = emptyList() }
        kmMarkers.forEach { it.remove() }
        // Passing false keeps the camera as framed above.
        kmMarkers = if (markerOptionsList.isNotEmpty()) aMap.addMarkers(markerOptionsList, false) else emptyList()
        mOriginStartMarker?.remove()
        mOriginEndMarker?.remove()
        mOriginRoleMarker?.remove()
        mOriginStartMarker =
            aMap.addMarker(MarkerOptions().position(startPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.sport_start)))//起点
        mOriginEndMarker =
            aMap.addMarker(MarkerOptions().position(endPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_end_point)))//终点
        // The role marker starts at the start point; playback moves it.
        mOriginRoleMarker =
            aMap.addMarker(MarkerOptions().position(startPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_mine)).anchor(0.5f, 0.5f))
    }



    /**
     * Returns the cached options and polyline for a group index, or creates and stores a new pair
     * when the index is past the cache.
     */
    private fun getPolylineOptionsPair(index: Int): Pair<PolylineOptions, Polyline> {
        if (index < polylineOptionList.size) {
            val polylineOptions = polylineOptionList[index]
            val polyline = polylineList[index]
            return Pair(polylineOptions, polyline)
        } else {
            val polylineOptions = PolylineOptions().apply {
                color(ColorUtils.getColor(R.color.path_line_slow))
                width(15f)
                useGradient(true)
                colorValues(arrayListOf())
            }
            polylineOptionList.add(polylineOptions)
            val polyline = aMap.addPolyline(polylineOptions)
            polylineList.add(polyline)
            return Pair(polylineOptions, polyline)
        }
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        aMapLocationListener.onLocationChanged(aMapLocation)
    }

    override fun updateRoleMarker(locOV: LocOV) {
        mOriginRoleMarker?.position = locOV.toLatLng()
    }

    /**
     * Map text is hidden for the shot and shown again in the status callback, and the one bitmap
     * is passed as both arguments.
     */
    override fun screenshot(shotToken: (Bitmap?, Bitmap?) -> Unit) {
        aMap.showMapText(false)
        aMap.getMapScreenShot(object : AMap.OnMapScreenShotListener{
            override fun onMapScreenShot(bitmap: Bitmap?) {

            }

            override fun onMapScreenShot(bitmap: Bitmap, status: Int) {
                shotToken.invoke(bitmap, bitmap)
                aMap.showMapText(true)
            }

        })
    }



    /**
     * Emptying both caches matters because aMap.clear drops the polylines, so the next draw has to
     * add new ones.
     */
    override fun release() {
        aMap.isMyLocationEnabled = false
        aMap.clear()
        mOriginLatLngList = null
        polylineOptionList.clear()
        polylineList.clear()
    }
}
