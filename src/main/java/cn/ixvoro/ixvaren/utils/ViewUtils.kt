package cn.ixvoro.ixvaren.utils

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes

/**
 * Size and background helpers for views.
 */
object ViewUtils {

    /**
     * dp to whole pixels, rounded to the nearest pixel.
     */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = UIHelper.dp2px(context, dp)

    /**
     * Same as dp2px.
     */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = UIHelper.dp2px(context, dp)

    @JvmStatic
    fun setBackgroundRes(view: View, @DrawableRes resId: Int) {
        view.setBackgroundResource(resId)
    }
}
