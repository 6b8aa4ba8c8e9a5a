/*
 * A non-instantiable holder whose companion builds argument-free NavDirections for the action
 * R.id.action_WXBindFragment_to_matchListFragment.
 */
package cn.ixvoro.ixvaren.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cn.ixvoro.ixvaren.R

class WXBindFragmentDirections private constructor() {
  companion object {
    fun actionWXBindFragmentToMatchListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_WXBindFragment_to_matchListFragment)
  }
}
