/*
 * Renders a ranked list of RewardData players with an avatar, shortened name, two-digit rank in a
 * custom font, a medal for the first three rows, optional points, follow state and like count.
 * Taps on the gift, follow checkbox and like area are registered as child clicks for the host to
 * handle. A tap on the avatar opens a profile route through TheRouter using the item's mine_id.
 */
package com.example.playlive.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.util.ImageUtil
import com.example.playlive.R
import com.example.playlive.bean.RewardData
import com.lormetix.lutils.res.getResource
import com.therouter.TheRouter

/**
 * activity is the context passed to navigation when the avatar is tapped.
 */
class RewardListAdapter(var activity: Context) :
    BaseQuickAdapter<RewardData, BaseViewHolder>(R.layout.reward_list_item) {

    init {
        // These ids are forwarded to the adapter's child-click listener; this adapter attaches no
        // handler of its own to them.
        addChildClickViewIds(R.id.giftImage, R.id.checkBoxFocus, R.id.rlLick)
    }

    private var typeface: Typeface =
        Typeface.createFromAsset(getResource(this).assets, "fonts/barlow-blackItalic-woff2.ttf")

    /**
     * Every holder is marked non-recyclable, so each bind starts from a freshly inflated row.
     * Names longer than four characters are cut to four plus "...", so "Alexander" shows as
     * "Alex...". An order of 7 prints as "07." and 12 prints as "12.".
     */
    override fun convert(holder: BaseViewHolder, item: RewardData) {
        // 设置该ViewHolder不可缓存复用
        holder.setIsRecyclable(false)
        //加载头像瘦头
        ImageUtil.loadSmallAvatar(holder.getView<ImageView>(R.id.portraitImage), item.head_img)
        //显示名称,太长了的用...代替
        holder.getView<TextView>(R.id.name).text =
            if (item.name?.length!! > 4) item.name?.substring(0, 4) + "..." else item.name
        //显示名次
        holder.getView<TextView>(R.id.mingCi).text =
            (if (item.order < 10) "0" else "") + item.order + "."
        //给名次设置字体
        holder.getView<TextView>(R.id.mingCi).typeface = typeface

        // Styling follows the row's adapter position, not item.order. Rows 0, 1 and 2 get gold,
        // grey and orange rank colors with the matching medal icons, even if their order values
        // differ.
        when (holder.bindingAdapterPosition) {
            0 -> {
                holder.getView<TextView>(R.id.mingCi).setTextColor(getResource(context).getColor(R.color.FFAE01, null))
                holder.getView<ImageView>(R.id.iv_no).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.iv_no).setImageResource(R.mipmap.ic_live_pop_01)
            }

            1 -> {
                holder.getView<TextView>(R.id.mingCi)
                    .setTextColor(getResource(context).getColor(R.color.grey_999DB1, null))
                holder.getView<ImageView>(R.id.iv_no).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.iv_no).setImageResource(R.mipmap.ic_live_pop_02)
            }

            2 -> {
                holder.getView<TextView>(R.id.mingCi).setTextColor(getResource(context).getColor(R.color.FF7242, null))
                holder.getView<ImageView>(R.id.iv_no).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.iv_no).setImageResource(R.mipmap.ic_live_pop_03)
            }
            else -> {
                holder.getView<TextView>(R.id.mingCi)
                    .setTextColor(getResource(context).getColor(R.color.black_06061D, null))
                // All other rows use the dark rank color and hide the medal.
                holder.getView<ImageView>(R.id.iv_no).visibility = View.GONE
            }
        }

        //显示挑战币奖励
        if (item.points == -1) {
            // A points value of -1 means there is no reward, so the label is hidden. Any other
            // value, including 0, is shown followed by a space.
            holder.getView<TextView>(R.id.moneyReward).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.moneyReward).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.moneyReward).text = item.points.toString() + " "
        }


        val checkBoxFocus = holder.getView<CheckBox>(R.id.checkBoxFocus)
        //设置图标和背景
        if (item.follow_status != 1) {//已关注
            // Any follow_status other than 1 checks the box; only 1 leaves it unchecked.
            checkBoxFocus.isChecked = true
        } else {
            checkBoxFocus.isChecked = false
        }
        // is_fans equal to 1 switches to the mutual-follow background selector, which draws the
        // checked state set just above.
        if (item.is_fans == 1) {
            checkBoxFocus.setBackgroundResource(R.drawable.selector_check_reward_player_mutual_focus)
        } else {
            checkBoxFocus.setBackgroundResource(R.drawable.selector_check_reward_player_focus)
        }

        holder.getView<TextView>(R.id.lickCount).text = item.like_count.toString()
        // is_like picks the filled or empty like icon shown next to the count.
        val entityLickCount =
            if (item.is_like) R.mipmap.ic_lick else R.mipmap.ic_un_lick
        holder.getView<ImageView>(R.id.ivLick).setImageResource(entityLickCount)

        // The listener is reset on each bind and captures the current item, so the tap opens this
        // row's user id.
        holder.getView<ImageView>(R.id.portraitImage).setOnClickListener {
            TheRouter.build("cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity")
                .withLong("user_id", item.mine_id)
                .navigation(activity)
        }
    }
}
