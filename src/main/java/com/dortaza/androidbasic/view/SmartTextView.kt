package com.dortaza.androidbasic.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 智能显示的 TextView: gone while it has no text, visible as soon as it has some.
 */
class SmartTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        refreshVisibility()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        refreshVisibility()
    }

    private fun refreshVisibility() {
        // setText runs inside the super constructor, before anything of this class exists.
        val empty = text.isNullOrEmpty()
        if (empty && visibility != GONE) {
            visibility = GONE
        } else if (!empty && visibility != VISIBLE) {
            visibility = VISIBLE
        }
    }
}
