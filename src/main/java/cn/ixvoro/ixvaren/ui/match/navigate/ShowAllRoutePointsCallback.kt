/*
 * Runs the callback, then clears isDrawingRoute. If the callback throws, the flag stays set.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

internal suspend fun TraceNavigateFragment.showAllRoutePointsCallback(
        callback: () -> Unit,
) {
    callback.invoke()
    isDrawingRoute = false
}
