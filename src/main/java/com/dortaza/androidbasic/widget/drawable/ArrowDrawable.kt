/*
 * Draws a filled bubble: a rounded rectangle inset by the arrow height on one side, plus a
 * triangle whose tip reaches the bounds edge on that side. The Builder collects colour, side,
 * position, sizes and offsets. build passes the Builder itself to the drawable, and buildPath
 * reads its fields again on each bounds change. draw only fills the prebuilt path, and getPadding
 * keeps content off the arrow's side.
 */
package com.dortaza.androidbasic.widget.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import kotlin.math.max
import kotlin.math.min

/**
 * 带箭头的背景: a rounded bubble with a triangular arrow on one side
 * ([Builder.setArrowOrientation]: TOP, BOTTOM, LEFT or RIGHT) placed at the start, centre or end
 * of that side ([Builder.setArrowGravity]) and moved by the offsets.
 */
class ArrowDrawable private constructor(private val builder: Builder) : Drawable() {

    /**
     * The colour is copied once here, so setBackgroundColor called after build never reaches this
     * paint.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = builder.backgroundColor
    }
    /**
     * Reset and refilled on each bounds change; until the first one it is empty, so nothing is
     * drawn.
     */
    private val path = Path()
    private val bodyRect = RectF()

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        buildPath(bounds)
    }

    private fun buildPath(bounds: Rect) {
        path.reset()
        val arrowHeight = builder.arrowHeight.toFloat()
        // Equal to the arrow height, so the base spans twice the height: a 6 px arrow has a 12 px
        // base.
        val halfArrow = builder.arrowHeight.toFloat()
        bodyRect.set(bounds)
        // Any other orientation leaves the body at full bounds and adds no arrow points.
        when (builder.arrowOrientation) {
            Gravity.TOP -> bodyRect.top += arrowHeight
            Gravity.BOTTOM -> bodyRect.bottom -= arrowHeight
            Gravity.LEFT -> bodyRect.left += arrowHeight
            Gravity.RIGHT -> bodyRect.right -= arrowHeight
        }
        val radius = builder.radius.toFloat()
        path.addRoundRect(bodyRect, radius, radius, Path.Direction.CW)

        val horizontal = builder.arrowOrientation == Gravity.TOP || builder.arrowOrientation == Gravity.BOTTOM
        val start = if (horizontal) bodyRect.left else bodyRect.top
        val end = if (horizontal) bodyRect.right else bodyRect.bottom
        var centre = when (builder.arrowGravity) {
            // Keeps the base off the rounded corner: start 0, radius 12 and an 18 px arrow give
            // centre 30 and a base from 12 to 48.
            Gravity.START, Gravity.LEFT, Gravity.TOP -> start + radius + halfArrow
            Gravity.END, Gravity.RIGHT, Gravity.BOTTOM -> end - radius - halfArrow
            else -> (start + end) / 2f
        }
        // Only the offset along the arrow's edge applies.
        centre += if (horizontal) builder.arrowOffsetX else builder.arrowOffsetY
        // Keeps the base on the body edge: on a 200 px edge with an 18 px arrow, the centre stays
        // within 18..182.
        centre = min(max(centre, start + halfArrow), end - halfArrow)

        val arrow = Path()
        when (builder.arrowOrientation) {
            Gravity.TOP -> {
                arrow.moveTo(centre - halfArrow, bodyRect.top)
                // With bounds 0,0,200,100, an 18 px arrow and centre gravity, the triangle is
                // (82,18), (100,0), (118,18).
                arrow.lineTo(centre, bounds.top.toFloat())
                arrow.lineTo(centre + halfArrow, bodyRect.top)
            }
            Gravity.BOTTOM -> {
                arrow.moveTo(centre - halfArrow, bodyRect.bottom)
                arrow.lineTo(centre, bounds.bottom.toFloat())
                arrow.lineTo(centre + halfArrow, bodyRect.bottom)
            }
            Gravity.LEFT -> {
                arrow.moveTo(bodyRect.left, centre - halfArrow)
                arrow.lineTo(bounds.left.toFloat(), centre)
                arrow.lineTo(bodyRect.left, centre + halfArrow)
            }
            Gravity.RIGHT -> {
                arrow.moveTo(bodyRect.right, centre - halfArrow)
                arrow.lineTo(bounds.right.toFloat(), centre)
                arrow.lineTo(bodyRect.right, centre + halfArrow)
            }
        }
        arrow.close()
        path.addPath(arrow)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Room for the arrow, so the view's content stays inside the bubble.
     */
    override fun getPadding(padding: Rect): Boolean {
        // Cleared first because the caller's Rect may hold old values; only the arrow's side gets
        // padding.
        padding.set(0, 0, 0, 0)
        when (builder.arrowOrientation) {
            Gravity.TOP -> padding.top = builder.arrowHeight
            Gravity.BOTTOM -> padding.bottom = builder.arrowHeight
            Gravity.LEFT -> padding.left = builder.arrowHeight
            Gravity.RIGHT -> padding.right = builder.arrowHeight
        }
        return true
    }

    class Builder(context: Context) {
        /**
         * Default sizes are dp times this density, while the setters take pixels; for example,
         * density 3 gives an 18 px arrow and a 12 px radius.
         */
        private val density = context.resources.displayMetrics.density

        internal var backgroundColor = 0xFFFFFFFF.toInt()
        internal var arrowOrientation = Gravity.TOP
        internal var arrowGravity = Gravity.CENTER
        internal var arrowHeight = (6 * density).toInt()
        internal var radius = (4 * density).toInt()
        internal var arrowOffsetX = 0
        internal var arrowOffsetY = 0

        fun setBackgroundColor(color: Int): Builder {
            backgroundColor = color
            return this
        }

        /**
         * The side the arrow sits on: Gravity.TOP, BOTTOM, LEFT or RIGHT.
         */
        fun setArrowOrientation(orientation: Int): Builder {
            // Resolved left-to-right, so START becomes LEFT and END becomes RIGHT; only TOP,
            // BOTTOM, LEFT and RIGHT produce an arrow.
            arrowOrientation = Gravity.getAbsoluteGravity(orientation, View.LAYOUT_DIRECTION_LTR)
            return this
        }

        /**
         * Where on that side: Gravity.START/LEFT/TOP, CENTER or END/RIGHT/BOTTOM.
         */
        fun setArrowGravity(gravity: Int): Builder {
            arrowGravity = gravity
            return this
        }

        fun setArrowHeight(height: Int): Builder {
            arrowHeight = height
            return this
        }

        fun setRadius(radius: Int): Builder {
            this.radius = radius
            return this
        }

        /**
         * Moves the arrow along a top or bottom side, in pixels.
         */
        fun setArrowOffsetX(offset: Int): Builder {
            arrowOffsetX = offset
            return this
        }

        /**
         * Moves the arrow along a left or right side, in pixels.
         */
        fun setArrowOffsetY(offset: Int): Builder {
            arrowOffsetY = offset
            return this
        }

        /**
         * The drawable keeps this Builder, so later geometry setters take effect at its next
         * bounds change.
         */
        fun build(): ArrowDrawable = ArrowDrawable(this)

        /**
         * Sets the bubble as the view's background; a null view is ignored.
         */
        fun apply(view: View?) {
            // Each call builds a new drawable.
            view ?: return
            view.background = build()
        }
    }
}
