/*
 * Binds each MuBiaoEntity in the target list to one custom_taget_list_item row: the target text in
 * the run-data font, the unit, optional info text and the row's selected state. Text views with
 * nothing to show are hidden.
 */
package cn.ixvoro.ixvaren.ui.main.run

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.MuBiaoEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getResource

class CustomTagetAdapter : BaseQuickAdapter<MuBiaoEntity, BaseViewHolder>(R.layout.custom_taget_list_item) {

    /**
     * Loaded once per adapter and reused for every row.
     */
    private var runDataTypeface: Typeface = Typeface.createFromAsset(getResource().assets, "fonts/runData.ttf")

    override fun convert(holder: BaseViewHolder, item: MuBiaoEntity) {

        holder.getView<TextView>(R.id.name).typeface = runDataTypeface
        holder.getView<TextView>(R.id.name).setText(item.target)
        holder.getView<TextView>(R.id.time).setText(item.unit)
        // Both branches set visibility because rows are recycled; a row hidden for empty info
        // would otherwise stay hidden when reused for an item that has info.
        if (item.info.isNullOrEmpty()) {
            holder.getView<TextView>(R.id.content).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.content).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.content).text = item.info
        }

        if (item.unit.isNullOrEmpty()) {
            holder.getView<TextView>(R.id.time).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.time).visibility = View.VISIBLE
        }

        // Set on every bind, so a recycled row never keeps an earlier item's selection.
        holder.itemView.isSelected = item.isSelected;
    }
}
