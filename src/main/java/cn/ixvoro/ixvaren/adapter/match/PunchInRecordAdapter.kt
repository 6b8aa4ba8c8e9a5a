/*
 * Binds one day's punch-in records to rows showing pace, time used, distance in kilometres, step
 * count and upload time.
 */
package cn.ixvoro.ixvaren.adapter.match

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.OneDayPunchInRecordBean
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PunchInRecordAdapter :
    BaseQuickAdapter<OneDayPunchInRecordBean, BaseViewHolder>(R.layout.item_punch_in_record) {

    override fun convert(holder: BaseViewHolder, item: OneDayPunchInRecordBean) {
        // pace is converted to Double before formatting. A value that cannot be converted throws
        // during bind.
        holder.setText(R.id.txtPace, DateUtils.getPace(item.pace.toDouble()))
        holder.setText(R.id.txtTimeUsed, item.time_used)
        // distance is in metres; Utils.meterToKilometer produces the kilometre text.
        holder.setText(R.id.txtMileage, Utils.meterToKilometer(item.distance))
        holder.setText(R.id.txtStep, item.step.toString())
        holder.setText(R.id.txtUploadTime, String.format("上传时间：%s", item.created_at))
    }
}
