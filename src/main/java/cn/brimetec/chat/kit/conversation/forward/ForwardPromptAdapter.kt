/*
 * Binds each ForwardPromptInfo row of the forward prompt list: convert loads the item's icon into
 * the portrait image view and writes its name into the name text view, once for every row the
 * adapter shows.
 */
package cn.brimetec.chat.kit.conversation.forward

import android.widget.ImageView
import android.widget.TextView
import cn.brimetec.chat.kit.R
import cn.brimetec.chat.kit.third.utils.UIUtils
import cn.wildfirechat.model.ForwardPromptInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ForwardPromptAdapter : BaseQuickAdapter<ForwardPromptInfo, BaseViewHolder>(R.layout.item_forward_prompt_dialog) {
    override fun convert(holder: BaseViewHolder, item: ForwardPromptInfo) {
        // The group chat mipmap is shown while the icon loads, and the image is then
        // center-cropped with its corners rounded by 5 dp, which UIUtils converts to pixels for
        // this context.
        Glide.with(context)
            .load(item.icon)
            .apply(RequestOptions()
                .placeholder(R.mipmap.ic_group_chat)
                .centerCrop())
            .transforms(CenterCrop(), RoundedCorners(UIUtils.dip2Px(context, 5)))
            .into(holder.getView<ImageView>(R.id.portraitImageView))
        holder.getView<TextView>(R.id.nameTextView).text=item.name
    }
}
