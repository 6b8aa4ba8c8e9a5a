/*
 * Binds each RecentMatch to a name and a status label, restyling both on every bind from
 * isSelected and isUnderway so a reused row never keeps another match's look.
 */
package cn.ixvoro.ixvaren.adapter

import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.RecentMatch

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RecentMatchAdapter : BaseQuickAdapter<RecentMatch, BaseViewHolder>(R.layout.item_pop_recent_match){
    override fun convert(holder: BaseViewHolder, item: RecentMatch) {
        val matchName = holder.getView<TextView>(R.id.txtRecentMatchName)
        matchName.text = item.name
        matchName.setTextAppearance(if (item.isSelected) R.style.RecentMatchStatusSelected else  R.style.RecentMatchStatusOther)
        val matchStatus = holder.getView<TextView>(R.id.txtMatchStatus)
        // Status text comes from getStatusStr, and the background only tells underway apart from
        // everything else.
        matchStatus.text = item.getStatusStr()
        matchStatus.setBackgroundResource(if (item.isUnderway()) R.drawable.txt_recent_match_underway else R.drawable.txt_recent_match_other)
    }
}
