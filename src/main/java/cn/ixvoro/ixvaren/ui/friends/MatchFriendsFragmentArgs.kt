/*
 * Holds the two integer ids this screen needs and converts them to and from a Bundle or a
 * SavedStateHandle, using the keys match_id and item_id in both. Reading requires both keys. A
 * missing key, or a null stored in the handle, raises IllegalArgumentException, so neither id has
 * a default.
 */
package cn.ixvoro.ixvaren.ui.friends

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MatchFriendsFragmentArgs(
  val matchId: Int,
  val itemId: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("match_id", this.matchId)
    result.putInt("item_id", this.itemId)
    return result
  }

  /**
   * Builds a new handle holding the same two entries as toBundle, so fromSavedStateHandle can read
   * it back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("match_id", this.matchId)
    result.set("item_id", this.itemId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MatchFriendsFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read.
      bundle.setClassLoader(MatchFriendsFragmentArgs::class.java.classLoader)
      val __matchId : Int
      if (bundle.containsKey("match_id")) {
        __matchId = bundle.getInt("match_id")
      } else {
        throw IllegalArgumentException("Required argument \"match_id\" is missing and does not have an android:defaultValue")
      }
      val __itemId : Int
      if (bundle.containsKey("item_id")) {
        __itemId = bundle.getInt("item_id")
      } else {
        throw IllegalArgumentException("Required argument \"item_id\" is missing and does not have an android:defaultValue")
      }
      return MatchFriendsFragmentArgs(__matchId, __itemId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MatchFriendsFragmentArgs {
      val __matchId : Int?
      if (savedStateHandle.contains("match_id")) {
        // The handle may hold a null under a key that is present, so presence alone is not enough
        // and the value is checked separately.
        __matchId = savedStateHandle["match_id"]
        if (__matchId == null) {
          throw IllegalArgumentException("Argument \"match_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"match_id\" is missing and does not have an android:defaultValue")
      }
      val __itemId : Int?
      if (savedStateHandle.contains("item_id")) {
        __itemId = savedStateHandle["item_id"]
        if (__itemId == null) {
          throw IllegalArgumentException("Argument \"item_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"item_id\" is missing and does not have an android:defaultValue")
      }
      return MatchFriendsFragmentArgs(__matchId, __itemId)
    }
  }
}
