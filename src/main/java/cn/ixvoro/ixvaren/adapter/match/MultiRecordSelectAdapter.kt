/*
 * Shows run records with a selection checkbox, a source icon and text, a distance in a bold asset
 * font, and a line joining time used, pace and calories. The font is loaded when the adapter
 * attaches to a RecyclerView, and convert applies it to every distance view. A divider is shown
 * under each row except the last.
 */
package cn.ixvoro.ixvaren.adapter.match

import android.graphics.Typeface
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.WatchRunRecordEntity
import cn.ixvoro.ixvaren.utils.StringUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeCheckBox

class MultiRecordSelectAdapter :
    BaseQuickAdapter<WatchRunRecordEntity, BaseViewHolder>(R.layout.item_multi_run_record_select) {

    /**
     * Stays null until onAttachedToRecyclerView runs. A null typeface gives the TextView its
     * default font.
     */
    private var typeface: Typeface? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        typeface = Typeface.createFromAsset(context.assets, "fonts/D-DIN-PRO-700-Bold.otf")
    }

    override fun convert(holder: BaseViewHolder, item: WatchRunRecordEntity) {
        // The checkbox reflects item.isSelected; toggling it here does not write back to the item.
        holder.getView<ShapeCheckBox>(R.id.checkBoxSelectRecord).isChecked = item.isSelected
        holder.setImageResource(R.id.imgSourceType, item.icoResId)
        val txtDistance = holder.getView<TextView>(R.id.txtDistance)
        txtDistance.typeface = typeface
        txtDistance.text = StringUtil.formatDistance(item.distance)
        holder.setText(R.id.txtSourceText, item.sourceText)
        // The values are separated by full-width spaces, and the calories get a kilocalorie
        // suffix.
        holder.setText(
            R.id.txtOtherValue,
            String.format(
                "%s\u3000 %s\u3000 %s大卡",
                item.time_used,
                item.pace,
                item.calories
            )
        )
        // With 3 items, positions 0 and 1 show the divider and position 2 hides it. Because
        // itemCount is read at bind time, rows bound earlier are not refreshed when items are
        // appended.
        holder.setVisible(R.id.viewDivider, holder.layoutPosition < itemCount - 1)
    }
}
