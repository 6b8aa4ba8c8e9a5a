/*
 * Builds the navigation action from the province chooser to the city chooser, carrying the chosen
 * province id as an Int argument.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.os.Bundle

import androidx.navigation.NavDirections

import cn.ixvoro.ixvaren.R

class ProvinceChooseFragmentDirections private constructor() {
    /**
     * Being a data class, two instances are equal when their parentId values match.
     */
    private data class ActionProvinceChooseFragmentToCityChooseFragment(
        val parentId: Int,
    ) : NavDirections {
        override val actionId: Int = R.id.action_provinceChooseFragment_to_cityChooseFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The "parentId" key must match the argument name the city chooser reads. A new
                // Bundle is built each time arguments is read.
                result.putInt("parentId", this.parentId)
                return result
            }
    }

    companion object {
        fun actionProvinceChooseFragmentToCityChooseFragment(parentId: Int): NavDirections =
            ActionProvinceChooseFragmentToCityChooseFragment(parentId)
    }
}
