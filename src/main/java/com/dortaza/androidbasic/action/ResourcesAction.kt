/*
 * Gives implementers default methods for strings, drawables, colors and system services. All of
 * them resolve against the one myContext the implementer supplies.
 */
package com.dortaza.androidbasic.action

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 *
 * Resources 方法策略
 *
 */
interface ResourcesAction {

    /**
     * Every default method below reads from this context.
     */
    val myContext: Context


    fun getResources(): Resources {
        return myContext.resources
    }

    fun getString(@StringRes id: Int): String {
        return myContext.getString(id)
    }

    /**
     * The arguments are spread into Resources.getString for format substitution.
     */
    fun getString(@StringRes id: Int, vararg formatArgs: Any?): String {
        return getResources().getString(id, *formatArgs)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun getDrawable(@DrawableRes id: Int): Drawable? {
        // The nullable result from ContextCompat is passed through unchanged.
        return ContextCompat.getDrawable(myContext,id)
    }

    @ColorInt
    fun getColor(@ColorRes id: Int): Int {
        return ContextCompat.getColor(myContext,id)
    }

    /**
     * Returns null when the context offers no service of that class.
     */
    fun <S> getSystemService(serviceClass: Class<S>): S? {
        return ContextCompat.getSystemService(myContext,serviceClass)
    }

}
