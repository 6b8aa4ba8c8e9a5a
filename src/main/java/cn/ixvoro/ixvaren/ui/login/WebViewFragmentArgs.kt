/*
 * Carries title and url for a navigation destination and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "title" and "url". The readers check title first, then url, and
 * throw IllegalArgumentException on the first key that is missing or maps to null, so when both
 * are absent the message names title. Writers and readers must use the same keys; renaming a key
 * on one side only makes reads of that key fail.
 */
package cn.ixvoro.ixvaren.ui.login

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Arguments of webViewFragment: the page title and the url to load, both required and non-null.
 */
data class WebViewFragmentArgs(
    val title: String,
    val url: String
) : NavArgs {
    /**
     * WebViewFragmentArgs("Help", "page").toBundle() holds two entries, and fromBundle on it
     * returns an equal instance, because data class equality compares both fields.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("url", this.url)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("title", this.title)
        result.set("url", this.url)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // Reads use this class's loader, which is set before any value is taken out.
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            // Both locals are non-null here, so they pass into the constructor through smart
            // casts.
            return WebViewFragmentArgs(__title, __url)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebViewFragmentArgs {
            val __title : String?
            if (savedStateHandle.contains("title")) {
                // The indexed get is generic; the declared String? type picks its type argument.
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __url : String?
            if (savedStateHandle.contains("url")) {
                __url = savedStateHandle["url"]
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            return WebViewFragmentArgs(__title, __url)
        }
    }
}
