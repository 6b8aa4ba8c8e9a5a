/*
 * Builds the navigation actions that leave the settings screen; each factory wraps a fixed action
 * id in an ActionOnlyNavDirections, which carries no arguments.
 */
package cn.ixvoro.ixvaren.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cn.ixvoro.ixvaren.R

class SettingsFragmentDirections private constructor() {
  companion object {
    public fun actionSettingsFragmentToCustomerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_customerFragment)

    public fun actionSettingsFragmentToFeedbackFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_feedbackFragment)
  }
}
