/*
 * Binds the rows of the live-session list, styling each row and its action button by the row's
 * status text. Header rows only show their title. Ordinary rows load two images with Glide, then
 * style btIcon, statusText, saiShiTime and the icon for one of three statuses. Taps on btIcon are
 * passed to the owning activity as child clicks. Taps on the row itself open LiveActivity
 * directly, and only for live or ended sessions.
 */
package com.example.playlive.ui

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.playlive.LiveActivity
import com.example.playlive.R
import com.example.playlive.bean.LiveListEntityItem
import com.lormetix.lutils.res.getResource

/**
 * BaseSectionQuickAdapter takes the header layout first, so headers inflate live_list_item_one
 * through convertHeader and ordinary rows inflate live_list_item_two through convert.
 */
class LiveListAdapter(val activity: FragmentActivity) :
    BaseSectionQuickAdapter<LiveListEntityItem, BaseViewHolder>(
        R.layout.live_list_item_one,
        R.layout.live_list_item_two
    ) {

    init {
        // Registering btIcon here is what routes its taps to the listener set with
        // setOnItemChildClickListener in LiveListActivity.
        addChildClickViewIds(
            R.id.btIcon
        )
    }

    override fun convert(holder: BaseViewHolder, item: LiveListEntityItem) {

        // The placeholder, the error image and the loaded resource are the same drawable, so the
        // icon looks the same whatever the load outcome.
        val options = RequestOptions()
            .placeholder(R.drawable.iv_playtime)
            .error(R.drawable.iv_playtime)
        Glide.with(context)
            .load(R.drawable.iv_playtime)
            .apply(options)
            .into(holder.getView<ImageView>(R.id.icon))
        // The corners are rounded by 20 pixels on the decoded bitmap, not on the view.
        Glide.with(context).load(item.app_image)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(20))) //圆角
            .into(holder.getView<ImageView>(R.id.imageView))

        // Holders are recycled, so each branch sets btIcon's visibility, background, text colour
        // and text again, as well as the icon's visibility. A status outside these three values
        // leaves all of them as the previous row set them.
        when (item.status) {
            "未开播" -> {
                // The booking button appears only when subscribe is 1. is_subscribe then picks
                // between the grey booked style and the green bookable style.
                if (item.subscribe == 1) {
                    holder.getView<TextView>(R.id.btIcon).visibility = View.VISIBLE
                    if (item.is_subscribe == 1) {
                        holder.getView<View>(R.id.btIcon)
                            .setBackground(getResource(this).getDrawable(R.drawable.select_bcbcbc_bg_f3f3f3_r26,null))
                        holder.getView<TextView>(R.id.btIcon).setTextColor(Color.parseColor("#999999"))
                        holder.getView<TextView>(R.id.btIcon).text = "已预约"
                    } else {
                        holder.getView<View>(R.id.btIcon)
                            .setBackground(getResource(this).getDrawable(R.drawable.select_00d8b3_bg_e8fffb_r26,null))
                        holder.getView<TextView>(R.id.btIcon).setTextColor(Color.parseColor("#00D8B3"))
                        holder.getView<TextView>(R.id.btIcon).text = "预约"

                    }
                } else {
                    holder.getView<TextView>(R.id.btIcon).visibility = View.GONE
                }

                // The icon is shown only for "直播中" rows and hidden for the other two statuses.
                holder.getView<ImageView>(R.id.icon).visibility = View.GONE
                holder.getView<TextView>(R.id.statusText)
                    .setTextColor(Color.parseColor("#999999"))
                holder.getView<TextView>(R.id.statusText).text = "· 未开播"
                // Not-started rows show start_time here, while live and ended rows show duration.
                holder.getView<TextView>(R.id.saiShiTime).text = item.start_time
            }
            "直播中" -> {
                holder.getView<TextView>(R.id.btIcon).visibility = View.VISIBLE
                holder.getView<View>(R.id.btIcon)
                    .setBackground(getResource(this).getDrawable(R.drawable.select_ff2a4d_bg_fff7f8_r26,null))

                holder.getView<TextView>(R.id.statusText)
                    .setTextColor(Color.parseColor("#FF2A4D"))
                holder.getView<TextView>(R.id.statusText).text = "正在直播中"
                holder.getView<TextView>(R.id.btIcon).text = "观看直播"
                holder.getView<TextView>(R.id.btIcon).setTextColor(Color.parseColor("#FF2A4D"))
                holder.getView<ImageView>(R.id.icon).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.saiShiTime).text = item.duration
            }
            "已结束" -> {
                holder.getView<TextView>(R.id.btIcon).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.btIcon).text = "数据回看"
                holder.getView<View>(R.id.btIcon)
                    .setBackground(getResource(this).getDrawable(R.drawable.select_2d78ff_bg_eff5ff_r26,null))
                holder.getView<TextView>(R.id.statusText)
                    .setTextColor(Color.parseColor("#999999"))
                holder.getView<TextView>(R.id.btIcon).setTextColor(Color.parseColor("#2D78FF"))
                holder.getView<TextView>(R.id.statusText).text = "· 已结束"
                holder.getView<ImageView>(R.id.icon).visibility = View.GONE
                holder.getView<TextView>(R.id.saiShiTime).text = item.duration
            }
        }
        // The name is set after the switch, so it is filled for every status, including unknown
        // ones.
        holder.getView<TextView>(R.id.saiShiName).text = item.name

        // The listener is replaced on every bind, so a recycled holder opens the item it shows
        // now. Tapping a not-started row does nothing; those rows act only through btIcon.
        holder.itemView.setOnClickListener {
            if (item.status == "直播中" || item.status == "已结束") {
                LiveActivity.forward(
                    activity, item.game_id, item.live_id, item.pull_url,
                    item.name,
                    item.image,
                    item.start_time,
                    item.live_count.toString()
                )
            }
        }
    }


    /**
     * For a header row, name holds the group key that LiveListActivity set.
     */
    override fun convertHeader(helper: BaseViewHolder, item: LiveListEntityItem) {
        helper.setText(R.id.titleName, item.name)
    }
}
