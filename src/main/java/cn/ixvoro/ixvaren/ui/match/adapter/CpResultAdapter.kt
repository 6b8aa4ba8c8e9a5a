/*
 * Binds each Result to a row of item_run_data_family. Null name, time and used time show as empty
 * text, and the mileage has one decimal in the default locale, so 3.14 shows as 3.1.
 */
package cn.ixvoro.ixvaren.ui.match.adapter

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.Result
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CpResultAdapter : BaseQuickAdapter<Result, BaseViewHolder>(R.layout.item_run_data_family) {
    override fun convert(holder: BaseViewHolder, item: Result) {
        holder.setText(R.id.tv_cp_name, item.cp_name ?: "")
            .setText(R.id.tv_cp_time, item.`when` ?: "")
            .setText(R.id.tv_cp_used, item.time_used ?: "")
            .setText(R.id.tv_cp_mileage, java.lang.String.format("%.1f", item.cp_mileage))
    }
}
