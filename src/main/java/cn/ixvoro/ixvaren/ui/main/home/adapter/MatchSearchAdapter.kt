/*
 * Shows chat search results as a name next to a portrait image loaded with Glide.
 */
package cn.ixvoro.ixvaren.ui.main.home.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.ChatSearchResult
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MatchSearchAdapter: BaseQuickAdapter<ChatSearchResult, BaseViewHolder>(R.layout.item_chat_search) {
    override fun convert(holder: BaseViewHolder, item: ChatSearchResult) {
        holder.getView<TextView>(R.id.nameTextView).text = item.name
        // The same fallback image appears while the portrait loads and when loading fails. The
        // image is center-cropped first and then rounded with the dp_6 dimension converted to
        // pixels, so the rounding applies to the cropped shape.
        Glide.with(context)
            .load(item.app_image)
            .placeholder(R.mipmap.tou_xiang_err)
            .error(R.mipmap.tou_xiang_err)
            .transform(
                CenterCrop(),
                RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.dp_6))
            )
            .into(holder.getView<ImageView>(R.id.portraitImageView))

    }
}
