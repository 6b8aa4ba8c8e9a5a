/*
 * Binds each CpLogEntity into an item_qr_point row showing checkpoint name, time, mileage and a
 * fixed status text.
 */
package cn.ixvoro.ixvaren.ui.match

import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.CpLogEntity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 二维码打卡记录
 */
class QrPointAdapter(var activity: FragmentActivity) :
    BaseQuickAdapter<CpLogEntity, BaseViewHolder>(R.layout.item_qr_point, null) {
    override fun convert(holder: BaseViewHolder, item: CpLogEntity) {
        holder.getView<TextView>(R.id.nameText).text = item.cp_name
        // Every row shows the "已上传" label, whatever the item holds.
        holder.getView<TextView>(R.id.status).text = "已上传"
        holder.getView<TextView>(R.id.qrTimeText).text = item.cp_time
        // A mileage of 5 is shown as "5km".
        holder.getView<TextView>(R.id.kilometreText).text = "${item.mileage}km"
    }

}
