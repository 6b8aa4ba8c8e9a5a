/*
 * Stores fragment arguments and reads them back lazily. The setters replace the whole arguments
 * bundle and return the fragment for chaining. bundleK reads a key once, on first access, and
 * caches the value. The reified form falls back to defaultValue when the key is absent, null or of
 * another type.
 */
package com.lormetix.lutils.ktx.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * 设置bundle value
 */
fun Fragment.setBundle(vararg pairs: Pair<String, Any?>): Fragment {
    arguments = bundleOf(*pairs)
    return this
}

/**
 * 设置bundle value
 */
fun <T : Fragment> T.setArguments(vararg pairs: Pair<String, Any?>): T {
    arguments = bundleOf(*pairs)
    return this
}


/**
 * 根据名获取值
 */
fun Fragment.bundleK(key: String) = lazy(LazyThreadSafetyMode.NONE) {
    // Yields null when the fragment has no arguments or the key is missing.
    arguments?.get(key)
}

/**
 * 根据名获取值
 * 获取值，没值时调用defaultValue
 */
inline fun <reified T> Fragment.bundleK(key: String, noinline defaultValue: () -> T) =
    lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.get(key) as? T) ?: defaultValue.invoke()
    }
