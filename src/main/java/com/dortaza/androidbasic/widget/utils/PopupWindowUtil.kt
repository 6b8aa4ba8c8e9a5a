/*
 * Builds PopupWindows that take focus and close when touched outside, and dims the hosting
 * Activity's window while one is on screen. showPopupWindow drops the window alpha to 0.5 before
 * showing, and both the dismiss listener set at creation and dismissPopupWindow put it back to
 * 1.0, so a popup shown this way should come from initPopupWindow or dimming stays after an
 * outside touch or back press. Only an Activity context is dimmed; any other or null context
 * leaves the window as it is.
 */
package com.dortaza.androidbasic.widget.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * PopupWindow 的工具方法
 */
object PopupWindowUtil {

    fun initPopupWindow(
        view: View?, activity: Context?,
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        dismissEvent: (() -> Unit)? = null
    ): PopupWindow {
        // 构造参数依次为宽、高，这里依次传入 width、height
        val popupWindow = PopupWindow(view, width, height)
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        // A non-null background lets outside touches and the back key dismiss the popup on older
        // Android releases.
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        // Runs on every kind of dismissal, so the window is undimmed before the caller's callback
        // runs.
        popupWindow.setOnDismissListener {
            backgroundAlpha(activity, 1.0f)
            dismissEvent?.invoke()
        }
        return popupWindow
    }

    fun initPopupWindow(
        view: View?, activity: Context?,
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        backgroundDark: Boolean = true, dismissEvent: (() -> Unit)? = null
    ): PopupWindow {
        // 构造参数依次为宽、高，这里依次传入 width、height
        val popupWindow = PopupWindow(view, width, height)
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.setOnDismissListener {
            backgroundAlpha(activity, 1.0f)
            dismissEvent?.invoke()
        }
        return popupWindow
    }

    fun showPopupWindow(
        popupWindow: PopupWindow,
        parentView: View?,
        activity: Context?,
        gravity: Int = Gravity.TOP
    ) {
        backgroundAlpha(activity, 0.5f)
        popupWindow.showAtLocation(parentView, gravity, 0, 0)
    }

    /**
     * dismiss() already fires the listener from initPopupWindow; the explicit reset also covers
     * popups built without that listener.
     */
    fun dismissPopupWindow(popupWindow: PopupWindow, activity: Context?) {
        popupWindow.dismiss()
        backgroundAlpha(activity, 1.0f)
    }

    /**
     * The attributes object is written back because changing the alpha field alone does not reach
     * the window manager.
     */
    fun backgroundAlpha(context: Context?, bgAlpha: Float) {
        if (context is Activity) {
            val lp: WindowManager.LayoutParams = context.window.attributes
            lp.alpha = bgAlpha
            context.window.attributes = lp
        }
    }
}
