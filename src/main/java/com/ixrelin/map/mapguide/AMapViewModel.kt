/*
 * Drives an AMap map for the guide screen, showing the user's position through a custom
 * LocationSource fed by location callbacks and placing one marker per guide location with an icon
 * loaded by Glide. setMapGuide starts every icon load and builds markers in the success callbacks.
 * A coroutine then waits off the main thread for all loads before it clears the map, adds the
 * markers and moves the camera. The location layer is configured only when the map's loaded
 * callback runs, which onMapLoaded registers.
 */
package com.ixrelin.map.mapguide

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.LocationSource.OnLocationChangedListener
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixrelin.map.AMapViewWrap
import com.ixrelin.map.R
import com.ixrelin.map.model.GuideLocOV
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AMapViewModel(aMapView: AMapViewWrap) : ViewModel(), MapViewInterface {

    private val aMap: AMap = aMapView.map
    private val myLocationSource: LocationSource
    /**
     * Holds a listener only while the map's location layer is active; while it is null,
     * onLocationChanged drops fixes.
     */
    private var mListener: OnLocationChangedListener? = null

    init {
        // The source only records the listener the map hands it and does no locating itself;
        // positions arrive through onLocationChanged.
        myLocationSource = object : LocationSource {
            override fun activate(listener: OnLocationChangedListener) {
                mListener = listener
            }

            override fun deactivate() {
                mListener = null
            }
        }
    }

    /**
     * Turns off the location dot and removes all markers from the map.
     */
    override fun release() {
        aMap.isMyLocationEnabled = false
        aMap.clear()
    }

    override fun onMapLoaded() {
        aMap.setOnMapLoadedListener {
            val myLocationStyle = MyLocationStyle() //初始化定位蓝点样式类
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER) //继承LOCATION_TYPE_LOCATION_ROTATE的功能，另外地图不会随着位置的变化移动视角
            aMap.setMyLocationStyle(myLocationStyle) //设置定位蓝点的Style
            aMap.setLocationSource(myLocationSource) //设置定位的监听
            aMap.isMyLocationEnabled = true // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        }
    }

    override fun setMapGuide(mapGuides: List<GuideLocOV>) {
        // markOpts and builder are filled from Glide callbacks, so both are guarded by the one
        // markOpts lock below.
        val markOpts = mutableListOf<MarkerOptions>()
        val application = Utils.getApp()
        val builder = LatLngBounds.Builder()
        val loads = mutableListOf<FutureTarget<Bitmap>>()
        mapGuides.forEach { ov ->
            val view = View.inflate(application, R.layout.map_marker_guide, null)
            val tvTitle: TextView = view.findViewById(R.id.tvTitle)
            val ivIcon: ImageView = view.findViewById(R.id.ivIcon)
            tvTitle.text = ov.name
            loads.add(Glide.with(Utils.getApp()).asBitmap().load(ov.icon).addListener(
                object : RequestListener<Bitmap> {
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // fromView renders the view after the icon is set. Anchor (0.5, 1) puts
                        // the view's bottom centre on the coordinate.
                        ivIcon.setImageBitmap(resource)
                        val markOpt = MarkerOptions()
                            .position(ov.toLatLng())
                            .icon(BitmapDescriptorFactory.fromView(view))
                            .anchor(0.5f, 1f)
                            .zIndex(1f)
                        synchronized(markOpts) {
                            markOpts.add(markOpt)
                            builder.include(ov.toLatLng())
                        }
                        // Returning true tells Glide the bitmap was handled here, so no target
                        // receives it.
                        return true
                    }

                    // A failed icon yields no marker and leaves that location out of the camera
                    // bounds.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ) = false
                }
            ).submit())
        }
        //启动协程线程，等待所有图标加载完成（成功或失败）后再执行
        CoroutineScope(Dispatchers.Main).launch {
            // Markers are shown once every icon load has finished, whether it loaded or failed.
            withContext(Dispatchers.IO) {
                // get blocks until each load finishes, and runCatching absorbs failures so one bad
                // icon does not stop the wait for the rest.
                loads.forEach { runCatching { it.get() } }
            }
            // Old guide markers are removed before the new set is added.
            aMap.clear()
            // mutableListOf creates an ArrayList on the JVM, so this cast holds.
            aMap.addMarkers(markOpts as ArrayList<MarkerOptions>?, false)
            // A single guide is centred at zoom 12 even if its icon failed. With two or more
            // guides, the camera fits the bounds of the markers that loaded.
            if (mapGuides.size == 1) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mapGuides[0].toLatLng(), 12f))
            } else {
                // This leaves 150 pixels on the left, right and top and 50 at the bottom around
                // the markers.
                val leftPadding = 150
                val topPadding = 150
                val rightPadding = 150
                val bottomPadding = 50
                aMap.animateCamera(
                    CameraUpdateFactory.newLatLngBoundsRect(
                        builder.build(),
                        leftPadding,
                        rightPadding,
                        topPadding,
                        bottomPadding
                    )
                )
            }
        }
    }

    /**
     * Called by the location client, this passes the fix to the map's listener so the blue dot
     * moves.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation) {
        mListener?.onLocationChanged(aMapLocation) // 显示系统小蓝点
    }

}
