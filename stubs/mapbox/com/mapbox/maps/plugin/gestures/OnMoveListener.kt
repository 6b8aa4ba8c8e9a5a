// Stand-in for com.mapbox.maps.plugin.gestures.OnMoveListener (Mapbox Maps SDK v11). onMove returning
// true keeps the map from moving with that drag step.
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.MoveGestureDetector

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)

    fun onMove(detector: MoveGestureDetector): Boolean

    fun onMoveEnd(detector: MoveGestureDetector)
}
