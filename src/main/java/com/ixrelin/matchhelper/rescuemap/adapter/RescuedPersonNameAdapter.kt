/*
 * Binds each CallHelp to an item_rescued_person_name row, showing its name.
 */
package com.ixrelin.matchhelper.rescuemap.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.matchhelper.R
import com.ixrelin.matchhelper.rescuemap.bean.CallHelp

class RescuedPersonNameAdapter : BaseQuickAdapter<CallHelp, BaseViewHolder>(R.layout.item_rescued_person_name) {
    override fun convert(holder: BaseViewHolder, item: CallHelp) {
        holder.getView<TextView>(R.id.txtRescuedPersonName).run {
            text = item.name
            // The item's isSelected flag becomes the TextView's selected state, so the row's look
            // follows the item's selection.
            isSelected = item.isSelected
        }
    }
}
