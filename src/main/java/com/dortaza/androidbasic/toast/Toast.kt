/*
 * Shows toasts through ToastUtils.showToast, taking either a nullable String or an Int as content
 * and turning the platform duration constant into ToastUtils.Duration. The shortToast, longToast
 * and receiver-extension helpers all end up in the two toast overloads. Null text shows nothing.
 */
package com.dortaza.androidbasic.toast

import android.widget.Toast

fun toast(content: String?, duration: Int = Toast.LENGTH_SHORT) {
    content?.let {
        // Only Toast.LENGTH_SHORT maps to SHORT. Any other Int, such as LENGTH_LONG or 7, falls to
        // LONG.
        when (duration) {
            Toast.LENGTH_SHORT -> {
                ToastUtils.showToast(content, ToastUtils.Duration.SHORT)
            }
            else -> {
                ToastUtils.showToast(content, ToastUtils.Duration.LONG)
            }
        }
    }
}

fun toast(content: Int, duration: Int = Toast.LENGTH_SHORT) {
    when (duration) {
        Toast.LENGTH_SHORT -> {
            ToastUtils.showToast(content, ToastUtils.Duration.SHORT)
        }
        else -> {
            ToastUtils.showToast(content, ToastUtils.Duration.LONG)
        }
    }
}

fun shortToast(content: String?) = toast(content, Toast.LENGTH_SHORT)

fun shortToast(content: Int) = toast(content, Toast.LENGTH_SHORT)

fun longToast(content: String?) = toast(content, Toast.LENGTH_LONG)

@JvmName("shortToastText")
fun String?.shortToast() = shortToast(this)

@JvmName("shortToastRes")
fun Int.shortToast() = shortToast(this)
