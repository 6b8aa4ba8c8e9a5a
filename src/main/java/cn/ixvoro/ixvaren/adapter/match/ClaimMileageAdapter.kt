/*
 * Shows a list of kilometre options and highlights one of them. Each string item is shown with a
 * "km" suffix. The highlighted position starts at 0, so the first row is marked until
 * setCenterIndex moves it. Every row is restyled on bind.
 */
package cn.ixvoro.ixvaren.adapter.match

import android.annotation.SuppressLint
import android.widget.TextView

import cn.ixvoro.ixvaren.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ClaimMileageAdapter :
    BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_claim_mileage) {

    /**
     * Adapter position of the highlighted row; compared directly against the bind position.
     */
    private var selectIndex: Int = 0

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.kilometreText, "${item}km")
    }

    /**
     * Rebinds every row, because both the old and the new highlighted rows need restyling.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setCenterIndex(index: Int) {
        this.selectIndex = index
        notifyDataSetChanged()
    }

    /**
     * super runs convert for the text first, then styling is layered on top.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position == selectIndex) {
            holder.itemView.setBackgroundResource(R.color.select_dialog_item)
            holder.setTextColor(R.id.kilometreText, context.getColor(R.color.rose_red))
            holder.getView<TextView>(R.id.kilometreText).paint.isFakeBoldText = true
        } else {
            // Recycled holders keep their old styling, so the plain branch must reset the
            // background, colour and bold flag.
            holder.itemView.setBackgroundResource(R.color.white)
            holder.setTextColor(R.id.kilometreText, context.getColor(R.color.run_to_stop_stroke))
            val paint = holder.getView<TextView>(R.id.kilometreText).paint
            paint.isFakeBoldText = false
        }
    }
}
