/*
 * Binds live-stream rows and opens LiveActivity on a row tap, or automatically when a row whose
 * game_id matches the pending id in SchemeHelper is bound. Both go through gotoLive, which finds
 * the id in the adapter's data, clears the pending id and launches only if the match has a
 * pull_url.
 */
package cn.ixvoro.ixvaren.ui.main.home.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.helper.SchemeHelper
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.TabSaiShiItem
import cn.ixvoro.ixvaren.utils.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.playlive.LiveActivity

class ZhiBoAdapter(var activity: FragmentActivity) : BaseQuickAdapter<TabSaiShiItem, BaseViewHolder>(R.layout.tab_zhibo_list_item) {

    override fun convert(holder: BaseViewHolder, item: TabSaiShiItem) {
        // 直播状态
        holder.getView<TextView>(R.id.timeText).text = item.status_name + " " + DateUtils.zhiBoHourMinuteSecond(item.live_start_time)
        holder.getView<TextView>(R.id.renShuNumberText).text = item.live_count.toString()
        holder.getView<TextView>(R.id.saiShiName).text = item.game_name
        // Overlays tab_zhibo_item_bg on the cover image.
        holder.getView<ImageView>(R.id.imageView).foreground = context.getDrawable(R.drawable.tab_zhibo_item_bg)
        item.image?.let { CoilEngine.create()!!.loadImage(context, it, holder.getView(R.id.imageView)) }
        holder.itemView.setOnClickListener {
            gotoLive(item.game_id.toString())
        }

        // 如果 SchemeHelper 保存的赛事id与当前条目的id一致，则跳转到直播页面
        if (SchemeHelper.game_id == item.game_id.toString()) {
            gotoLive(SchemeHelper.game_id)
        }
        holder.getView<TextView>(R.id.stateText).text = item.status_name
    }

    fun gotoLive(gameId: String?) {
        if (gameId == null) return
        // Compares string forms, so game_id 42 matches "42"; the first match wins.
        val item = data.find { it.game_id.toString() == gameId }
        // 如果点击的id 存在 数据中，跳转
        if (item != null) {
            // Cleared before the pull_url check, so a match without a URL still uses up the
            // pending id, while an id with no match stays pending.
            SchemeHelper.game_id = null
            item.pull_url?.let {
                LiveActivity.forward(
                    activity,
                    item.game_id,
                    item.live_id,
                    it,
                    item.game_name,
                    item.image,
                    item.live_start_time,
                    item.live_count.toString()
                )
            }
        }
    }
}
