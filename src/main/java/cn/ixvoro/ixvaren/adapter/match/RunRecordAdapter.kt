/*
 * Binds run records to rows of distance in kilometres, time used and creation time. The view-path
 * button is registered for child clicks so the host can open that record's route.
 */
package cn.ixvoro.ixvaren.adapter.match

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.RunRecordBean
import cn.ixvoro.ixvaren.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RunRecordAdapter :
    BaseQuickAdapter<RunRecordBean,BaseViewHolder>(R.layout.item_run_record) {

    init {
        addChildClickViewIds(R.id.txtViewPath)
    }

    override fun convert(holder: BaseViewHolder, item: RunRecordBean) {
        holder.setText(R.id.txtDistance, Utils.meterToKilometer(item.distance))
        holder.setText(R.id.txtTimeUsed, String.format("用时：%s", item.time_used))
        holder.setText(R.id.txtRecordTime, item.created_at)
    }

}
