/*
 * Builds NavDirections for the two actions that leave the email screen. The password action
 * carries no arguments, while the web view action carries a title and a URL.
 */
package cn.ixvoro.ixvaren.ui.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cn.ixvoro.ixvaren.R

class EmailFragmentDirections private constructor() {
  private data class ActionEmailFragmentToWebViewFragment(
    val title: String,
    val url: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_emailFragment_to_webViewFragment

    /**
     * A new Bundle is built on every read, with the keys "title" and "url", which the destination
     * must read under those exact names.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("url", this.url)
        return result
      }
  }

  companion object {
    fun actionEmailFragmentToInitPassWordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_emailFragment_to_initPassWordFragment)

    fun actionEmailFragmentToWebViewFragment(title: String, url: String): NavDirections =
        ActionEmailFragmentToWebViewFragment(title, url)
  }
}
