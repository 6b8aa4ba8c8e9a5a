/*
 * Gives the navigation action from the country chooser to the province chooser. The action carries
 * no arguments.
 */
package cn.ixvoro.ixvaren.ui.profile.country

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import cn.ixvoro.ixvaren.R

/**
 * The private constructor leaves the companion function as the only entry point.
 */
class CountryChooseFragmentDirections private constructor() {
  companion object {
    fun actionCountryChooseFragmentToProvinceChooseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_countryChooseFragment_to_provinceChooseFragment)
  }
}
