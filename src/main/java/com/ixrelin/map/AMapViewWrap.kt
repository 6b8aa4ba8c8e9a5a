/*
 * Wraps the AMap MapView so that it drives its own map lifecycle from window attach, detach and
 * visibility changes, and also acts as a LifecycleOwner that mirrors those steps. On attach it
 * creates the map and configures it in setUpMap, which installs a location source that keeps the
 * listener AMap hands in. Location fixes arrive through onLocationChanged. They are passed to that
 * listener only when the map has not been touched for ten seconds, using the touchTime value that
 * map touches update.
 */
package com.ixrelin.map

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.MyLocationStyle
import com.blankj.utilcode.util.TimeUtils

class AMapViewWrap @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MapView(context, attrs, defStyleAttr),
    MapViewInterface,
    LifecycleOwner {

    private val mTag = javaClass.simpleName
    /**
     * This registry is owned by the view itself, and its states are pushed from the view callbacks
     * below rather than from a hosting screen.
     */
    private val mLifecycleRegistry = LifecycleRegistry(this)


    /**
     * Holds the TimeUtils.getNowMills value of the latest map touch. Zero means the map was never
     * touched, so the first fix always passes the ten-second check.
     */
    override var touchTime = 0L
    /**
     * Assigned only in setUpMap, after onCreate has run, so reading it earlier throws.
     */
    private lateinit var aMap: AMap
    /**
     * Non-null only between activate and deactivate of myLocationSource; while it is null,
     * onLocationChanged drops fixes through the safe call.
     */
    private var mListener: LocationSource.OnLocationChangedListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        Log.d(mTag, "onFinishInflate")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mLifecycleRegistry.currentState = Lifecycle.State.CREATED
        // onCreate must run before setUpMap reads map; a null bundle means no saved map state is
        // restored.
        onCreate(null)
        setUpMap()
        Log.d(mTag, "onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mLifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        // Paired with onCreate in onAttachedToWindow, so every re-attach repeats onCreate and
        // setUpMap.
        onDestroy()
        Log.d(mTag, "onDetachedFromWindow")
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // VISIBLE resumes both the registry and the map, INVISIBLE and GONE pause them, and any
        // other value changes nothing.
        if (visibility == View.VISIBLE) {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            onResume()
            Log.d(mTag, "onResume")
        } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            onPause()
            Log.d(mTag, "onPause")
        }
    }

    override val lifecycle: Lifecycle
        get() = mLifecycleRegistry


    private fun setUpMap() {
        aMap = this.map
        // Sets an absolute zoom from the interface default of 15.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom))
        // Installed before isMyLocationEnabled is switched on below, so the location dot is fed by
        // fixes pushed through mListener from onLocationChanged.
        aMap.setLocationSource(myLocationSource)

        val myLocationStyle = MyLocationStyle()
        //自定义定位蓝点图标
        myLocationStyle.myLocationIcon(
            BitmapDescriptorFactory.fromResource(
                R.drawable.marker_mine
            )
        )
        //自定义精度范围的圆形边框颜色都为透明
        myLocationStyle.strokeColor(Color.TRANSPARENT)
        //设置圆形的填充颜色为透明
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))
        //将方向箭头图标对齐到中心位置。
        myLocationStyle.anchor(0.5f, 0.5f)
        //连续定位、且将视角移动到地图中心点，定位点依照设备方向旋转，并且会跟随设备移动。只能在地图中心
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE)
        myLocationStyle.strokeWidth(1f)
        aMap.setMyLocationStyle(myLocationStyle)
        aMap.uiSettings.isRotateGesturesEnabled = false
        aMap.uiSettings.isMyLocationButtonEnabled = false
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isCompassEnabled = false
        aMap.uiSettings.isTiltGesturesEnabled = false

        aMap.isMyLocationEnabled = true

        // Every touch restarts the ten-second window checked in onLocationChanged.
        aMap.addOnMapTouchListener {
            //记录触摸时间
            touchTime = TimeUtils.getNowMills()
        }
    }


    /**
     * This property is initialized at construction, so it already exists when setUpMap runs on
     * attach.
     */
    private val myLocationSource = object : LocationSource {
        override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
            mListener = onLocationChangedListener
        }

        override fun deactivate() {
            mListener = null
        }
    }

    override var isCameraFocusEnable = true

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if (aMapLocation != null) {
            // Example: a touch at 1000 ms and a fix at 9000 ms give 8000, which is not above
            // 10000, so focus turns off and the fix is not passed on, leaving the dot where it
            // was. A fix at 12000 ms gives 11000, so it is forwarded and focus turns back on.
            if (TimeUtils.getNowMills() - touchTime > 10 * 1000) {
                isCameraFocusEnable = true
                mListener?.onLocationChanged(aMapLocation)
            } else {
                isCameraFocusEnable = false
            }

        }
    }

}
