package cn.brimetec.chat.kit

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Centres each item of a grid in its column: the room a column has beyond the item's width is
 * split between its left and right.
 */
class CenterItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val parentWidth = if (parent.width > 0) parent.width else parent.measuredWidth
        val columnWidth = (parentWidth - parent.paddingLeft - parent.paddingRight) / layoutManager.spanCount
        val itemWidth = if (view.layoutParams.width > 0) {
            view.layoutParams.width
        } else {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            view.measuredWidth
        }
        val space = columnWidth - itemWidth
        if (space > 0) {
            outRect.left = space / 2
            outRect.right = space - space / 2
        }
    }
}
