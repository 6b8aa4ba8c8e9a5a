/*
 * An edit field that shows a clear icon in the end compound-drawable slot while it has focus and
 * holds text. A tap on that icon empties the field. The field registers itself as both focus
 * listener and text watcher, and both paths call refreshClearIcon. A focus listener set by callers
 * is stored and called after the icon is refreshed, so it does not replace the internal one.
 */
package com.hjq.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * EditText with a clear button at its end: shown while the field has focus and text; a tap on it
 * empties the field.
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), View.OnFocusChangeListener, TextWatcher {

    /**
     * The icon is sized to 1.2 × the text size, at least 1 px. It is mutated so that setting its
     * bounds leaves other users of the same drawable unchanged.
     */
    private val clearDrawable: Drawable? =
        ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.mutate()?.also {
            val size = (textSize * 1.2f).toInt().coerceAtLeast(1)
            it.setBounds(0, 0, size, size)
        }

    private var focusListener: OnFocusChangeListener? = null

    init {
        // This uses super because the override below only stores the caller's listener.
        super.setOnFocusChangeListener(this)
        addTextChangedListener(this)
        setClearIconVisible(false)
    }

    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        focusListener = listener
    }

    private fun setClearIconVisible(visible: Boolean) {
        val drawables = compoundDrawablesRelative
        // The start, top and bottom drawables are kept, and only the end slot changes.
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (visible) clearDrawable else null, drawables[3])
    }

    private fun refreshClearIcon() {
        setClearIconVisible(isFocused && !text.isNullOrEmpty())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Index 2 is the end slot. It holds a drawable only while the clear icon is visible.
        val drawable = compoundDrawablesRelative[2]
        if (drawable != null && event.action == MotionEvent.ACTION_UP) {
            // In RTL the end is on the left, so the hit area runs from the left edge up to
            // paddingLeft plus the icon width. In LTR, with a width of 600, paddingEnd of 20 and
            // an icon of 40, a tap at x ≥ 540 hits the icon.
            val iconStart = if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                event.x <= paddingLeft + drawable.bounds.width()
            } else {
                event.x >= width - paddingEnd - drawable.bounds.width()
            }
            if (iconStart) {
                // Emptying the text triggers onTextChanged, which hides the icon.
                setText("")
                // Returning true consumes the release, so the base touch handling does not run for
                // it.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        refreshClearIcon()
        focusListener?.onFocusChange(view, hasFocus)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        refreshClearIcon()
    }

    override fun afterTextChanged(s: Editable?) {}
}
