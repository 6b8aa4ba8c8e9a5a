/*
 * Exposes the customer fragment's single web view navigation action as NavDirections that carry no
 * arguments.
 */
package cn.ixvoro.ixvaren.ui.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cn.ixvoro.ixvaren.R

class CustomerFragmentDirections private constructor() {
  companion object {
    fun actionCustomerFragmentToWebViewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_customerFragment_to_webViewFragment)
  }
}
