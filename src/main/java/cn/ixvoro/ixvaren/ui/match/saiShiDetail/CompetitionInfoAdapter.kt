/*
 * Binds each competition info entry to a list row, showing its name as the row title and a divider
 * beneath every row except the last.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.CompetitionInfoEntity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CompetitionInfoAdapter :
    BaseQuickAdapter<CompetitionInfoEntity, BaseViewHolder>(R.layout.item_competition_info) {
    override fun convert(holder: BaseViewHolder, item: CompetitionInfoEntity) {
        holder.getView<TextView>(R.id.tvTitle).text = item.name
        // The divider is hidden only when the row position equals the last data index; with 4
        // entries the row at position 3 has none, while rows 0 to 2 keep theirs.
        holder.setGone(R.id.viewDivider, holder.layoutPosition == data.size - 1)
    }

}
