/*
 * Binds player search results with an avatar, name, points in a custom font and a follow-status
 * icon. Names are shortened to four characters plus "...", and a null name is passed through
 * without shortening. The icon is registered as a child click so the host can react to follow
 * taps, while this adapter only displays the state from follow_status.
 */
package com.example.playlive.adapter

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.util.ImageUtil
import com.example.playlive.R
import com.example.playlive.bean.RewardData
import com.lormetix.lutils.res.getResource

class SearchPlayerResultAdapter :
    BaseQuickAdapter<RewardData, BaseViewHolder>(R.layout.item_search_player_result) {
    /**
     * The font is read once when the adapter is built and applied to every points view.
     */
    private var typeface: Typeface =
        Typeface.createFromAsset(getResource(this).assets, "fonts/barlow-blackItalic-woff2.ttf")

    init {
        addChildClickViewIds(R.id.checkBoxFocus)
    }

    override fun convert(holder: BaseViewHolder, item: RewardData) {
        //加载头像瘦头
        ImageUtil.loadSmallAvatar(holder.getView<ImageView>(R.id.imgPlayerAvatar), item.head_img)
        //选手名称
        holder.setText(
            R.id.txtPlayerName,
            if (item.name != null && item.name!!.length > 4) item.name?.substring(0, 4) + "..." else item.name
        )
        //挑战币
        holder.getView<TextView>(R.id.num_paibi).typeface = typeface
        // Unlike the reward lists, points have no hidden case here; the value is always printed
        // with a trailing space.
        holder.setText(R.id.num_paibi, item.points.toString() + " ")

        //关注状态
        val ivFocusStatus = holder.getView<ImageView>(R.id.checkBoxFocus)
        // 1 selects the not-followed icon and 2 the followed icon. Every other value, including 0
        // or unknown codes, falls through to the mutual-follow icon.
        if (item.follow_status == 1) {
            //未关注
            ivFocusStatus.setImageResource(R.mipmap.icon_un_follow)
        } else if (item.follow_status == 2) {
            //已关注
            ivFocusStatus.setImageResource(R.mipmap.icon_follow)
        } else {
            //互相关注
            ivFocusStatus.setImageResource(R.mipmap.icon_follow_mutual)
        }
    }
}
