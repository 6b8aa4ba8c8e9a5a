/*
 * Binds each ProductBean into a grid cell that shows its points and price. The cell whose position
 * equals selectItemPo is highlighted, and the activity updates that position on each tap.
 */
package com.example.playlive

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.playlive.bean.ProductBean
import com.lormetix.lutils.res.getResource

class QiaoBaoAdapter : BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.adapter_qian_bao) {
    /**
     * -1 matches no adapter position, so no cell is highlighted until the first tap.
     */
    var selectItemPo: Int = -1

    override fun convert(holder: BaseViewHolder, item: ProductBean) {
        holder.getView<TextView>(R.id.textView).text = item.points.toString()
        // A null price leaves only the 元 suffix; a price of 30 renders as 30元.
        holder.getView<TextView>(R.id.moneyText).text = String.format("%s元", item.price ?: "")
        // Both branches set the background and both text colors, because a recycled holder would
        // otherwise keep the previous cell's styling.
        if (selectItemPo == holder.bindingAdapterPosition) {
            holder.getView<LinearLayout>(R.id.layout).background =
                ResourcesCompat.getDrawable(getResource(), R.drawable.qian_bao_item_bg_2, null)
            holder.getView<TextView>(R.id.paiBiText).setTextColor(getResource().getColor(R.color.qian_bao_select_yes, null))
            holder.getView<TextView>(R.id.textView).setTextColor(getResource().getColor(R.color.qian_bao_select_yes, null))
        } else {
            holder.getView<LinearLayout>(R.id.layout).background =
                ResourcesCompat.getDrawable(getResource(), R.drawable.qian_bao_item_bg_1, null)
            holder.getView<TextView>(R.id.paiBiText).setTextColor(getResource().getColor(R.color.qian_bao_select_no, null))
            holder.getView<TextView>(R.id.textView).setTextColor(getResource().getColor(R.color.qian_bao_select_no, null))
        }
    }
}
