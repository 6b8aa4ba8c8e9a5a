/*
 * Binds each MoreFriendDataEntity into one item_qun_zu_photo row. It shows a rounded avatar, the
 * name, and a marker for managers, and tapping the avatar opens PersonalPageActivity for that
 * user. The list starts with no data because null is passed as the initial list.
 */
package cn.ixvoro.ixvaren.ui.league.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.ui.league.bean.MoreFriendDataEntity
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import cn.brimetec.chat.kit.third.utils.UIUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ZhanDuiChengYuanAdapter(val activity: Activity) :
    BaseQuickAdapter<MoreFriendDataEntity, BaseViewHolder>(R.layout.item_qun_zu_photo, null) {
    override fun convert(holder: BaseViewHolder, item: MoreFriendDataEntity) {
        // Glide shows avatar_def while head_img loads and tou_xiang_err if loading fails.
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped square. The
        // 10 dp radius is converted to pixels for the current screen.
        val options = RequestOptions()
            .placeholder(R.mipmap.avatar_def)
            .error(R.mipmap.tou_xiang_err)
            .transforms(
                CenterCrop(),
                RoundedCorners(UIUtils.dip2Px(context, 10))
            )
        Glide.with(context)
            .load(item.head_img)
            .apply(options)
            .into(holder.getView(R.id.imageView))
        holder.getView<TextView>(R.id.nameTextView).text = item.name
        // Both branches set visibility, so a recycled row never keeps the manager marker from an
        // earlier item.
        if (item.is_manager){
            holder.getView<ImageView>(R.id.duiZhangImage).visibility = View.VISIBLE
        }else{
            holder.getView<ImageView>(R.id.duiZhangImage).visibility = View.GONE
        }
        // The listener captures this item, so a tap passes that member's user_id to
        // PersonalPageActivity.forward together with the fixed value 0.
        holder.getView<ImageView>(R.id.imageView).setOnClickListener {
            PersonalPageActivity.forward(
                context,
                item.user_id,0)
        }
    }

}
