package cn.ixvoro.ixvaren.ui.main.home.adapter

import android.view.View
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.MsgBox
import cn.ixvoro.ixvaren.utils.LeftSlideView
import cn.ixvoro.ixvaren.utils.LeftSlideView.IonSlidingButtonListener
import cn.ixvoro.ixvaren.utils.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Message rows of the reminder list. Rows slide left to show a delete button; at most one row is
 * open, and it closes before another is touched.
 */
class TiXingAdapter(private val mIDeleteBtnClickListener: IonSlidingViewClickListener) : BaseQuickAdapter<MsgBox, BaseViewHolder>(R.layout.item_tixing_list_slide, null), IonSlidingButtonListener {

    private var mMenu: LeftSlideView? = null

    override fun convert(holder: BaseViewHolder, item: MsgBox) {
        (holder.getView<View>(R.id.item_iy) as LeftSlideView).setSlidingButtonListener(this)
        val layoutContentItem = holder.getView<View>(R.id.layoutContentItem)
        // The content fills the screen width, so tv_delete stays off-screen until the row slides.
        layoutContentItem.layoutParams.width = Utils.getScreenWidth(context)
        // While a menu is open, a tap only closes it.
        layoutContentItem.setOnClickListener { view ->
            if (menuIsOpen()) {
                closeMenu()
            } else {
                mIDeleteBtnClickListener.onItemClick(view, holder.layoutPosition)
            }
        }
        holder.getView<View>(R.id.tv_delete).setOnClickListener { v -> mIDeleteBtnClickListener.onDeleteBtnCilck(v, holder.layoutPosition) }

        holder.getView<TextView>(R.id.titleText).text = item.title
        holder.getView<TextView>(R.id.txtMsgTime).text = item.time
        holder.getView<TextView>(R.id.contentText).text = item.content
        // count marks a received, unread message.
        holder.setGone(R.id.statusImageView, item.count <= 0)

        // The last row has no divider.
        holder.setGone(R.id.viewDivider, holder.layoutPosition == data.size - 1)
    }

    override fun onMenuIsOpen(view: View?) {
        mMenu = view as LeftSlideView
    }

    override fun onDownOrMove(leftSlideView: LeftSlideView?) {
        if (menuIsOpen()) {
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
        return mMenu != null
    }

    interface IonSlidingViewClickListener {
        fun onItemClick(view: View?, position: Int)
        fun onDeleteBtnCilck(view: View?, position: Int)
    }
}
