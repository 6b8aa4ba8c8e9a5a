/*
 * Lists FriendBean rows with a checkbox for choosing group members. Each item's isSelect flag
 * holds its state, and every toggle is reported to an OnItemCheckListener. Rows with is_invite or
 * is_manager equal to 1 are shown as locked and disabled. setAllChecked, otherMembers and
 * selectedItems read or change selection across the whole data list, and return to_user_id values
 * as strings.
 */
package cn.ixvoro.ixvaren.ui.chatFriends.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.ui.chatFriends.bean.FriendBean
import cn.brimetec.chat.kit.third.utils.UIUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SelectGroupMemberAdapter(val listener: OnItemCheckListener) :
    BaseQuickAdapter<FriendBean, BaseViewHolder>(R.layout.item_select_group_member) {

    /**
     * Holds the result of selectedItems. It is cleared and refilled on each read.
     */
    private var dataList = arrayListOf<String>()

    init {
        addChildClickViewIds(R.id.portraitImage, R.id.linParent)
    }

    override fun convert(holder: BaseViewHolder, item: FriendBean) {
        Glide.with(context)
            .load(item.head_img)
            .placeholder(R.mipmap.tou_xiang_err)
            .error(R.mipmap.tou_xiang_err)
            .transforms(
                CenterCrop(),
                RoundedCorners(UIUtils.dip2Px(context, 5))
            )
            .into(holder.getView(R.id.portraitImage))
        holder.getView<TextView>(R.id.tvName).text =
            if (item.notes.isNullOrEmpty()) {
                item.nickname
            } else {
                item.notes
            }
        val ivSelectMember = holder.getView<ImageView>(R.id.iv_select_member)
        // Locked rows get the disabled checkbox image. A disabled linParent does not deliver
        // clicks, so these rows cannot be toggled.
        if (item.is_invite==1||item.is_manager==1){
            ivSelectMember.background = context.resources.getDrawable(R.mipmap.ic_checkbox_entabled, null)
            holder.getView<LinearLayout>(R.id.linParent).isEnabled = false
        }else{
            ivSelectMember.background = if (item.isSelect){context.resources.getDrawable(R.mipmap.ic_checkbox_checked, null)}else{context.resources.getDrawable(R.mipmap.ic_checkbox_unchecked, null)}
            holder.getView<LinearLayout>(R.id.linParent).isEnabled = true
        }
        // Flips the bound item's flag, redraws only this row's checkbox, then reports the item's
        // index in data and its new state.
        holder.getView<LinearLayout>(R.id.linParent).setOnClickListener {
            item.isSelect = !item.isSelect
            ivSelectMember.background = if (item.isSelect){context.resources.getDrawable(R.mipmap.ic_checkbox_checked, null)}else{context.resources.getDrawable(R.mipmap.ic_checkbox_unchecked, null)}
            listener.onItemCheck(getItemPosition(item), item.isSelect)
        }
        holder.getView<View>(R.id.view).visibility =
            if (getItemPosition(item) == data.size - 1) View.GONE else View.VISIBLE

    }


    /**
     * 全选 false:全不选
     */
    fun setAllChecked(b: Boolean) {
        // Only rows where both is_invite and is_manager are 0 change. notifyDataSetChanged then
        // redraws every row's checkbox.
        data.forEach {
            if (it.is_invite==0&&it.is_manager == 0){
                it.isSelect = b
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Collects the ids of every row that is neither invited nor a manager, whether or not it is
     * selected. A new list is built on each read.
     */
    val otherMembers: ArrayList<String> get() {
        val list = arrayListOf<String>()
        data.forEach {
            if (it.is_invite!=1&&it.is_manager != 1) list.add(it.to_user_id.toString())
        }
        return list
    }

    /**
     * 获取选中邀请的成员
     */
    val selectedItems: ArrayList<String> get() {
        // Returns the same dataList instance each time. A caller that keeps the list will see it
        // overwritten on the next read.
        dataList.clear()
        data.forEach {
            if (it.isSelect)dataList.add(it.to_user_id.toString())
        }
        return dataList
    }

    /**
     * Implemented by the screen so it can track counts or totals as rows are toggled.
     */
    interface OnItemCheckListener {
        fun onItemCheck(position: Int, isChecked: Boolean)
    }

}
