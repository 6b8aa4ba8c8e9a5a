/*
 * Holds the district screen's one required integer argument, parentId. Writing stores it under the
 * key "parentId" in a Bundle or SavedStateHandle, and the factory methods read it back. Both
 * factory methods throw IllegalArgumentException when the key is absent.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DistrictChooseFragmentArgs(
  val parentId: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("parentId", this.parentId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("parentId", this.parentId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DistrictChooseFragmentArgs {
      bundle.setClassLoader(DistrictChooseFragmentArgs::class.java.classLoader)
      val __parentId : Int
      // The key is checked first because getInt returns 0 for a missing key, which would hide the
      // absence.
      if (bundle.containsKey("parentId")) {
        __parentId = bundle.getInt("parentId")
      } else {
        throw IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue")
      }
      return DistrictChooseFragmentArgs(__parentId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DistrictChooseFragmentArgs {
      val __parentId : Int?
      if (savedStateHandle.contains("parentId")) {
        // The handle can hold null under the key; null is rejected because the property is a
        // non-null Int.
        __parentId = savedStateHandle["parentId"]
        if (__parentId == null) {
          throw IllegalArgumentException("Argument \"parentId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue")
      }
      return DistrictChooseFragmentArgs(__parentId)
    }
  }
}
