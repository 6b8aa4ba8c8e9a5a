/*
 * Supplies the League row type for the social index list. It loads the entry's image
 * center-cropped with rounded corners, writes the name, the last message and the notice time, and
 * marks pinned entries. SocialMainTabAdapter registers this provider and picks it for rows whose
 * item type equals its itemViewType.
 */
package cn.ixvoro.ixvaren.adapter.social

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.constant.social.SocialIndexItemType
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.SocialIndexEntity
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getDimensionPixelSize

class SocialLeagueItemProvider : BaseItemProvider<SocialIndexEntity>() {
    override val itemViewType: Int
        get() = SocialIndexItemType.League.ordinal
    override val layoutId: Int
        get() = R.layout.item_social_main_league

    override fun convert(helper: BaseViewHolder, item: SocialIndexEntity) {
        // When CoilEngine.create() returns null the image is not loaded. The corner radius is the
        // dp_4 dimension in pixels.
        CoilEngine.create()
            ?.loadCenterCropRounded(context, item.app_img, (helper.getView<View>(R.id.imgMatch) as ImageView), getDimensionPixelSize(R.dimen.dp_4))
        val txtMatch = helper.getView<TextView>(R.id.txtMatchName)
        // For top 1 the name is built as a span with the top-mark drawable and a dp_4 space before
        // it. A null name becomes an empty string, so only the mark shows.
        if (item.top == 1) {
            // Pinned entries get a top mark in front of the name
            SpanUtils.with(txtMatch)
                .appendImage(R.drawable.ico_social_top_mark, 2)
                .appendSpace(getDimensionPixelSize(R.dimen.dp_4))
                .append(item.name ?: "")
                .create()
        } else {
            // The plain assignment also replaces any span left on this recycled view by a pinned
            // entry it showed before.
            txtMatch.text = item.name
        }
        helper.setText(R.id.txtMessage, item.msg_content)
        helper.setText(R.id.txtMsgTime, item.notice_at)
    }
}
