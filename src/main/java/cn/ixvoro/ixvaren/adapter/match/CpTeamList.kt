/*
 * Binds team checkpoint entries to rows of checkpoint name, time and time used, copying the three
 * string fields as they are.
 */
package cn.ixvoro.ixvaren.adapter.match

import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.TeamListBeanItemCp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CpTeamList :
    BaseQuickAdapter<TeamListBeanItemCp,BaseViewHolder>(R.layout.item_cp_list) {

    override fun convert(holder: BaseViewHolder, item: TeamListBeanItemCp) {
        // getViewOrNull skips a field whose view is missing from the layout instead of throwing.
        holder.getViewOrNull<TextView>(R.id.cp_name)?.text = item.cp_name
        // The field name is backquoted because when is a Kotlin keyword.
        holder.getViewOrNull<TextView>(R.id.cpTime)?.text = item.`when`
        holder.getViewOrNull<TextView>(R.id.time_used)?.text = item.time_used
    }


}
