/*
 * Lists stored punch-out records with their checkpoint name and time. Each row shows either an
 * uploaded mark or an upload button, chosen by whetherSurfing, and taps on the upload button go to
 * the child-click listener.
 */
package cn.ixvoro.ixvaren.adapter.punchout

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.PunchOutRecordEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PunchOutRecordAdapter : BaseQuickAdapter<PunchOutRecordEntity, BaseViewHolder>(
    R.layout.item_cp_punch_out_record
) {
    init {
        addChildClickViewIds(
            R.id.btnUpload,
        )
    }

    override fun convert(holder: BaseViewHolder, item: PunchOutRecordEntity) {
        holder.setText(R.id.txtCPName, item.cpName)
        holder.setText(R.id.txtPunchOutTime, item.cpTime)
        // whetherSurfing 1 shows only the uploaded mark and 0 shows only the upload button; any
        // other value shows both.
        holder.setGone(R.id.imgUploaded, item.whetherSurfing == 0)
        holder.setGone(R.id.btnUpload, item.whetherSurfing == 1)
    }
}
