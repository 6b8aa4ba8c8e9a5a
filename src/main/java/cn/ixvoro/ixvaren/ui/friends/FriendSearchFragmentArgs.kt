/*
 * Converts the screen's single search_content argument between this data class and a Bundle or
 * SavedStateHandle, in both directions. When reading, a missing key falls back to the default, a
 * two-character string of double quotes. A key that is present but mapped to null throws
 * IllegalArgumentException.
 */
package cn.ixvoro.ixvaren.ui.friends

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
        "RemoveRedundantQualifierName")
public data class FriendSearchFragmentArgs(
  public val searchContent: String = "\"\""
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("search_content", this.searchContent)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("search_content", this.searchContent)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FriendSearchFragmentArgs {
      bundle.setClassLoader(FriendSearchFragmentArgs::class.java.classLoader)
      val __searchContent : String?
      if (bundle.containsKey("search_content")) {
        __searchContent = bundle.getString("search_content")
        if (__searchContent == null) {
          throw IllegalArgumentException("Argument \"search_content\" is marked as non-null but was passed a null value.")
        }
      } else {
        __searchContent = "\"\""
      }
      return FriendSearchFragmentArgs(__searchContent)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FriendSearchFragmentArgs {
      val __searchContent : String?
      if (savedStateHandle.contains("search_content")) {
        __searchContent = savedStateHandle["search_content"]
        if (__searchContent == null) {
          throw IllegalArgumentException("Argument \"search_content\" is marked as non-null but was passed a null value")
        }
      } else {
        __searchContent = "\"\""
      }
      return FriendSearchFragmentArgs(__searchContent)
    }
  }
}
