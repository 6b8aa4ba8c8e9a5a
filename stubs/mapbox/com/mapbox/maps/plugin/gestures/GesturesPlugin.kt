// Stand-in for com.mapbox.maps.plugin.gestures.GesturesPlugin (Mapbox Maps SDK v11): turns touches on
// the map view into drags of the camera (through the real mapbox-android-gestures detectors) and taps
// into annotation clicks.
package com.mapbox.maps.plugin.gestures

import android.view.MotionEvent
import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.StandardGestureDetector
import com.mapbox.maps.MapView
import java.util.concurrent.CopyOnWriteArrayList

class GesturesPlugin internal constructor(private val mapView: MapView) {

    var scrollEnabled = true
    /**
     * Neither this flag nor rotateEnabled is read anywhere, since only move and tap listeners are
     * installed. Unlike Mapbox, where they switch pinch zoom and rotation on or off, here they
     * change nothing.
     */
    var pinchToZoomEnabled = true
    var rotateEnabled = true

    private val moveListeners = CopyOnWriteArrayList<OnMoveListener>()
    private var gesturesManager: AndroidGesturesManager? = null

    fun addOnMoveListener(onMoveListener: OnMoveListener) {
        moveListeners.add(onMoveListener)
    }

    internal fun onTouchEvent(event: MotionEvent): Boolean {
        val manager = gesturesManager ?: AndroidGesturesManager(mapView.context).also {
            it.setMoveGestureListener(moveGestureListener)
            it.setStandardGestureListener(tapListener)
            gesturesManager = it
        }
        return manager.onTouchEvent(event)
    }

    private val moveGestureListener = object : MoveGestureDetector.OnMoveGestureListener {
        override fun onMoveBegin(detector: MoveGestureDetector): Boolean {
            if (!scrollEnabled) return false
            moveListeners.forEach { it.onMoveBegin(detector) }
            return true
        }

        override fun onMove(detector: MoveGestureDetector, distanceX: Float, distanceY: Float): Boolean {
            val consumed = moveListeners.map { it.onMove(detector) }.any { it }
            if (!consumed) {
                mapView.mapboxMap.panBy(distanceX.toDouble(), distanceY.toDouble())
            }
            return true
        }

        override fun onMoveEnd(detector: MoveGestureDetector, velocityX: Float, velocityY: Float) {
            moveListeners.forEach { it.onMoveEnd(detector) }
        }
    }

    private val tapListener = object : StandardGestureDetector.SimpleStandardOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean = mapView.annotationPlugin.dispatchClick(e.x, e.y)
    }
}
