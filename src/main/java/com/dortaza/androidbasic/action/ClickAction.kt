/*
 * Lets any class that can look up views by id use one click listener, itself by default, for many
 * views given either as ids or as view objects.
 */
package com.dortaza.androidbasic.action

import android.view.View
import androidx.annotation.IdRes

/**
 * 点击事件意图: one listener (this) for many views.
 */
interface ClickAction : View.OnClickListener {

    fun <V : View> findViewById(@IdRes id: Int): V?

    fun setOnClickListener(@IdRes vararg ids: Int) {
        setOnClickListener(this, *ids)
    }

    /**
     * Ids that are not found are skipped.
     */
    fun setOnClickListener(listener: View.OnClickListener?, @IdRes vararg ids: Int) {
        for (id in ids) {
            findViewById<View>(id)?.setOnClickListener(listener)
        }
    }

    fun setOnClickListener(vararg views: View?) {
        setOnClickListener(this, *views)
    }

    fun setOnClickListener(listener: View.OnClickListener?, vararg views: View?) {
        for (view in views) {
            view?.setOnClickListener(listener)
        }
    }

    /**
     * Empty here, so views registered through the overloads without a listener argument do nothing
     * on click until the implementing class overrides this.
     */
    override fun onClick(v: View) {
        // 默认不实现，让子类实现
    }
}
