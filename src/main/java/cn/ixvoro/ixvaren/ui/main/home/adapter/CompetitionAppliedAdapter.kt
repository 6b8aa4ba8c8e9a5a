/*
 * Binds CompetitionAppliedEntity rows that slide left to reveal a delete button. The adapter is
 * also the sliding listener for every row's LeftSlideView and tracks which row's menu is open in
 * mMenu. Touching a different row closes the open menu. Tapping any row while a menu is open only
 * closes it; otherwise the tap or delete press goes to the listener passed in.
 */
package cn.ixvoro.ixvaren.ui.main.home.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.CompetitionAppliedEntity
import cn.ixvoro.ixvaren.utils.LeftSlideView
import cn.ixvoro.ixvaren.utils.LeftSlideView.IonSlidingButtonListener
import cn.ixvoro.ixvaren.utils.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CompetitionAppliedAdapter(private val mIDeleteBtnClickListener: IonSlidingViewClickListener) : BaseQuickAdapter<CompetitionAppliedEntity, BaseViewHolder>(R.layout.item_competition_notify_list_slide, null), IonSlidingButtonListener {

    /**
     * The row whose menu is open, or null when none is; at most one is tracked.
     */
    private var mMenu: LeftSlideView? = null

    override fun convert(holder: BaseViewHolder, item: CompetitionAppliedEntity) {
        (holder.getView<View>(R.id.item_iy) as LeftSlideView).setSlidingButtonListener(this)
        val layoutContentItem = holder.getView<RelativeLayout>(R.id.layoutContentItem)
        // The content is sized to the full screen width, so anything else in the slide view lies
        // past the visible edge until the row is slid.
        layoutContentItem.layoutParams.width = Utils.getScreenWidth(context)
        layoutContentItem.setOnClickListener { view ->
            if (menuIsOpen()) {
                closeMenu()
            } else {
                // layoutPosition is read at click time, not bind time, so it matches the row's
                // current place in the list.
                mIDeleteBtnClickListener.onItemClick(view, holder.layoutPosition)
            }
        }
        holder.getView<View>(R.id.tv_delete).setOnClickListener { v -> mIDeleteBtnClickListener.onDeleteBtnCilck(v, holder.layoutPosition) }

        holder.getView<TextView>(R.id.titleText).text = item.title
        holder.getView<TextView>(R.id.txtMsgTime).text = item.created_at
        holder.getView<TextView>(R.id.contentText).text = item.content
        // A read_status of 1 hides the unread marker; any other value shows it.
        holder.setGone(R.id.statusImageView, item.read_status == 1)

        // Hides the divider on the last row only. The check runs at bind time, so rows that are
        // not rebound keep their old state.
        holder.setGone(R.id.viewDivider, holder.layoutPosition == data.size - 1)
    }

    override fun onMenuIsOpen(view: View?) {
        mMenu = view as LeftSlideView
    }

    override fun onDownOrMove(leftSlideView: LeftSlideView?) {
        if (menuIsOpen()) {
            // The identity check keeps a touch on the open row itself from closing its own menu.
            if (mMenu !== leftSlideView) {
                closeMenu()
            }
        }
    }

    private fun closeMenu() {
        if (mMenu != null) {
            mMenu?.closeMenu()
            mMenu = null
        }
    }

    fun menuIsOpen(): Boolean {
        return if (mMenu != null) {
            true
        } else false
    }

    interface IonSlidingViewClickListener {
        fun onItemClick(view: View?, position: Int)
        fun onDeleteBtnCilck(view: View?, position: Int)
    }
}
