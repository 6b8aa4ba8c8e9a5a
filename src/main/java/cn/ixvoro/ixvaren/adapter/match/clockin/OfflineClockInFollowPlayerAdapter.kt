/*
 * Lists followed players for offline clock-in, with an avatar and a "name  number" line per row.
 * btnFollow is registered for child clicks so the host can toggle following.
 */
package cn.ixvoro.ixvaren.adapter.match.clockin

import android.widget.ImageView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.SearchPlayerBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.util.ImageUtil

/**
 * 线下打卡关注的球员适配器
 */
class OfflineClockInFollowPlayerAdapter: BaseQuickAdapter<SearchPlayerBean, BaseViewHolder>(R.layout.item_offline_clock_in_player_followed) {

    init {
        addChildClickViewIds(R.id.btnFollow)
    }

    override fun convert(holder: BaseViewHolder, item: SearchPlayerBean) {
        ImageUtil.loadSmallAvatar(holder.getView<ImageView>(R.id.imgPlayerAvatar), item.head_img)
        // Null username or number becomes an empty string, so the text never reads "null", and two
        // spaces separate the two parts.
        holder.setText(R.id.txtPlayerName, String.format("%s  %s", item.username ?: "", item.no ?: ""))
    }
}
