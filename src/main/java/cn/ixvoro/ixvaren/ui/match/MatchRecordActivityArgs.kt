/*
 * Carries the five required arguments of the match record screen and converts them to and from a
 * Bundle and a SavedStateHandle. The two writers and two readers share one set of keys:
 * "startData" and "endData" keep camel case while the three ids use snake-case keys, so a key
 * renamed in one method must be renamed in all four. Each reader checks the keys in a fixed order
 * and throws IllegalArgumentException at the first missing or null value, so a partial set of
 * arguments never produces an instance.
 */
package cn.ixvoro.ixvaren.ui.match

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MatchRecordActivityArgs(
  val startData: Long,
  val endData: Long,
  val matchId: Int,
  val itemId: Int,
  val batchId: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("startData", this.startData)
    result.putLong("endData", this.endData)
    // The key differs from the property name; a Bundle built by hand for this screen must use
    // "match_id", "item_id" and "batch_id" or fromBundle will reject it.
    result.putInt("match_id", this.matchId)
    result.putInt("item_id", this.itemId)
    result.putString("batch_id", this.batchId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("startData", this.startData)
    result.set("endData", this.endData)
    result.set("match_id", this.matchId)
    result.set("item_id", this.itemId)
    result.set("batch_id", this.batchId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MatchRecordActivityArgs {
      // Sets the class loader that loaded this class on the bundle before any value is read from
      // it.
      bundle.setClassLoader(MatchRecordActivityArgs::class.java.classLoader)
      val __startData : Long
      // The containsKey check is needed because getLong returns 0 for an absent key, so without it
      // a missing start time would silently become 0 instead of failing.
      if (bundle.containsKey("startData")) {
        __startData = bundle.getLong("startData")
      } else {
        throw IllegalArgumentException("Required argument \"startData\" is missing and does not have an android:defaultValue")
      }
      val __endData : Long
      if (bundle.containsKey("endData")) {
        __endData = bundle.getLong("endData")
      } else {
        throw IllegalArgumentException("Required argument \"endData\" is missing and does not have an android:defaultValue")
      }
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
      // Declared nullable because the key can exist yet map to null; that case gets its own
      // message, separate from the absent-key error.
      val __batchId : String?
      if (bundle.containsKey("batch_id")) {
        __batchId = bundle.getString("batch_id")
        if (__batchId == null) {
          throw IllegalArgumentException("Argument \"batch_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"batch_id\" is missing and does not have an android:defaultValue")
      }
      // Every null or missing path above has thrown, so __batchId is smart-cast to a non-null
      // String here.
      return MatchRecordActivityArgs(__startData, __endData, __matchId, __itemId, __batchId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MatchRecordActivityArgs {
      // Values are read as nullable boxed types because a SavedStateHandle can store null under a
      // key; contains separates an absent key from a stored null, so a handle holding "startData"
      // = null fails with "does not support null values" rather than "missing".
      val __startData : Long?
      if (savedStateHandle.contains("startData")) {
        __startData = savedStateHandle["startData"]
        if (__startData == null) {
          throw IllegalArgumentException("Argument \"startData\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"startData\" is missing and does not have an android:defaultValue")
      }
      val __endData : Long?
      if (savedStateHandle.contains("endData")) {
        __endData = savedStateHandle["endData"]
        if (__endData == null) {
          throw IllegalArgumentException("Argument \"endData\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"endData\" is missing and does not have an android:defaultValue")
      }
      val __matchId : Int?
      if (savedStateHandle.contains("match_id")) {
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
      val __batchId : String?
      if (savedStateHandle.contains("batch_id")) {
        __batchId = savedStateHandle["batch_id"]
        if (__batchId == null) {
          throw IllegalArgumentException("Argument \"batch_id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"batch_id\" is missing and does not have an android:defaultValue")
      }
      // All five locals are non-null by this point, so they pass straight to the constructor.
      return MatchRecordActivityArgs(__startData, __endData, __matchId, __itemId, __batchId)
    }
  }
}
