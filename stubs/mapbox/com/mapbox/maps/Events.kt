// Stand-in for the Mapbox Maps SDK v11 map events used here (com.mapbox.maps.CameraChanged,
// MapLoaded and their callbacks).
package com.mapbox.maps

/** Sent after every camera change, with the camera it ended at. */
class CameraChanged internal constructor(val cameraState: CameraState)

/** Sent each time a style has finished loading and the map is ready to show it. */
class MapLoaded internal constructor()

fun interface CameraChangedCallback {
    fun run(cameraChanged: CameraChanged)
}

fun interface MapLoadedCallback {
    fun run(mapLoaded: MapLoaded)
}
