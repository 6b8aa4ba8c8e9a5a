/*
 * Binds each MeanWhileEntity's name and content into an item_meanwhile_list_item row and colours
 * the row according to the adapter's fixed type.
 */
package cn.ixvoro.ixvaren.ui.match

import android.widget.LinearLayout
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.MeanWhileEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getColor
import com.lormetix.lutils.res.getDrawable

/**
 *    type   : 1: 使用次要文字颜色；其它值: 使用开跑列表的背景与文字颜色
 */
class MeanwhileAdapter(val type: Int) : BaseQuickAdapter<MeanWhileEntity, BaseViewHolder>(R.layout.item_meanwhile_list_item) {
    /**
     * Colours are reapplied on every bind; the type 1 branch never sets the row background, so
     * those rows keep the layout's own background.
     */
    override fun convert(holder: BaseViewHolder, item: MeanWhileEntity) {
        if (type == 1) {
            holder.getView<TextView>(R.id.nameText).setTextColor(getColor(R.color.match_list_item_secondary))
            holder.getView<TextView>(R.id.contetText).setTextColor(getColor(R.color.match_list_item_secondary))
        } else {
            holder.getView<LinearLayout>(R.id.layout).background = getDrawable(R.color.start_run_list_bg)
            holder.getView<TextView>(R.id.nameText).setTextColor(getColor(R.color.start_run_list_match_content_color))
            holder.getView<TextView>(R.id.contetText).setTextColor(getColor(R.color.white))
        }

        holder.setText(R.id.nameText, item.name)
        holder.setText(R.id.contetText, item.content)
    }
}
