/*
 * Supplies the navigation actions that leave the profile detail destination, with one factory for
 * each editing or choosing screen. Each function wraps a fixed action id in
 * ActionOnlyNavDirections, so no arguments travel with the navigation. The destination is whatever
 * the navigation graph binds to that id.
 */
package cn.ixvoro.ixvaren.ui.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cn.ixvoro.ixvaren.R

/**
 * The private constructor means this class is never created, so callers reach the factories only
 * through the companion.
 */
class ProfileDetailFragmentDirections private constructor() {
  companion object {
    fun actionProfileDetailFragmentToHeightModifyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileDetailFragment_to_heightModifyFragment)

    fun actionProfileDetailFragmentToAppIDModifyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileDetailFragment_to_appIDModifyFragment)

    fun actionProfileDetailFragmentToGenderModifyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileDetailFragment_to_genderModifyFragment)

    fun actionProfileDetailFragmentToWeightModifyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileDetailFragment_to_weightModifyFragment)

    fun actionProfileDetailFragmentToNickNameModifyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileDetailFragment_to_nickNameModifyFragment)

    fun actionProfileDetailFragmentToAvatarModifyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileDetailFragment_to_avatarModifyFragment)

    fun actionProfileDetailFragmentToCountryChooseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileDetailFragment_to_countryChooseFragment)
  }
}
