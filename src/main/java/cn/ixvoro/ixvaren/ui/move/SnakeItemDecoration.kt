/*
 * Draws the connector lines of a snake-shaped path behind RecyclerView grid items and gives every
 * item equal spacing. For each visible child it reads the decorated bounds from the layout manager
 * and looks up the ProgressClock at the child's layout position in mItems. It then draws
 * horizontal links within a row and vertical links at alternating row ends, so mItems must be in
 * the same order as the adapter's list.
 */
package cn.ixvoro.ixvaren.ui.move

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.ProgressClock

import com.lormetix.lutils.res.getColor

class SnakeItemDecoration(fragment: Fragment?, private val mItems: List<ProgressClock>) :
    RecyclerView.ItemDecoration() {
    private val mSpace: Int
    /**
     * Pixel lengths added before and after each link, so a line runs past the item edge into the
     * gap and into the neighbouring item.
     */
    private val leftDistance = 85
    private val rightDistance = 75
    private val mLinePaint: Paint

    init {
        // Without a fragment no resources can be read, so spacing falls back to 12 and stroke
        // width to 6f.
        mSpace = fragment?.resources?.getDimensionPixelOffset(R.dimen.space_margin) ?: 12
        val mLineWidth = fragment?.resources?.getDimensionPixelOffset(R.dimen.connector_width)
        mLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // 蛇形路径
        mLinePaint.strokeWidth = mLineWidth?.toFloat() ?: 6.0f
    }


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Sets all four insets to mSpace, so neighbouring items end up 2*mSpace apart.
        outRect[mSpace, mSpace, mSpace] = mSpace
    }

    /**
     * 绘制路径
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            //获取每个item子项的位置信息
            val left = layoutManager!!.getDecoratedLeft(view)
            val right = layoutManager.getDecoratedRight(view)
            val top = layoutManager.getDecoratedTop(view)
            val bottom = layoutManager.getDecoratedBottom(view)
            val centerX = left + (right - left) / 2
            // This is the vertical midpoint moved up 30 px; for example, top 100 and bottom 300
            // give 300 + (-200)/2 - 30 = 170.
            val centerY = bottom + (top - bottom) / 2 - 30
//Item的索引
            val index = parent.getChildViewHolder(view).getLayoutPosition()
            //最后一行补充view的number为"supplement",不添加线
            if (mItems[index].number !="supplement") {
                // 已达成用亮色线，否则用灰色线
                if (mItems[index].achieve!=null&& mItems[index].achieve==1) {
                    // Placeholder items numbered "supplement" get no lines; each drawn line takes
                    // the colour of the item it starts from.
                    mLinePaint.setColor(getColor(R.color.snake_line_color))
                } else {
                    mLinePaint.setColor(getColor(R.color.snake_line_color_gay))
                }
                // With COLUMN_CONT 5, a first-column item on an odd row (index 5, row 1) links
                // down to the next row; the index < size - 5 check leaves the last row without a
                // downward link.
                if (index % COLUMN_CONT == 0) {
                    //第一列（除了第一个）输出左边链接
                    if (index / COLUMN_CONT % 2 == 1 && index < mItems.size - COLUMN_CONT) {
                        c.drawLine(
                            centerX.toFloat(),
                            (bottom - mSpace - leftDistance).toFloat(),
                            centerX.toFloat(),
                            (bottom + mSpace + rightDistance).toFloat(),
                            mLinePaint
                        )
                    }
                }
                //最后一列输出右边链接
                else if (index % COLUMN_CONT == COLUMN_CONT - 1) {
                    // A last-column item on an even row (index 4, row 0) links down unless it is
                    // the final item.
                    if (index / COLUMN_CONT % 2 == 0 && index != mItems.size - 1) {
                        c.drawLine(
                            centerX.toFloat(),
                            (bottom - mSpace - leftDistance).toFloat(),
                            centerX.toFloat(),
                            (bottom + mSpace + rightDistance).toFloat(),
                            mLinePaint
                        )
                    }
                }
                // Every item except last-column items and the final item links right at centerY
                // into the next column.
                if ((index % COLUMN_CONT) != COLUMN_CONT - 1 && index != mItems.size - 1) {
                    c.drawLine(
                        (right - mSpace - leftDistance).toFloat(),
                        centerY.toFloat(),
                        (right + mSpace + rightDistance).toFloat(),
                        centerY.toFloat(),
                        mLinePaint
                    );
                }
            }
        }
    }

    companion object {
        /**
         * Must equal the grid span count, since rows and columns are derived as index / 5 and
         * index % 5.
         */
        private const val COLUMN_CONT = 5
    }
}
