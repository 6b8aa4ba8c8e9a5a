/*
 * A code or password field drawn as a row of square boxes, with one character centred in each. The
 * box count comes from android:maxLength, or is 6. A length filter caps the text at that count. A
 * text watcher reports each change to the listener, and reports completion when the count is
 * reached. onDraw replaces the normal text drawing with the box row, which is sized to fit both
 * the width and the height.
 */
package com.example.playlive.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 支付密码输入框: a fixed number of boxes (6, or android:maxLength of the layout), one character
 * drawn in each. The listener hears every change with the current length, and completion once the
 * last box is filled.
 */
class CodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnTextInputListener {
        fun onTextInputChanged(password: String?, count: Int)

        fun onTextInputCompleted(password: String?)
    }

    private val density = resources.displayMetrics.density
    /**
     * The value is read from the android namespace. It is 6 when no attributes are given or the
     * layout sets no maxLength.
     */
    private val maxLength = attrs?.getAttributeIntValue(ANDROID_NS, "maxLength", DEFAULT_LENGTH)
        ?: DEFAULT_LENGTH
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
        color = Color.parseColor("#CCCCCC")
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val box = RectF()
    private var listener: OnTextInputListener? = null

    init {
        // The text never exceeds the box count, so it can reach the completion length only by
        // filling the last box.
        filters = arrayOf(InputFilter.LengthFilter(maxLength))
        isCursorVisible = false
        // No background is drawn, so only the boxes frame the input.
        background = null
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                listener?.onTextInputChanged(text, text.length)
                // Completion fires each time the length reaches maxLength. Deleting a character
                // and typing it again fires completion again.
                if (text.length == maxLength) {
                    listener?.onTextInputCompleted(text)
                }
            }
        })
    }

    fun setOnTextInputListener(listener: OnTextInputListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        // The text is drawn box by box instead of as one line.
        val gap = 8 * density
        val contentWidth = (width - paddingLeft - paddingRight).toFloat()
        // The box side is the smaller of the width share and the content height. For example, with
        // a content width of 360 px, density 2 (gap 16 px) and 6 boxes, (360 - 80) / 6 ≈ 46.7,
        // which is used when the height is at least that.
        val size = minOf(
            (contentWidth - gap * (maxLength - 1)) / maxLength,
            (height - paddingTop - paddingBottom).toFloat()
        )
        // This offset centres the row of boxes and gaps within the padded width.
        val left = paddingLeft + (contentWidth - (size * maxLength + gap * (maxLength - 1))) / 2
        // Boxes are centred on the full view height, not the padded height.
        val top = (height - size) / 2
        val chars: CharSequence = text ?: ""
        textPaint.color = currentTextColor
        textPaint.textSize = textSize
        val fm = textPaint.fontMetrics
        for (i in 0 until maxLength) {
            val x = left + i * (size + gap)
            box.set(x, top, x + size, top + size)
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint)
            if (i < chars.length) {
                // Ascent is negative and descent positive, so taking away their mean centres the
                // glyph vertically in the box.
                val baseline = box.centerY() - (fm.ascent + fm.descent) / 2
                canvas.drawText(chars[i].toString(), box.centerX(), baseline, textPaint)
            }
        }
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
        const val DEFAULT_LENGTH = 6
    }
}
