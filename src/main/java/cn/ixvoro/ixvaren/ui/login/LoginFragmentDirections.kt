/*
 * Builds the NavDirections objects for the navigation actions that leave the login screen. Actions
 * that carry arguments are private data classes that pair an action id with a Bundle made from
 * their fields. The companion factories return these typed only as NavDirections, and actions
 * without arguments use ActionOnlyNavDirections instead.
 */
package cn.ixvoro.ixvaren.ui.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cn.ixvoro.ixvaren.R

/**
 * The private constructor leaves the companion factories as the only way in, so callers never
 * handle the concrete data classes.
 */
class LoginFragmentDirections private constructor() {
  private data class ActionLoginFragmentToVerifyCodeInputFragment(
    public val phone: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loginFragment_to_verifyCodeInputFragment

    /**
     * This is computed on every read, so each caller gets a new Bundle, and changes made to one
     * returned Bundle do not reach the next.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("phone", this.phone)
        return result
      }
  }

  private data class ActionLoginFragmentToWXBindFragment(
    public val apiToken: String,
    public val openId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loginFragment_to_WXBindFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Each field is stored under its own name as a string key, and an empty token or id is
        // passed through as given.
        result.putString("apiToken", this.apiToken)
        result.putString("openId", this.openId)
        return result
      }
  }

  private data class ActionLoginFragmentToWebViewFragment(
    public val title: String,
    public val url: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loginFragment_to_webViewFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("url", this.url)
        return result
      }
  }

  /**
   * As data classes, two directions built with equal arguments compare equal.
   */
  public companion object {
    public fun actionLoginFragmentToVerifyCodeInputFragment(phone: String): NavDirections =
        ActionLoginFragmentToVerifyCodeInputFragment(phone)

    public fun actionLoginFragmentToWXBindFragment(apiToken: String, openId: String): NavDirections
        = ActionLoginFragmentToWXBindFragment(apiToken, openId)

    public fun actionLoginFragmentToWebViewFragment(title: String, url: String): NavDirections =
        ActionLoginFragmentToWebViewFragment(title, url)

    /**
     * Only the action id is carried, because this destination takes no arguments.
     */
    public fun actionLoginFragmentToEmailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_emailFragment)

    public fun actionLoginFragmentToInitPassWordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_initPassWordFragment)
  }
}
