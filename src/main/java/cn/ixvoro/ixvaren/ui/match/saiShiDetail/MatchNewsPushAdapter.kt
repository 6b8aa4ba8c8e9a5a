/*
 * Binds each news item: a cover image loaded with Glide, a title and the creation-time text.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.MatchNewsPushEntity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getDimensionPixelSize

class MatchNewsPushAdapter  : BaseQuickAdapter<MatchNewsPushEntity, BaseViewHolder>(
    R.layout.item_match_news_push
) {
    override fun convert(holder: BaseViewHolder, item: MatchNewsPushEntity) {

        // The image is center-cropped before the corners are rounded, so the rounding applies to
        // the cropped bitmap. bg_match_news_default shows while the image loads and also when the
        // load fails.
        Glide.with(context)
            .load(item.image)
            .error(R.mipmap.bg_match_news_default)
            .placeholder(R.mipmap.bg_match_news_default)
            .transform(CenterCrop(), RoundedCorners(getDimensionPixelSize(R.dimen.dp_8)))
            .into(holder.getView<ImageView>(R.id.imgMatch))

        holder.getView<TextView>(R.id.txtMatchName).setText(item.title)
        // created_at is shown as given, with no date formatting.
        holder.getView<TextView>(R.id.txtMessage).setText(item.created_at)
    }
}
