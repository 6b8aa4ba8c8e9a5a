/*
 * Shows time spans grouped under date headers. Header rows use the first layout and show the
 * entity's name as the date, and item rows use the second layout.
 */
package cn.ixvoro.ixvaren.adapter.photo

import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.model.photo.TimeSpanSectionEntity
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TimeAxisSelectAdapter :
    BaseSectionQuickAdapter<TimeSpanSectionEntity, BaseViewHolder>(
        R.layout.item_time_span_select_header,
        R.layout.item_time_span_select
    ) {
    override fun convert(holder: BaseViewHolder, item: TimeSpanSectionEntity) {
        val txtTimeSpan = holder.getView<TextView>(R.id.txtTimeSpan)
        txtTimeSpan.text = item.name
        // The span's selected state comes from isSelected, so changing the choice requires
        // updating the entity and rebinding.
        txtTimeSpan.isSelected = item.isSelected
    }

    override fun convertHeader(helper: BaseViewHolder, item: TimeSpanSectionEntity) {
        helper.setText(R.id.txtTimeAxisDate, item.name)
    }
}
