/*
 * Lists follow-target types as rows of a label and a checkbox whose tick mirrors each item's
 * isSelect, and hides the row divider on the last position.
 */
package cn.ixvoro.ixvaren.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.FollowPeopleBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @description : 关注用户类型列表适配器
 */
class FollowPeopleAdapter : BaseQuickAdapter<FollowPeopleBean, BaseViewHolder>(R.layout.item_follow_people_type) {
    init {
        // Registers the checkbox for child-click callbacks, so a listener set on the adapter gets
        // its taps; convert only reflects isSelect and never writes it back.
        addChildClickViewIds(R.id.isCheckBox)
    }

    override fun convert(holder: BaseViewHolder, item: FollowPeopleBean) {
        holder.getViewOrNull<TextView>(R.id.tvPeopleType)?.text = item.peopleType

        holder.getViewOrNull<CheckBox>(R.id.isCheckBox)?.isChecked = item.isSelect
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position == itemCount - 1){
            holder.getViewOrNull<View>(R.id.view)?.visibility = View.GONE
        } else {
            holder.getViewOrNull<View>(R.id.view)?.visibility = View.VISIBLE
        }
    }
}
