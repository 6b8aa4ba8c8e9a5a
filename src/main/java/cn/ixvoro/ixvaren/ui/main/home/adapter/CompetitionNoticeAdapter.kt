/*
 * Binds notice rows showing the game name, an unread marker and a divider hidden on the last row.
 */
package cn.ixvoro.ixvaren.ui.main.home.adapter

import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.CompetitionNoticeEntity.NoticeBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CompetitionNoticeAdapter : BaseQuickAdapter<NoticeBox, BaseViewHolder>(R.layout.item_competition_notice, null) {

    override fun convert(holder: BaseViewHolder, item: NoticeBox) {
        holder.getView<TextView>(R.id.contentText).text = item.game_name
        // setVisible hides with INVISIBLE rather than GONE, so the row keeps the marker's space
        // whether or not it is unread.
        holder.setVisible(R.id.statusImageView, item.unread)
        holder.setGone(R.id.viewDivider, holder.layoutPosition == data.size - 1)
    }
}
