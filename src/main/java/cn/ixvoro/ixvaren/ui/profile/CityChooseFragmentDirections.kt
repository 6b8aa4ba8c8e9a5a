/*
 * Builds the navigation action from the city chooser to the district chooser. The companion
 * factory wraps a parent id in a private NavDirections, whose bundle carries it under the
 * "parentId" key.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import cn.ixvoro.ixvaren.R

class CityChooseFragmentDirections private constructor() {
  private data class ActionCityChooseFragmentToDistrictChooseFragment(
    public val parentId: Int,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_cityChooseFragment_to_districtChooseFragment

    /**
     * A new Bundle is built each time this property is read.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("parentId", this.parentId)
        return result
      }
  }

  public companion object {
    public fun actionCityChooseFragmentToDistrictChooseFragment(parentId: Int): NavDirections =
        ActionCityChooseFragmentToDistrictChooseFragment(parentId)
  }
}
