/*
 * Shows group chat rows with a name, a rounded avatar, a divider between rows and an unread-count
 * badge whose text and size depend on the count.
 */
package cn.ixvoro.ixvaren.ui.runGroup.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.GroupItemEntity
import cn.brimetec.chat.kit.third.utils.UIUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.util.ImageUtil

 class RunGroupListAdapter(context: Context) : BaseQuickAdapter<GroupItemEntity, BaseViewHolder>(R.layout.item_run_group_list) {

    override fun convert(holder: BaseViewHolder, item: GroupItemEntity) {
        holder.getViewOrNull<TextView>(R.id.tvGroupName)?.text = item.name
        // Glide loads whatever ImageUtil.loadImage passes to this callback, center-cropped with
        // corners rounded by 10dp; the !! throws if the layout has no ivHeader.
        ImageUtil.loadImage(item.avatar){
            Glide.with(context)
                .load(it)
                .error(R.mipmap.tou_xiang_err)
                .placeholder(R.mipmap.tou_xiang_err)
                .transforms(CenterCrop(), RoundedCorners(UIUtils.dip2Px(context, 10)))
                .into(holder.getViewOrNull<ImageView>(R.id.ivHeader)!!)
        }
        // The divider is hidden only for the item at the last index of data, so the list ends
        // without a trailing line.
        holder.getViewOrNull<View>(R.id.view)?.visibility = if (getItemPosition(item) != data.size - 1) View.VISIBLE else View.GONE
        val unread = item.unRead
        // A null or zero count hides the badge. A count of 7 shows "7" at sp_10, 42 shows "42" at
        // sp_9, and 100 or more shows "99+" at sp_8.
        holder.getViewOrNull<TextView>(R.id.tvRot)?.visibility = if (unread != null && unread > 0) View.VISIBLE else View.GONE
        holder.getViewOrNull<TextView>(R.id.tvRot)?.text = if (unread != null && unread > 99) "99+" else unread.toString()
        if (unread != null && unread >= 10) {
            if (unread >= 100) {
                holder.getViewOrNull<TextView>(R.id.tvRot)?.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.sp_8))
            } else {
                holder.getViewOrNull<TextView>(R.id.tvRot)?.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.sp_9))
            }
        } else {
            holder.getViewOrNull<TextView>(R.id.tvRot)?.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.sp_10))
        }
    }

}
