/*
 * Offers the loading screen's argument-free action into the login flow as a NavDirections object;
 * the class cannot be instantiated.
 */
package cn.ixvoro.ixvaren.ui.loading

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cn.ixvoro.ixvaren.R

class LoadingFragmentDirections private constructor() {
  companion object {
    fun actionLoadingFragmentToLoginNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loadingFragment_to_login_navigation)
  }
}
