/*
 * Caps a RecyclerView's measured size. The init block reads the limits from the layout attributes.
 * onMeasure then rewrites each incoming measure spec through limit before RecyclerView measures,
 * so content-sized lists stop growing at the cap.
 */
package cn.brimetec.chat.kit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that grows with its items up to android:maxWidth / android:maxHeight and scrolls
 * beyond that.
 */
class MaxSizeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Int.MAX_VALUE means no limit, both here and when the attribute is absent.
     */
    private var maxWidth = Int.MAX_VALUE
    private var maxHeight = Int.MAX_VALUE

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxWidth, android.R.attr.maxHeight))
            maxWidth = a.getDimensionPixelSize(0, Int.MAX_VALUE)
            maxHeight = a.getDimensionPixelSize(1, Int.MAX_VALUE)
            a.recycle()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(limit(widthSpec, maxWidth), limit(heightSpec, maxHeight))
    }

    /**
     * For example, with a max of 500: AT_MOST 800 becomes AT_MOST 500, EXACTLY 300 stays EXACTLY
     * 300, and EXACTLY 900 becomes EXACTLY 500.
     */
    private fun limit(spec: Int, max: Int): Int {
        if (max == Int.MAX_VALUE) {
            return spec
        }
        val size = View.MeasureSpec.getSize(spec)
        return when (View.MeasureSpec.getMode(spec)) {
            // An unbounded spec becomes AT_MOST max, so the view can size to its items but no
            // larger.
            View.MeasureSpec.UNSPECIFIED -> View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST)
            else -> View.MeasureSpec.makeMeasureSpec(minOf(size, max), View.MeasureSpec.getMode(spec))
        }
    }
}
