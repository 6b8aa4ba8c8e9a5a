/*
 * Shows followed players, each with an avatar, a name and a clock-in line, and registers btnFollow
 * as a child-click view so the host can handle follow taps.
 */
package cn.ixvoro.ixvaren.adapter.match.clockin

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.MyFocusPlayers

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.util.ImageUtil

/**
 * 我关注的球员 适配器
 */

class MyFocusPlayerAdapter(): BaseQuickAdapter<MyFocusPlayers, BaseViewHolder>(R.layout.my_focus_players_followed) {

    init {
        addChildClickViewIds(R.id.btnFollow)
    }

    override fun convert(holder: BaseViewHolder,  item: MyFocusPlayers) {
        ImageUtil.loadSmallAvatar(holder.getView(R.id.imgPlayerAvatar), item.head_img)
        holder.setText(R.id.txtPlayerName, item.name)
        // When overtime is 0, the row shows the clock-in time and the time used; for any other
        // value it shows the fixed closed text.
        if (item.overtime == 0) {
            holder.setText(R.id.txtClockInInfo, "打卡:${item.`when`}  用时:${item.time_used}")
        } else {
            holder.setText(R.id.txtClockInInfo, "被关门")
        }
    }

}
