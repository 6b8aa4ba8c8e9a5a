/*
 * Sizes itself from the page count and draws a centred row of rounded dots. Two fields drive it:
 * count and current, which the two public setters change and onDraw reads. initIndicatorCount
 * requests a new layout because the content width depends on the count. changeIndicator only
 * redraws, since moving the selection keeps the width the same. onDraw centres the row in whatever
 * size the parent gave, so a view wider than its content still shows the dots in the middle.
 */
package cn.ixvoro.ixvaren.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Page dots under a banner or pager: one dot per page, the current one drawn longer and
 * opaque. initIndicatorCount sets the number of pages (and selects the first), changeIndicator
 * moves the selection. Positions outside the pages are ignored.
 */
class BannerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val dotSize = 6 * density
    private val selectedWidth = 14 * density
    private val gap = 5 * density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    private val normalColor: Int = Color.parseColor("#4DFFFFFF")
    private val selectedColor: Int = Color.WHITE

    private var count = 0
    private var current = 0

    fun initIndicatorCount(count: Int) {
        this.count = count.coerceAtLeast(0)
        current = 0
        requestLayout()
        invalidate()
    }

    fun changeIndicator(position: Int) {
        if (position !in 0 until count || position == current) return
        current = position
        invalidate()
    }

    /**
     * One long bar plus count − 1 dots and count − 1 gaps: 3 pages at density 2 give 28 + 24 + 20
     * = 72 px.
     */
    private fun contentWidth(): Float =
        if (count == 0) 0f else selectedWidth + (count - 1) * dotSize + (count - 1) * gap

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = resolveSize((contentWidth() + paddingLeft + paddingRight).toInt(), widthMeasureSpec)
        val h = resolveSize((dotSize + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count == 0) return
        var left = (width - contentWidth()) / 2f
        val top = (height - dotSize) / 2f
        for (i in 0 until count) {
            val w = if (i == current) selectedWidth else dotSize
            paint.color = if (i == current) selectedColor else normalColor
            rect.set(left, top, left + w, top + dotSize)
            // A corner radius of half the dot height makes round dots and a pill-shaped selected
            // bar.
            canvas.drawRoundRect(rect, dotSize / 2, dotSize / 2, paint)
            left += w + gap
        }
    }
}
