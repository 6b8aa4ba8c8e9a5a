/*
 * Inflates empty_text_view into this FrameLayout and sets its TextView to an optional message with
 * an image above it.
 */
package com.dortaza.androidbasic.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dortaza.androidbasic.R

class EmptyTextView(
    mContext: Context,
    txt: String? = null,
    drawableResId: Int = -1,
    padding: Int = 0
) : FrameLayout(mContext) {
    private var drawableResId = drawableResId

    init {
        val rootView = View.inflate(mContext, R.layout.empty_text_view, this)
        val noDataText = rootView.findViewById<TextView>(R.id.txtNoData)
        if (!txt.isNullOrEmpty()) {
            noDataText.text = txt
        }
        // A drawableResId of -1 means none was given, so no_data_image is used.
        if (this.drawableResId == -1) {
            this.drawableResId = R.drawable.no_data_image
        }
        noDataText.compoundDrawablePadding = padding
        // The drawable goes in the top slot, so it sits above the text, with padding as the gap
        // between them.
        noDataText.setCompoundDrawablesWithIntrinsicBounds(0, this.drawableResId, 0, 0)
    }
}
