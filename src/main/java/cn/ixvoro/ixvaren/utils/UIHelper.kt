package cn.ixvoro.ixvaren.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

/**
 * Resource and view helpers that work from the application context.
 */
object UIHelper {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * dp to whole pixels, rounded to the nearest pixel: 10 dp at density 2.0 gives 20.
     */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int {
        val density = (context ?: Utils.getApp()).resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(Utils.getApp(), id)

    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: Any?): String =
        if (args.isEmpty()) Utils.getApp().getString(id) else Utils.getApp().getString(id, *args)

    @JvmStatic
    fun getPackageName(): String = Utils.getApp().packageName

    /**
     * Runs the task on the main thread after delay milliseconds.
     */
    @JvmStatic
    fun postTaskDelay(task: Runnable, delay: Int) {
        mainHandler.postDelayed(task, delay.toLong())
    }

    /**
     * Shows the drawable at its own size before the text; null removes it. The other compound
     * drawables are kept.
     */
    @JvmStatic
    fun setLeftDrawable(textView: TextView, drawable: Drawable?) {
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val current = textView.compoundDrawables
        textView.setCompoundDrawables(drawable, current[1], current[2], current[3])
    }

    /**
     * Shows the drawable resource after the text; null removes it. The other compound drawables
     * are kept.
     */
    @JvmStatic
    fun setRightDrawable(textView: TextView, @DrawableRes resId: Int?) {
        val drawable = resId?.let { ContextCompat.getDrawable(textView.context, it) }
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val current = textView.compoundDrawables
        textView.setCompoundDrawables(current[0], current[1], drawable, current[3])
    }
}
