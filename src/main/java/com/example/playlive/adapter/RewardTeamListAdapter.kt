/*
 * Renders a ranked list of team entries with the same rules as the player reward list, but without
 * avatars, medals or follow state. Each row shows a shortened team name, a two-digit rank in a
 * custom font colored by row position, optional points and a like count. The gift and like areas
 * are registered as child clicks for the host to handle.
 */
package com.example.playlive.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.playlive.R
import com.example.playlive.bean.RewardTeamListEntity.RewardTeamItem
import com.lormetix.lutils.res.getResource

class RewardTeamListAdapter(var activity: Context) :
    BaseQuickAdapter<RewardTeamItem, BaseViewHolder>(R.layout.reward_team_list_item) {

    init {
        addChildClickViewIds(R.id.giftImage, R.id.rlLick)
    }

    private var typeface: Typeface =
        Typeface.createFromAsset(getResource(this).assets, "fonts/barlow-blackItalic-woff2.ttf")

    /**
     * Holders are not reused. team_name is cut to four characters plus "..." when longer, so
     * "Thunderbolts" shows as "Thun...", and an order of 3 shows as "03.".
     */
    override fun convert(holder: BaseViewHolder, item: RewardTeamItem) {
        // 设置该ViewHolder不可缓存复用
        holder.setIsRecyclable(false)
        //显示名称,太长了的用...代替
        holder.getView<TextView>(R.id.name).text =
            if (item.team_name?.length!! > 4) item.team_name?.substring(0, 4) + "..." else item.team_name
        //显示名次
        holder.getView<TextView>(R.id.mingCi).text =
            (if (item.order < 10) "0" else "") + item.order + "."
        //给名次设置字体
        holder.getView<TextView>(R.id.mingCi).typeface = typeface

        // Colors depend on the adapter position, not item.order. Rows 0, 1 and 2 get gold, grey
        // and orange, and every later row gets the default dark color.
        when (holder.bindingAdapterPosition) {
            0 -> {
                holder.getView<TextView>(R.id.mingCi).setTextColor(getResource(context).getColor(R.color.FFAE01, null))
            }

            1 -> {
                holder.getView<TextView>(R.id.mingCi)
                    .setTextColor(getResource(context).getColor(R.color.grey_999DB1, null))
            }

            2 -> {
                holder.getView<TextView>(R.id.mingCi).setTextColor(getResource(context).getColor(R.color.FF7242, null))
            }

            else -> {
                holder.getView<TextView>(R.id.mingCi)
                    .setTextColor(getResource(context).getColor(R.color.black_06061D, null))
            }
        }

        //显示挑战币奖励
        if (item.points == -1) {
            // Points of -1 hide the reward label. Any other value, including 0, is shown with a
            // trailing space.
            holder.getView<TextView>(R.id.moneyReward).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.moneyReward).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.moneyReward).text = item.points.toString() + " "
        }

        // is_like chooses the filled or empty like icon shown beside the count.
        holder.getView<TextView>(R.id.lickCount).text = item.like_count.toString()
        val entityLickCount =
            if (item.is_like) R.mipmap.ic_lick else R.mipmap.ic_un_lick
        holder.getView<ImageView>(R.id.ivLick).setImageResource(entityLickCount)
    }
}
