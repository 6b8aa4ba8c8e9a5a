/*
 * Binds each BaomingDetailEntity as a label and value row. BaseQuickAdapter calls convert once for
 * every row it shows.
 */
package cn.ixvoro.ixvaren.ui.wholeMatch

import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.BaomingDetailEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class InformationDetailAdapter(var activity: AppCompatActivity) :
    BaseQuickAdapter<BaomingDetailEntity, BaseViewHolder>(R.layout.information_detail_item) {
    override fun convert(holder: BaseViewHolder, item: BaomingDetailEntity) {
        holder.getView<TextView>(R.id.nameText).text = item.label
        holder.getView<TextView>(R.id.valueText).text = item.value
        // Only a value exactly equal to 审核不通过 gets the red colour. Every other value is set back
        // to black, because recycled holders would otherwise keep a previous row's colour.
        if (item.value == "审核不通过") {
            holder.getView<TextView>(R.id.valueText).setTextColor(Color.parseColor("#FF2A4D"))
        } else {
            holder.getView<TextView>(R.id.valueText).setTextColor(Color.parseColor("#000000"))
        }
    }
}
