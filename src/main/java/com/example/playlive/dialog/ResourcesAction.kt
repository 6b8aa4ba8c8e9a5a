package com.example.playlive.dialog

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 *    desc   : 资源释义
 */
interface ResourcesAction {

    /**
     * 获取 Context 对象
     */
    fun getContext(): Context

    /**
     * 获取 Resources 对象
     */
    fun getResources(): Resources = getContext().resources

    /**
     * 获取 String
     */
    fun getString(@StringRes id: Int) = getContext().getString(id)

    /**
     * 获取资源文件内容
     */
    fun getString(id: Int, vararg formatArgs: Any) = getResources().getString(id, *formatArgs)

    /**
     * 获取 Drawable
     */
    fun getDrawable(@DrawableRes id: Int) = ContextCompat.getDrawable(getContext(), id)

    /**
     * 获取 color
     */
    fun getColor(@ColorRes id: Int) = ContextCompat.getColor(getContext(), id)

    /**
     * 获取 Service
     */
    fun <S> getSystemService(serviceClass: Class<S>): S = ContextCompat.getSystemService(getContext(), serviceClass)!!
}
