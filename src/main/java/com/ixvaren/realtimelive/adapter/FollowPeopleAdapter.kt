/*
 * Binds follower-type rows, showing each item's type name and its selection state in a checkbox.
 */
package com.ixvaren.realtimelive.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvaren.realtimelive.R
import com.ixvaren.realtimelive.rpc.dto.FollowPeopleBean

class FollowPeopleAdapter :
    BaseQuickAdapter<FollowPeopleBean, BaseViewHolder>(R.layout.item_follow_people_type) {

    init {
        // Registers the checkbox as a child click view, so taps on it reach the adapter's
        // item-child-click listener.
        addChildClickViewIds(R.id.isCheckBox)
    }

    override fun convert(holder: BaseViewHolder, item: FollowPeopleBean) {
        holder.getViewOrNull<TextView>(R.id.tvPeopleType)?.text =
            item.peopleType
        // Set on every bind, so a recycled row shows this item's selection and not that of the row
        // it last held.
        holder.getViewOrNull<CheckBox>(R.id.isCheckBox)?.isChecked =
            item.isSelect
    }
}
