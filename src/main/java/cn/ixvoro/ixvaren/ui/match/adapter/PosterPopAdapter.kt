/*
 * Shows each poster option string as the text of a ShapeTextView in an item_dialog_select_poster
 * row, with one row per item.
 */
package cn.ixvoro.ixvaren.ui.match.adapter

import cn.ixvoro.ixvaren.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView

class PosterPopAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_select_poster) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ShapeTextView>(R.id.tvSelectPoster).text = item
    }
}
