/*
 * Provides argument-free navigation actions from the profile screen to the profile detail screen
 * and to the settings graph; the private constructor leaves only the companion factories usable.
 */
package cn.ixvoro.ixvaren.ui.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import cn.ixvoro.ixvaren.R

class ProfileFragmentDirections private constructor() {
    companion object {
        fun actionProfileFragmentToProfileDetailFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_profileFragment_to_profileDetailFragment)

        fun actionProfileFragmentToSettingsNavigation(): NavDirections = ActionOnlyNavDirections(R.id.action_profileFragment_to_settings_navigation)
    }
}
