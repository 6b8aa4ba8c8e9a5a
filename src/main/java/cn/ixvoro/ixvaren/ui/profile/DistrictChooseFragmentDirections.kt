/*
 * Exposes the argument-free navigation action from the district screen to the profile detail
 * screen.
 */
package cn.ixvoro.ixvaren.ui.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import cn.ixvoro.ixvaren.R

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class DistrictChooseFragmentDirections private constructor() {
  companion object {
    public fun actionDistrictChooseFragmentToProfileDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_districtChooseFragment_to_profileDetailFragment)
  }
}
