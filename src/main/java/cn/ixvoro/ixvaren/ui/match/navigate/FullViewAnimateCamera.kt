/*
 * Animates the map camera with a given update, either through a holder bound to a
 * TraceNavigateFamilyFragment or through a suspend extension on TraceNavigateFragment.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import com.amap.api.maps.CameraUpdate

/** Used by [TraceNavigateFamilyFragment.fullView]. */
internal class FullViewAnimateCamera(
    private val fragment: TraceNavigateFamilyFragment,
    private val cameraUpdate: CameraUpdate,
) {
    fun animate() {
        fragment.aMap.animateCamera(cameraUpdate)
    }
}

internal suspend fun TraceNavigateFragment.fullViewAnimateCamera(
    cameraUpdate: CameraUpdate
) {
    aMap.animateCamera(
            cameraUpdate
    )
}
