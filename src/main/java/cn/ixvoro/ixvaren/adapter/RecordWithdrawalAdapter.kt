/*
 * Binds each CashLog to a withdrawal record row of amount, date and status name.
 */
package cn.ixvoro.ixvaren.adapter

import android.widget.TextView

import cn.ixvoro.ixvaren.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.playlive.bean.CashLog

class RecordWithdrawalAdapter : BaseQuickAdapter<CashLog, BaseViewHolder>(R.layout.item_record_drawal){
    override fun convert(holder: BaseViewHolder, item: CashLog) {
        // The amount is shown as a minus sign joined to its text, e.g. 50 becomes "-50";
        // getViewOrNull skips any view the row lacks.
        holder.getViewOrNull<TextView>(R.id.txtPace)?.text = "-"+item.amount
        holder.getViewOrNull<TextView>(R.id.txtDate)?.text = item.created_at
        holder.getViewOrNull<TextView>(R.id.txtRecordState)?.text = item.status_name
    }
}
