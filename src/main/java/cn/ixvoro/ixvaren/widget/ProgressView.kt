package cn.ixvoro.ixvaren.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Ring around a long-press button that fills while the button is held. draw takes the progress
 * from 0 to 90, where 90 closes the ring; 0 clears it. The ring starts at the top and runs
 * clockwise over an optional background ring.
 */
class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokeWidth = 4 * resources.displayMetrics.density

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@ProgressView.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@ProgressView.strokeWidth
    }

    private val oval = RectF()
    private var progress = 0f
    private var showBg = false

    fun draw(progress: Float) {
        this.progress = progress.coerceIn(0f, MAX_PROGRESS)
        invalidate()
    }

    /**
     * Ring colour from a colour resource.
     */
    fun setPaintColor(@ColorRes colorRes: Int) {
        progressPaint.color = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    /**
     * Ring colour from text such as "#C6D6EA".
     */
    fun setPaintStringColor(color: String) {
        progressPaint.color = Color.parseColor(color)
        invalidate()
    }

    /**
     * Draws a full background ring in the colour given as text, e.g. "#32384E".
     */
    fun drawBgArc(color: String) {
        bgPaint.color = Color.parseColor(color)
        showBg = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidth / 2
        oval.set(paddingLeft + half, paddingTop + half, width - paddingRight - half, height - paddingBottom - half)
        if (showBg) canvas.drawArc(oval, 0f, 360f, false, bgPaint)
        if (progress > 0f) canvas.drawArc(oval, -90f, progress / MAX_PROGRESS * 360f, false, progressPaint)
    }

    companion object {
        const val MAX_PROGRESS = 90f
    }
}
