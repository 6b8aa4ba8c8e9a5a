/*
 * Renders selectable options as labels and marks each TextView selected from the item's selected
 * flag, so the row's look can follow that state.
 */
package cn.ixvoro.ixvaren.ui.runGroup.adapter

import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.RunGroupCustomSetInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RunGroupCustomSetSelectAdapter : BaseQuickAdapter<RunGroupCustomSetInfo, BaseViewHolder>(R.layout.item_run_group_select_content) {

    override fun convert(holder: BaseViewHolder, item: RunGroupCustomSetInfo) {
        holder.setText(R.id.tvName,item.label)
        holder.getView<TextView>(R.id.tvName).isSelected = item.selected
    }
}
