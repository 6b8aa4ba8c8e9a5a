/*
 * Wraps the fragment's showRoute call so it can be handed around and run later.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

/** Used by [TraceNavigateFamilyFragment.showAllRoutePoints]. */
internal class ShowRouteAction(
    private val fragment: TraceNavigateFamilyFragment,
) {
    fun run() {
        fragment.showRoute()
    }
}
