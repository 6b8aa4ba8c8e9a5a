/*
 * Binds a Player to a rescued-person row, filling number, name, cause and remark text and hiding
 * the remark view when the remark is empty.
 */
package com.ixrelin.matchhelper.personalcenter.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.matchhelper.R
import com.ixrelin.matchhelper.personalcenter.bean.Player

class RescuedAdapter : BaseQuickAdapter<Player, BaseViewHolder>(R.layout.item_rescued) {
    override fun convert(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, item: Player) {
        // Both branches set visibility because a recycled holder keeps the last row's state, so a
        // remark hidden earlier would otherwise stay hidden.
        if (item.remark.isEmpty()) {
            holder.getViewOrNull<TextView>(R.id.remark)?.apply {
                visibility = View.GONE
            }
        } else {
            holder.getViewOrNull<TextView>(R.id.remark)?.apply {
                visibility = View.VISIBLE
            }
        }
        holder.getViewOrNull<TextView>(R.id.no)?.apply {
            text = item.no
        }
        holder.getViewOrNull<TextView>(R.id.name)?.apply {
            text = item.name
        }
        holder.getViewOrNull<TextView>(R.id.cause)?.apply {
            text = item.cause
        }
        // Text is set even when the view is hidden, so it holds the empty remark.
        holder.getViewOrNull<TextView>(R.id.remark)?.apply {
            text = item.remark
        }
    }
}
