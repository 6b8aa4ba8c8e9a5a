/*
 * Lists followed players in the same way as the plain followed-player adapter, using the
 * item_offline_clock_in_player_followed_218 layout plus a rank line. btnFollow is registered for
 * child clicks.
 */
package cn.ixvoro.ixvaren.adapter.match.clockin

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.SearchPlayerBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.util.ImageUtil

/**
 * 线下打卡关注的球员适配器
 */
class OfflineClockInFollowPlayerAdapter1: BaseQuickAdapter<SearchPlayerBean, BaseViewHolder>(R.layout.item_offline_clock_in_player_followed_218) {

    init {
        addChildClickViewIds(R.id.btnFollow)
    }

    override fun convert(holder: BaseViewHolder, item: SearchPlayerBean) {
        ImageUtil.loadSmallAvatar(holder.getView(R.id.imgPlayerAvatar), item.head_img)
        holder.setText(R.id.txtPlayerName, String.format("%s  %s", item.username ?: "", item.no ?: ""))
        // order is put in as it is, so order 3 reads "第3名", and a null order would be shown as
        // "null".
        holder.setText(R.id.txtRank, "第${item.order}名")
    }
}
