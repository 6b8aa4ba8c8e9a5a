package cn.ixvoro.ixvaren.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * Vertical wheel picker for a RecyclerView: the item in the middle is the picked one, the list
 * snaps an item to the middle when scrolling stops, and items shrink and fade with their distance
 * from the middle. The list is padded by half its height less half an item, so the first and the
 * last item can reach the middle too.
 */
class PickerLayoutManager private constructor(context: Context) :
    LinearLayoutManager(context, VERTICAL, false) {

    interface OnPickerListener {
        /**
         * Scrolling stopped with the item at position in the middle.
         */
        fun onPicked(recyclerView: RecyclerView, position: Int)
    }

    private val snapHelper = LinearSnapHelper()
    private var recyclerView: RecyclerView? = null
    private var listener: OnPickerListener? = null

    /** Adapter position of the item in the middle, 0 when nothing is laid out. */
    val pickedPosition: Int
        get() = snapHelper.findSnapView(this)?.let { getPosition(it) } ?: 0

    fun setOnPickerListener(listener: OnPickerListener?) {
        this.listener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        view.clipToPadding = false
        snapHelper.attachToRecyclerView(view)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        snapHelper.attachToRecyclerView(null)
        recyclerView = null
    }

    /**
     * Puts the item in the middle.
     */
    override fun scrollToPosition(position: Int) {
        scrollToPositionWithOffset(position, 0)
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        val rv = recyclerView
        val child = if (childCount > 0) getChildAt(0) else null
        if (rv != null && child != null) {
            val pad = ((rv.height - getDecoratedMeasuredHeight(child)) / 2).coerceAtLeast(0)
            if (rv.paddingTop != pad || rv.paddingBottom != pad) {
                rv.post { rv.setPadding(rv.paddingLeft, pad, rv.paddingRight, pad) }
            }
        }
        applyScale()
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        applyScale()
        return scrolled
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val rv = recyclerView ?: return
            if (childCount > 0) listener?.onPicked(rv, pickedPosition)
        }
    }

    /**
     * Item scale and alpha fall linearly from 1 in the middle to MIN_SCALE and MIN_ALPHA half a
     * list height away.
     */
    private fun applyScale() {
        val middle = height / 2f
        if (middle <= 0f) return
        for (i in 0 until childCount) {
            val child: View = getChildAt(i) ?: continue
            val childMiddle = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
            val ratio = min(1f, abs(middle - childMiddle) / middle)
            val scale = 1f - (1f - MIN_SCALE) * ratio
            child.scaleX = scale
            child.scaleY = scale
            child.alpha = 1f - (1f - MIN_ALPHA) * ratio
        }
    }

    class Builder(private val context: Context) {
        fun build(): PickerLayoutManager = PickerLayoutManager(context)
    }

    companion object {
        private const val MIN_SCALE = 0.7f
        private const val MIN_ALPHA = 0.4f
    }
}
