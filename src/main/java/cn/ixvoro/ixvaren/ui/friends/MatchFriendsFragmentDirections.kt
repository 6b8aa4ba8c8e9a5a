/*
 * Builds the navigation action from this screen to the friend search screen, carrying the search
 * text as the search_content bundle argument.
 */
package cn.ixvoro.ixvaren.ui.friends

import android.os.Bundle
import androidx.navigation.NavDirections
import cn.ixvoro.ixvaren.R

class MatchFriendsFragmentDirections private constructor() {
  private data class ActionMatchFriendsFragmentToFriendSearchFragment(
    val searchContent: String = "\"\""
  ) : NavDirections {
    override val actionId: Int = R.id.action_matchFriendsFragment_to_friendSearchFragment

    /**
     * Builds a new Bundle on each read, holding only the search text.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("search_content", this.searchContent)
        return result
      }
  }

  companion object {
    fun actionMatchFriendsFragmentToFriendSearchFragment(searchContent: String = "\"\""):
        NavDirections = ActionMatchFriendsFragmentToFriendSearchFragment(searchContent)
  }
}
