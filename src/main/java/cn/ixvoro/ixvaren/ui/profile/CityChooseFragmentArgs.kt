/*
 * Typed holder for the single required integer argument parentId, which it converts to and from a
 * Bundle or a SavedStateHandle under the same key. Both readers throw IllegalArgumentException
 * when the key is absent instead of using a default.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CityChooseFragmentArgs(
  val parentId: Int
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("parentId", this.parentId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("parentId", this.parentId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CityChooseFragmentArgs {
      bundle.setClassLoader(CityChooseFragmentArgs::class.java.classLoader)
      val __parentId : Int
      if (bundle.containsKey("parentId")) {
        // getInt alone would return 0 for an absent key, so the key's presence is checked first so
        // that a missing argument fails.
        __parentId = bundle.getInt("parentId")
      } else {
        throw IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue")
      }
      return CityChooseFragmentArgs(__parentId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        CityChooseFragmentArgs {
      val __parentId : Int?
      if (savedStateHandle.contains("parentId")) {
        __parentId = savedStateHandle["parentId"]
        // The key can be present with a null value, which an Int field cannot hold, so that case
        // is rejected separately from a missing key.
        if (__parentId == null) {
          throw IllegalArgumentException("Argument \"parentId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue")
      }
      return CityChooseFragmentArgs(__parentId)
    }
  }
}
