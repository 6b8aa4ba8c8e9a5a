package cn.ixvoro.ixvaren.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame that draws a soft shadow with rounded corners behind its content. The content is
 * inset by the shadow size so the shadow shows around it.
 */
class ShadowContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val shadowRadius = 8 * density
    private val cornerRadius = 10 * density
    private val rect = RectF()

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        setShadowLayer(shadowRadius, 0f, 2 * density, Color.parseColor("#1A000000"))
    }

    init {
        setWillNotDraw(false)
        // Shadow layers on shapes need software drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val inset = shadowRadius.toInt()
        setPadding(paddingLeft + inset, paddingTop + inset, paddingRight + inset, paddingBottom + inset)
    }

    override fun dispatchDraw(canvas: Canvas) {
        rect.set(shadowRadius, shadowRadius, width - shadowRadius, height - shadowRadius)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint)
        super.dispatchDraw(canvas)
    }
}
