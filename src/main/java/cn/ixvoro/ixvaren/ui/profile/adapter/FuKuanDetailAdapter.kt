/*
 * Shows each paidfukuanDetail as a row with its name and its price rendered as text.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.paidfukuanDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FuKuanDetailAdapter :
    BaseQuickAdapter<paidfukuanDetail, BaseViewHolder>(R.layout.item_fukuan) {
    override fun convert(holder: BaseViewHolder, item: paidfukuanDetail) {
        // getViewOrNull means a layout without the name or pace view is skipped silently instead
        // of throwing.
        holder.getViewOrNull<TextView>(R.id.name)?.text = item.name
        holder.getViewOrNull<TextView>(R.id.pace)?.text = item.price.toString()
    }
}
