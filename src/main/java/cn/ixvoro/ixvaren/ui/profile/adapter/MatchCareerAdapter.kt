/*
 * Fills each match-career row with the match date, name, package and a time-used line.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.MatchCareerItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty

class MatchCareerAdapter : BaseQuickAdapter<MatchCareerItem, BaseViewHolder>(R.layout.item_match_career) {

    override fun convert(holder: BaseViewHolder, item: MatchCareerItem) {
        if (item.game_start.isNotNullOrEmpty()) {
            // Only the first ten characters of game_start are kept, so a non-empty value is
            // expected to be at least ten characters long.
            holder.setText(R.id.tvMatchDate, item.game_start?.subSequence(0, 10))
        } else {
            holder.setText(R.id.tvMatchDate, "")
        }
        holder.setText(R.id.tvMatchName, item.game_name)
        holder.setText(R.id.tvMatchType, item.package_name)
        holder.setText(R.id.tvMatchTime, "用时：${item.time_used}")
        // The time line is hidden when time_used is null or empty. This keeps the label, with no
        // value after it, off screen.
        if (item.time_used.isNullOrEmpty()) {
            holder.setGone(R.id.tvMatchTime, true)
        }else{
            holder.setGone(R.id.tvMatchTime, false)
        }
    }

}
