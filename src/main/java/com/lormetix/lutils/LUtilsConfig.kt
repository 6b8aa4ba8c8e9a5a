package com.lormetix.lutils

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * The application context the utils work with: the one given to [init], otherwise the running
 * application.
 */
@SuppressLint("StaticFieldLeak")
object LUtilsConfig {

    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    val mContext: Context
        get() = appContext ?: Utils.getApp()

    val context: Context
        get() = mContext
}
