/*
 * Treats each Int in the list as a drawable resource id and shows it in the item layout's
 * imageView, one image per row.
 */
package cn.ixvoro.ixvaren.ui.settings

import cn.ixvoro.ixvaren.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class JurisdictionAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.jurisdiction_item) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setImageResource(R.id.imageView, item)
    }

}
