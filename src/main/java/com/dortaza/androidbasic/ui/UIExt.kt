/*
 * Logs out by starting BaseApplication.loginClass in a new task with the old task cleared, so back
 * cannot return to earlier screens. The Fragment variant delegates to its host activity and does
 * nothing while detached.
 */
package com.dortaza.androidbasic.ui

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.dortaza.androidbasic.BaseApplication

fun Context.logout() {
    val intent = Intent(this, BaseApplication.loginClass)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun Fragment.logout() {
    activity?.logout()
}
