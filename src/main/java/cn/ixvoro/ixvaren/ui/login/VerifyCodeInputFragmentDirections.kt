/*
 * Supplies argument-free NavDirections for the action
 * R.id.action_verifyCodeInputFragment_to_matchListFragment; the private constructor leaves the
 * companion factory as the only way in.
 */
package cn.ixvoro.ixvaren.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cn.ixvoro.ixvaren.R

class VerifyCodeInputFragmentDirections private constructor() {
  companion object {
    fun actionVerifyCodeInputFragmentToMatchListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_verifyCodeInputFragment_to_matchListFragment)
  }
}
