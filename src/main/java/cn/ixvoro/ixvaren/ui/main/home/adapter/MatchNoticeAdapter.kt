/*
 * Binds notice rows with content, time, an unread dot and a link hint, all taken from the entity's
 * data. Tapping a row passes that data and the constructor's activity to NoticeJumpToClass.
 */
package cn.ixvoro.ixvaren.ui.main.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.model.match.MatchNoticeMultiEntity
import cn.ixvoro.ixvaren.utils.NoticeJumpToClass
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MatchNoticeAdapter(val activity:ComponentActivity): BaseMultiItemQuickAdapter<MatchNoticeMultiEntity, BaseViewHolder>(
    null) {
    init {
        addItemType(0, R.layout.item_match_notice_ordinary)
        // Clicks on the enter button go to the child click listener set by the caller, not to the
        // row click.
        addChildClickViewIds(R.id.btnMatchIdOfGroupEnter)
    }

    override fun convert(holder: BaseViewHolder, item: MatchNoticeMultiEntity) {
        holder.getView<TextView>(R.id.contentText).text = item.data.content
        holder.getView<TextView>(R.id.timeText).text = item.data.notice_at
        // Both branches set the visibility so that a recycled row never keeps an earlier row's
        // dot. Only a count of exactly "0" hides the dot.
        if (item.data.notice_count.equals("0")) {
            holder.getView<ImageView>(R.id.redDot).visibility = View.GONE
        } else {
            holder.getView<ImageView>(R.id.redDot).visibility = View.VISIBLE
        }
        // A null extra does not equal "none", so in that case the hint stays visible.
        if (item.data.extra?.link_type.equals("none")) {
            holder.getView<TextView>(R.id.dianjiText).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.dianjiText).visibility = View.VISIBLE
        }
        holder.itemView.setOnClickListener {
            NoticeJumpToClass().jumpToClass(activity, item.data)
        }
    }
}
