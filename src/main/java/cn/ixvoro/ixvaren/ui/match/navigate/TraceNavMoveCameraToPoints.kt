package cn.ixvoro.ixvaren.ui.match.navigate

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets

// Fits the camera to the given points, capped at zoom 18.5
internal fun TraceNavMapboxFragment.moveCameraToPoints(pointList: List<Point>) {
    // EdgeInsets order is top, left, bottom, right: 300 above and below the points, 100 at each
    // side.
    val optionsPadding =
        CameraOptions.Builder().padding(EdgeInsets(300.0, 100.0, 300.0, 100.0)).build()

    mapboxMap.cameraForCoordinates(
        pointList, optionsPadding, null,
        18.5, null
    ) {
        mapboxMap.setCamera(it)
    }

}
