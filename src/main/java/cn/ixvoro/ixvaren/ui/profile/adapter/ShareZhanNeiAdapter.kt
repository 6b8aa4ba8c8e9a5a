/*
 * Binds share-target rows, each a user or group with an avatar, nickname, sex icon and an optional
 * colored tag. For group conversations it first asks the chat SDK for the group's info and, when a
 * portrait exists, writes it into the item so the avatar load uses it. Glide then loads the
 * avatar, and the item's fields decide whether the sex and tag views show.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.ShareZhanNeiItemEntity
import cn.wildfirechat.model.Conversation
import cn.wildfirechat.remote.ChatManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.lormetix.lutils.res.getDimens

class ShareZhanNeiAdapter : BaseQuickAdapter<ShareZhanNeiItemEntity,BaseViewHolder>(R.layout.item_share_zhan_nei,null) {
    override fun convert(holder: BaseViewHolder, item: ShareZhanNeiItemEntity) {
        if (item.chat_type == Conversation.ConversationType.Group.value){
            //群聊时如果群头像有内容则使用群头像
            val groupInfo = ChatManager.Instance().getGroupInfo(item.user_id, false)
            val portrait = groupInfo?.portrait

            // The group portrait replaces head_img on the item itself, so the change stays on the
            // entity after this bind.
            if (!portrait.isNullOrEmpty()){
                item.head_img = portrait
            }

        }

        // Center crop runs before the rounded corners, so the rounding applies to the cropped
        // 120-pixel square that override requests. A missing or failed image falls back to the
        // same error avatar.
        Glide.with(context).load(item.head_img)
            .placeholder(R.mipmap.tou_xiang_err)
            .error(R.mipmap.tou_xiang_err)
            .transform(CenterCrop(), RoundedCorners(getDimens(R.dimen.dp_5).toInt()))
            .override(120)
            .into(holder.getView<ImageView>(R.id.portraitImage))

        holder.getViewOrNull<TextView>(R.id.nameText)?.apply {
            text = item.nickname
        }
        if (item.sex == 1){
            //男
            holder.getViewOrNull<ImageView>(R.id.iconImage)?.visibility = View.VISIBLE
            holder.getViewOrNull<ImageView>(R.id.iconImage)?.apply {
                setImageResource(R.mipmap.nan_icon)
            }
        }else if (item.sex == 2){
            //女
            holder.getViewOrNull<ImageView>(R.id.iconImage)?.visibility = View.VISIBLE
            holder.getViewOrNull<ImageView>(R.id.iconImage)?.apply {
                setImageResource(R.mipmap.nv_icon)
            }
        }else{
            holder.getViewOrNull<ImageView>(R.id.iconImage)?.visibility = View.GONE
        }

        val tvTag = holder.getView<ShapeTextView>(R.id.tvTag)


        // The tag shows only when extra exists and both tag and background_color are non-empty;
        // Color.parseColor throws IllegalArgumentException if background_color is not a color
        // string it accepts.
        if (item.extra!=null && !TextUtils.isEmpty(item.extra?.tag)
            && !TextUtils.isEmpty(item.extra?.background_color))
        {
            tvTag.visibility = View.VISIBLE
            tvTag.shapeDrawableBuilder.setSolidColor(Color.parseColor(item.extra?.background_color))
            tvTag.shapeDrawableBuilder.intoBackground()
            tvTag.text = item.extra?.tag
            // The check above ensures tag is non-null here. A four-character tag gets sp_8 and a
            // three-character one gets sp_10; getDimension returns pixels, hence COMPLEX_UNIT_PX.
            if (item.extra?.tag?.length!! > 3){
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.sp_8))
            }else{
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.sp_10))
            }

        }else{
            tvTag.visibility = View.GONE
        }
    }
}
