/*
 * Shows the route by calling the fragment's showRoute from a suspend function.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

internal suspend fun TraceNavigateFragment.showAllRoutePointsRoute(
) {
   showRoute()
}
