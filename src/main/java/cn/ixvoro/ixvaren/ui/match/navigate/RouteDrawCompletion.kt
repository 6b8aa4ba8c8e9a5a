/*
 * Runs the given callback first, then clears the fragment's isDrawingRoute flag, so a callback
 * that throws leaves the flag set.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

/** Used by [TraceNavigateFamilyFragment.showAllRoutePoints]. */
internal class RouteDrawCompletion(
    private val callback: () -> Unit,
    private val fragment: TraceNavigateFamilyFragment,
) {
    fun run() {
        callback.invoke()
        fragment.isDrawingRoute = false
    }
}
