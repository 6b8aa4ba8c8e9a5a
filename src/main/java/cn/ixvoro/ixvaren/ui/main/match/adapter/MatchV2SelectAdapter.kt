/*
 * Binds the match calendar filter list: header rows show the item's parentName and option rows
 * show its value. The library chooses convertHeader or convert for each item from the item's
 * header flag. The row's selected state comes straight from the item.
 */
package cn.ixvoro.ixvaren.ui.main.match.adapter

import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.SelectItem
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 赛事日历筛选：分组标题（地点、状态、类型）和各组的选项，选中项由 item 的 isSelected 决定
 */
class MatchV2SelectAdapter(data: MutableList<SelectItem>?) :
    BaseSectionQuickAdapter<SelectItem, BaseViewHolder>(
        R.layout.item_matchv2_select_header,
        R.layout.item_matchv2_select_content,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: SelectItem) {
        val tvName = holder.getView<TextView>(R.id.tvName)
        tvName.text = item.value
        // This is set on every bind, so a recycled row never keeps the selection of the item it
        // showed before.
        tvName.isSelected = item.isSelected
    }

    override fun convertHeader(helper: BaseViewHolder, item: SelectItem) {
        helper.setText(R.id.tvName, item.parentName)
    }
}
