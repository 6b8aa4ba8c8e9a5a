package com.lormetix.lutils.ktx.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.util.Locale
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * True for a non-null text with at least one character.
 */
@OptIn(ExperimentalContracts::class)
fun CharSequence?.isNotNullOrEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return !this.isNullOrEmpty()
}

/**
 * True for a non-null collection with at least one element.
 */
@OptIn(ExperimentalContracts::class)
fun Collection<*>?.isNotNullOrEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return !this.isNullOrEmpty()
}

/**
 * True for a non-null map with at least one entry.
 */
@OptIn(ExperimentalContracts::class)
fun Map<*, *>?.isNotNullOrEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return !this.isNullOrEmpty()
}

/**
 * True for a non-null array with at least one element.
 */
@OptIn(ExperimentalContracts::class)
fun Array<*>?.isNotNullOrEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return !this.isNullOrEmpty()
}

/**
 * The text with its first character upper-cased, e.g. "game" gives "Game".
 */
fun String.toFirstUpperCase(): String {
    if (isEmpty()) return this
    return substring(0, 1).uppercase(Locale.ROOT) + substring(1)
}

/**
 * An intent for [action], limited to this app, carrying the pairs as extras.
 */
fun Context?.createBroadcastIntent(action: String?, vararg pair: Pair<String, Any>?): Intent {
    val intent = Intent(action)
    this?.let { intent.setPackage(it.packageName) }
    val extras = pair.filterNotNull()
    if (extras.isNotEmpty()) {
        intent.putExtras(bundleOf(*extras.toTypedArray()))
    }
    return intent
}

/**
 * Starts activity T from a Context or a Fragment, with the pairs as extras. A context that is not
 * an activity starts it in a new task; anything else (or a detached fragment) starts nothing.
 */
inline fun <reified T : Activity> startActivityK(from: Any?, vararg pairs: Pair<String, Any?>) {
    val context: Context = when (from) {
        is Context -> from
        is Fragment -> from.context ?: return
        else -> return
    }
    val intent = Intent(context, T::class.java)
    if (pairs.isNotEmpty()) {
        intent.putExtras(bundleOf(*pairs))
    }
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    when (from) {
        is Fragment -> from.startActivity(intent)
        else -> context.startActivity(intent)
    }
}
