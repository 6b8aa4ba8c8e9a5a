/*
 * Binds each shareable group to a list row with an avatar, a name, an optional coloured tag and a
 * checkbox. For the avatar, the chat SDK's local group portrait is preferred and is written back
 * into the item. Selection is kept in each item's select flag, which a row click toggles. Because
 * of this, a recycled row restores its checked state from the item and not from the view.
 */
package cn.brimetec.chat.kit.search

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import cn.brimetec.chat.kit.R
import cn.brimetec.chat.kit.entity.ShareGroupByIdEntity
import cn.brimetec.chat.kit.third.utils.UIUtils
import cn.wildfirechat.remote.ChatManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView

class ShareGroupByIdAdapter : BaseQuickAdapter<ShareGroupByIdEntity, BaseViewHolder>(R.layout.item_share_group_by_id) {
    override fun convert(holder: BaseViewHolder, item: ShareGroupByIdEntity) {
        // If the group info is null or its portrait is empty, the item's own head_img is used.
        val groupInfo = ChatManager.Instance().getGroupInfo(item.group_id, false)
        val portrait1 = groupInfo?.portrait
        if (!portrait1.isNullOrEmpty()) {
            item.head_img = portrait1
        }
        // The image is centre-cropped, rounded by dp_5 and scaled to 120 px, and one fallback
        // image serves as both placeholder and error image.
        Glide.with(context)
            .load(item.head_img).apply(
                RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.tou_xiang_err)
                    .error(R.mipmap.tou_xiang_err)
            )
            .transform(CenterCrop(), RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.dp_5)))
            .override(120)
            .into(holder.getView<ImageView>(R.id.portraitImage))

        holder.getViewOrNull<TextView>(R.id.nameText)?.text=item.name
        val tvTag =  holder.getView<ShapeTextView>(R.id.tvTag)
        //显示 tag
        if (item.extra != null && !TextUtils.isEmpty(item.extra?.tag) && !TextUtils.isEmpty(item.extra?.background_color)) {
            //设置  tag
            tvTag.visibility = View.VISIBLE
            // The colour string from the tag's background_color is parsed and applied as the
            // shape's solid fill. The fill shows only after intoBackground runs.
            tvTag.shapeDrawableBuilder.setSolidColor(Color.parseColor(item.extra?.background_color))
            tvTag.shapeDrawableBuilder.intoBackground()
            tvTag.text = item.extra?.tag
            //动态设置 tag 字体大小
            if (item.extra?.tag?.length!! > 3) {
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp_6))
            } else {
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp_8))
            }
        } else {
            // The tag must be hidden here because rows are reused and could still show a tag from
            // an earlier item.
            tvTag.visibility = View.GONE
        }

        val checkBox= holder.getViewOrNull<CheckBox>(R.id.checkBox)
        // Only an explicit true counts as selected; a null select shows as unchecked.
        checkBox?.isChecked = item.select == true
        holder.itemView.setOnClickListener {
            // This flips the checkbox and then copies its new state into the item, so the
            // selection survives scrolling and rebinding.
            checkBox?.isChecked = checkBox?.isChecked != true
            item.select = checkBox?.isChecked == true
        }

    }
}
