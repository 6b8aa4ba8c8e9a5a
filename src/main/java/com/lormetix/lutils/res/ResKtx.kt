package com.lormetix.lutils.res

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lormetix.lutils.LUtilsConfig

/**
 * Resource lookups from anywhere. The receiver (or the first argument) picks the context: a
 * Context itself (the application context for an activity not attached yet), an attached Fragment's context, a View's or a ViewHolder's context; anything
 * else uses the application context.
 */
private fun Any?.resolveContext(): Context {
    return when (this) {
        // An activity not attached yet (its field initialisers) has no base: the application's.
        is android.content.ContextWrapper -> if (baseContext == null) LUtilsConfig.context else this
        is Context -> this
        is Fragment -> context ?: LUtilsConfig.context
        is View -> context
        is RecyclerView.ViewHolder -> itemView.context
        else -> LUtilsConfig.context
    }
}

/** The application's resources. */
fun getResource(): Resources = LUtilsConfig.context.resources

@JvmName("getResourceOf")
fun getResource(any: Any?): Resources = any.resolveContext().resources

fun Any?.getResource(): Resources = resolveContext().resources

val Any?.resource: Resources
    @JvmName("resourceOf")
    get() = getResource()

fun getDimensionPixelSize(@DimenRes id: Int): Int = getResource().getDimensionPixelSize(id)

@JvmName("getDimensionPixelSizeOf")
fun getDimensionPixelSize(any: Any?, @DimenRes id: Int): Int = any.getResource().getDimensionPixelSize(id)

fun Any?.getDimensionPixelSize(@DimenRes id: Int): Int = getResource().getDimensionPixelSize(id)

/** The dimension in pixels, unrounded. */
fun getDimens(@DimenRes id: Int): Float = getResource().getDimension(id)

fun Any?.getDimens(@DimenRes id: Int): Float = getResource().getDimension(id)

fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(LUtilsConfig.context, id)

@JvmName("getDrawableOf")
fun getDrawable(any: Any?, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(any.resolveContext(), id)

fun Any?.getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(resolveContext(), id)

@ColorInt
fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(LUtilsConfig.context, id)

@ColorInt
@JvmName("getColorOf")
fun getColor(any: Any?, @ColorRes id: Int): Int = ContextCompat.getColor(any.resolveContext(), id)

@ColorInt
fun Any?.getColor(@ColorRes id: Int): Int = ContextCompat.getColor(resolveContext(), id)

/**
 * The drawable as a bitmap: a bitmap drawable's own bitmap, any other drawable drawn at its
 * intrinsic size (1 x 1 at least); null when there is no such drawable.
 */
fun Any?.getBitmap(@DrawableRes id: Int): Bitmap? {
    val drawable = getDrawable(id) ?: return null
    if (drawable is BitmapDrawable && drawable.bitmap != null) {
        return drawable.bitmap
    }
    val width = drawable.intrinsicWidth.coerceAtLeast(1)
    val height = drawable.intrinsicHeight.coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, width, height)
    drawable.draw(canvas)
    return bitmap
}
