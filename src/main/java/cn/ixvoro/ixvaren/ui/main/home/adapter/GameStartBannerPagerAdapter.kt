/*
 * Binds game banner cards: text, a center-cropped image with rounded corners, and, based on
 * game_start_timestamp, either a start countdown or the started-state button. When the countdown
 * ends, the whole adapter is rebound, so the card switches to the started layout.
 */
package cn.ixvoro.ixvaren.ui.main.home.adapter

import android.widget.ImageView
import cn.iwgang.countdownview.CountdownView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.HomeAd3Entity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GameStartBannerPagerAdapter : BaseQuickAdapter<HomeAd3Entity, BaseViewHolder>(R.layout.item_page_game_start_banner, null) {

    override fun convert(holder: BaseViewHolder, item: HomeAd3Entity) {
        holder.setText(R.id.tvOfflineMatch, item.game_type_name)
        holder.setText(R.id.tvTitle, item.game_name)
        holder.setText(R.id.tvContent, item.game_package)

        val imageview = holder.getView<ImageView>(R.id.ivBannerImage)
        val radius = context.resources.getDimensionPixelSize(R.dimen.dp_5)

        Glide.with(context)
            .load(item.game_image)
            .transform(CenterCrop(), RoundedCorners(radius))
            .into(imageview)

        // The timestamp is in seconds and is converted to milliseconds; for example, 1,700,000,000
        // becomes 1,700,000,000,000. A null timestamp throws here.
        val startTime = item.game_start_timestamp!! * 1000L

        // Once start time has passed, btnStartMatch2 is shown, and btnStartMatch, both spacer
        // views and the countdown are hidden.
        if (startTime < System.currentTimeMillis()) {
            holder.setGone(R.id.btnStartMatch, true)
            holder.setGone(R.id.btnStartMatch2, false)
            holder.setGone(R.id.v_top, true)
            holder.setGone(R.id.v_bottom, true)
            holder.setGone(R.id.llCountdown, true)

        } else {
            holder.setGone(R.id.btnStartMatch2, true)
            holder.setGone(R.id.btnStartMatch, false)
            holder.setGone(R.id.v_top, false)
            holder.setGone(R.id.v_bottom, false)
            holder.setGone(R.id.llCountdown, false)
            val countdown = holder.getView<CountdownView>(R.id.tvCountdown)
            // Time left is computed against the current clock, so a start 60 s away gives 60000
            // ms.
            val distanceTime = (item.game_start_timestamp!! * 1000L - System.currentTimeMillis())
            countdown.setOnCountdownEndListener { //倒计时结束;
                // Rebinding every item re-runs the time check, so this card now takes the started
                // branch.
                notifyDataSetChanged()
            }
            countdown.start(distanceTime)
        }
    }
}
