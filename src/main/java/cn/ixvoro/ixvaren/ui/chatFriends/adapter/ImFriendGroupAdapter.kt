/*
 * Shows GroupInfo rows using the item_hot_ip_game layout. Each row has a rounded portrait, the
 * group name, and a fixed tag with a set colour and text. The join button is hidden, and no
 * child-click views are registered.
 */
package cn.ixvoro.ixvaren.ui.chatFriends.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.brimetec.chat.kit.third.utils.UIUtils
import cn.wildfirechat.model.GroupInfo

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView

class ImFriendGroupAdapter : BaseQuickAdapter<GroupInfo, BaseViewHolder>(R.layout.item_hot_ip_game) {

    override fun convert(holder: BaseViewHolder, item: GroupInfo) {

        // app_logo serves as both placeholder and error image. The corner radius is 5 dp,
        // converted to pixels by dip2Px.
        Glide.with(context)
            .load(item.portrait)
            .placeholder(R.mipmap.app_logo)
            .error(R.mipmap.app_logo)
            .transforms(CenterCrop(), RoundedCorners(UIUtils.dip2Px(context, 5)))
            .into(holder.getView(R.id.ivHeader))

        holder.getView<TextView>(R.id.tvName).text = item.name
        // This layout's join button is never shown for these rows.
        holder.getView<View>(R.id.tvIntoGroup).visibility = View.GONE

        // Only the last row hides its divider, found by the item's index in data.
        holder.getView<View>(R.id.viewDiver).visibility = if(getItemPosition(item) == data.size - 1)View.GONE else View.VISIBLE

        val tvTag = holder.getView<ShapeTextView>(R.id.tvTag)
        // Every row gets the tag, with the same colour and text.
        tvTag.visibility = View.VISIBLE
        tvTag.shapeDrawableBuilder.setSolidColor(Color.parseColor("#14D1D1"))
        tvTag.shapeDrawableBuilder.intoBackground()
        tvTag.text = "好友群"
    }
}
