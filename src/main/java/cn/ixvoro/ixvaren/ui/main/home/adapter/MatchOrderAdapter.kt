/*
 * Lists plain strings, one per row, in a text view whose clicks go to the caller's child click
 * listener instead of a row click.
 */
package cn.ixvoro.ixvaren.ui.main.home.adapter

import android.widget.TextView
import cn.ixvoro.ixvaren.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MatchOrderAdapter:BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_match_order) {

    init {
        addChildClickViewIds(R.id.text)
    }
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getViewOrNull<TextView>(R.id.text)?.let {
            it.text = item
        }

    }
}
