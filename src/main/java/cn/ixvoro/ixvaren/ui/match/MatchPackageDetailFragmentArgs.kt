/*
 * Moves the single required content argument between a Bundle or a SavedStateHandle and this
 * class, always under the key "content". Both from methods throw IllegalArgumentException when the
 * key is missing or its value is null. A built instance therefore always holds non-null content.
 */
package cn.ixvoro.ixvaren.ui.match

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Arguments of matchPackageDetailFragment: the package detail, either a page address (starting
 * with "http") or HTML text; required and non-null.
 */
data class MatchPackageDetailFragmentArgs(
    val content: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("content", this.content)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("content", this.content)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MatchPackageDetailFragmentArgs {
            // Sets the class loader before anything is read, so values in the bundle unparcel with
            // the app's loader.
            bundle.classLoader = MatchPackageDetailFragmentArgs::class.java.classLoader
            val __content : String?
            if (bundle.containsKey("content")) {
                __content = bundle.getString("content")
                if (__content == null) {
                    throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
            }
            return MatchPackageDetailFragmentArgs(__content)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MatchPackageDetailFragmentArgs {
            val __content : String?
            if (savedStateHandle.contains("content")) {
                __content = savedStateHandle["content"]
                if (__content == null) {
                    throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
            }
            return MatchPackageDetailFragmentArgs(__content)
        }
    }
}
