/*
 * Shows privacy settings as a sectioned list. Header rows show parentName and content rows show
 * name with a checkbox. Each checkbox writes straight back into its item's switch field, so the
 * list data itself holds the edited state.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import android.view.View
import android.widget.CheckBox

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.PrivacyItem

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserPrivacyAdapter(data: MutableList<PrivacyItem>?) :
    BaseSectionQuickAdapter<PrivacyItem, BaseViewHolder>(
        R.layout.item_user_privacy_header,
        R.layout.item_user_privacy_content,
        data
    ) {

    init {
        addChildClickViewIds(R.id.checkbox)
    }

    override fun convert(holder: BaseViewHolder, item: PrivacyItem) {
        holder.setText(R.id.tvName, item.name)
        // The listener is cleared before isChecked is set, so a recycled view's old listener
        // cannot write this item's state into the item it showed before.
        holder.getView<CheckBox>(R.id.checkbox).setOnCheckedChangeListener(null)
        holder.getView<CheckBox>(R.id.checkbox).isChecked = item.switch == 1
        holder.getView<CheckBox>(R.id.checkbox)
            .setOnCheckedChangeListener { button, z ->
                item.switch = if (z) 1 else 0
            }
        // The divider is hidden when the row's layout position equals the last index of data.
        holder.getView<View>(R.id.view).visibility = if (holder.layoutPosition == data.size-1) View.GONE else View.VISIBLE
    }

    override fun convertHeader(helper: BaseViewHolder, item: PrivacyItem) {
        helper.setText(R.id.tvName, item.parentName)
        // The divider above a header is hidden only for the header at position 0.
        helper.getView<View>(R.id.view).visibility = if (helper.layoutPosition == 0) View.GONE else View.VISIBLE
    }
}
