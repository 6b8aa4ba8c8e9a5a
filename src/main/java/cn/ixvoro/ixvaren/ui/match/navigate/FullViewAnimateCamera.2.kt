package cn.ixvoro.ixvaren.ui.match.navigate

import com.amap.api.maps.CameraUpdate

/**
 * Marked suspend, yet it awaits nothing and only calls animateCamera.
 */
internal suspend fun TraceNavigateFragment.fullViewAnimateCamera(
    cameraUpdate: CameraUpdate
) {
    aMap.animateCamera(
            cameraUpdate
    )
}
