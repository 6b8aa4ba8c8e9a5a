/*
 * A custom-drawn on/off switch: a pill-shaped track in the checked or unchecked colour, with a
 * white thumb at the right or left end. The starting state comes from android:checked. A click
 * calls toggle, which goes through setChecked, and setChecked redraws the switch and tells the
 * listener. The default size is 48 × 28 dp plus padding, and the track fills the padded area.
 */
package com.hjq.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

/**
 * 开关按钮: a rounded track with a round thumb; a click toggles it. android:checked sets the
 * starting state.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {

    private var checked = false
    private var listener: OnCheckedChangeListener? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trackRect = RectF()
    private val density = resources.displayMetrics.density

    var checkedColor: Int = Color.parseColor("#FF2A4D")
    var uncheckedColor: Int = Color.parseColor("#DDDDDD")

    init {
        val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.checked))
        // The state is false when the attribute is absent.
        checked = array.getBoolean(0, false)
        array.recycle()
        isClickable = true
        setOnClickListener { toggle() }
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // Setting the same state again does nothing, so the listener hears only real changes.
        if (this.checked == checked) return
        this.checked = checked
        invalidate()
        listener?.onCheckedChanged(this, checked)
    }

    override fun toggle() {
        // The property syntax calls setChecked, so a toggle redraws the switch and notifies the
        // listener too.
        isChecked = !checked
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize keeps the 48 dp default width under an unspecified spec, and lets an exact
        // or at-most spec size it instead. At density 2, that is 96 px plus horizontal padding.
        val width = resolveSize((48 * density).toInt() + paddingLeft + paddingRight, widthMeasureSpec)
        val height = resolveSize((28 * density).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        trackRect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )
        // A radius of half the height gives the track round ends.
        val radius = trackRect.height() / 2
        paint.color = if (checked) checkedColor else uncheckedColor
        canvas.drawRoundRect(trackRect, radius, radius, paint)
        val inset = 2 * density
        // The thumb sits 2 dp inside the track edge.
        val thumbRadius = radius - inset
        // The thumb centre is one radius in from either end. For a 96 × 56 track at 0 and density
        // 2, the radius is 28: checked gives cx = 68, unchecked gives cx = 28, and the thumb
        // radius is 24.
        val cx = if (checked) trackRect.right - radius else trackRect.left + radius
        paint.color = Color.WHITE
        canvas.drawCircle(cx, trackRect.centerY(), thumbRadius, paint)
    }

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(button: SwitchButton, checked: Boolean)
    }
}
