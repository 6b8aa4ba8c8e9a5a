/*
 * Carries the phone argument of a navigation destination and converts it to and from a Bundle or a
 * SavedStateHandle. Both writers store it under the key "phone", and both readers look up that
 * same key, so the key must stay identical across all four methods. The readers throw
 * IllegalArgumentException when the key is absent or maps to null, so a missing value shows up as
 * an exception rather than a null.
 */
package cn.ixvoro.ixvaren.ui.login

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Argument of verifyCodeInputFragment: the phone number the code was sent to, required and non-null.
 */
data class VerifyCodeInputFragmentArgs(
    val phone: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("phone", this.phone)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("phone", this.phone)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyCodeInputFragmentArgs {
            // The bundle reads its values with this class's loader.
            bundle.classLoader = VerifyCodeInputFragmentArgs::class.java.classLoader
            val __phone : String?
            if (bundle.containsKey("phone")) {
                __phone = bundle.getString("phone")
                if (__phone == null) {
                    throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
            }
            // By here __phone is non-null, so the smart cast lets it fill the non-null parameter.
            return VerifyCodeInputFragmentArgs(__phone)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VerifyCodeInputFragmentArgs {
            val __phone : String?
            if (savedStateHandle.contains("phone")) {
                __phone = savedStateHandle["phone"]
                if (__phone == null) {
                    throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
            }
            return VerifyCodeInputFragmentArgs(__phone)
        }
    }
}
