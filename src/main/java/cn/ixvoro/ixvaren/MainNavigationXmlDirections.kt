/*
 * Supplies navigation directions for two global actions; each factory wraps its action id in an
 * ActionOnlyNavDirections, which carries no arguments.
 */
package cn.ixvoro.ixvaren

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class MainNavigationXmlDirections private constructor() {
  companion object {
    fun actionGlobalMatchListFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_matchListFragment)

    fun actionGlobalLoadingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_loadingFragment)
  }
}
