/*
 * Holds the two required string arguments of the bind screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "apiToken" and "openId". Each reader checks apiToken
 * first, then openId, and throws IllegalArgumentException on the first one that is absent or null,
 * so a successful read always yields two non-null strings. The writers use the same keys, so
 * toBundle followed by fromBundle returns an equal instance.
 */
package cn.ixvoro.ixvaren.ui.login

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WXBindFragmentArgs(
    val apiToken: String,
    val openId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("apiToken", this.apiToken)
        result.putString("openId", this.openId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("apiToken", this.apiToken)
        result.set("openId", this.openId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WXBindFragmentArgs {
            // Set before any read so that values in the bundle are resolved with this class's
            // loader.
            bundle.classLoader = WXBindFragmentArgs::class.java.classLoader
            val __apiToken : String?
            if (bundle.containsKey("apiToken")) {
                __apiToken = bundle.getString("apiToken")
                if (__apiToken == null) {
                    throw IllegalArgumentException("Argument \"apiToken\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"apiToken\" is missing and does not have an android:defaultValue")
            }
            val __openId : String?
            if (bundle.containsKey("openId")) {
                __openId = bundle.getString("openId")
                if (__openId == null) {
                    throw IllegalArgumentException("Argument \"openId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"openId\" is missing and does not have an android:defaultValue")
            }
            // Both locals are non-null here because each null path threw, so the smart cast lets
            // them pass as String.
            return WXBindFragmentArgs(__apiToken, __openId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WXBindFragmentArgs {
            // Mirrors fromBundle but needs no class loader; a SavedStateHandle built by
            // toSavedStateHandle reads back to an equal instance.
            val __apiToken : String?
            if (savedStateHandle.contains("apiToken")) {
                __apiToken = savedStateHandle["apiToken"]
                if (__apiToken == null) {
                    throw IllegalArgumentException("Argument \"apiToken\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"apiToken\" is missing and does not have an android:defaultValue")
            }
            val __openId : String?
            if (savedStateHandle.contains("openId")) {
                __openId = savedStateHandle["openId"]
                if (__openId == null) {
                    throw IllegalArgumentException("Argument \"openId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"openId\" is missing and does not have an android:defaultValue")
            }
            return WXBindFragmentArgs(__apiToken, __openId)
        }
    }
}
