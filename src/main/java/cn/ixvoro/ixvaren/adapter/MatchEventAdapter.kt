/*
 * Binds each AllEventBean to a match card: medal image, a game-type tag, a run-status label, a
 * group-status badge, date, name and pack name. Colors and backgrounds are picked by matching
 * game_type, run_status and status against fixed values, using the resource helpers getColor and
 * getDrawable. A status of 3 swaps the badge for a day image.
 */
package cn.ixvoro.ixvaren.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.AllEventBean
import cn.ixvoro.ixvaren.imageloader.CoilEngine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getColor
import com.lormetix.lutils.res.getDrawable

class MatchEventAdapter(var activity: Context, var type: Boolean)
    : BaseQuickAdapter<AllEventBean, BaseViewHolder>(R.layout.fragment_match_event_list_item
) {
    override fun convert(holder: BaseViewHolder, item: AllEventBean) {
        item.medal_img?.let {
            CoilEngine.create()!!.loadImage(context, it,holder.getView(R.id.iv_medals))
        }

        holder.getView<TextView>(R.id.tv_event).text = item.game_type_text

        // game_type 2 and 4 share one color and background, and 1 gets another; other values leave
        // the tag's style untouched here.
        if (item.game_type == 2 || item.game_type == 4) {
            holder.getView<TextView>(R.id.tv_event).setTextColor(getColor(R.color.red_game_type))
            holder.getView<TextView>(R.id.tv_event).background = getDrawable(R.drawable.match_id_of_event_stauts_offine)
        }

        if (item.game_type == 1) {
            holder.getView<TextView>(R.id.tv_event).setTextColor(getColor(R.color.game_type_bg_1))
            holder.getView<TextView>(R.id.tv_event).background = getDrawable(R.drawable.match_id_of_event_stauts)
        }

        holder.getView<TextView>(R.id.tv_event_status).text = item.run_status_text
        // run_status 3 or 4 get one text color and 1 or 2 get another; other values set none.
        if (item.run_status == 3 || item.run_status == 4) {
            holder.getView<TextView>(R.id.tv_event_status).setTextColor(getColor(R.color.gray_game_type))
        }
        if (item.run_status == 1 || item.run_status == 2) {
            holder.getView<TextView>(R.id.tv_event_status).setTextColor(getColor(R.color.status_text_1))
        }

        // Status 0 and 2 share one badge style and status 1 gets another; status 3 needs no style
        // because the badge is hidden below.
        if (item.status == 0 || item.status == 2) {
            holder.getView<TextView>(R.id.tv_group_status).background = getDrawable(R.drawable.home_status_0_2_bg)
            holder.getView<TextView>(R.id.tv_group_status).setTextColor(getColor(R.color.gray_game_type))

        }

        if (item.status == 1) {
            holder.getView<TextView>(R.id.tv_group_status).background = getDrawable(R.drawable.home_status_1_bg)
            holder.getView<TextView>(R.id.tv_group_status).setTextColor(getColor(R.color.status_text_1))
        }
        // Both branches set both views, so a reused row switches cleanly between the badge and the
        // day image.
        if (item.status == 3) {

            holder.getView<TextView>(R.id.tv_group_status).visibility = View.GONE
            holder.getView<ImageView>(R.id.image_day).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.tv_group_status).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.image_day).visibility = View.GONE
        }

        holder.getView<TextView>(R.id.tv_time_date).text = item.game_date
        holder.getView<TextView>(R.id.tv_event_name).text = item.name
        holder.getView<TextView>(R.id.tv_group_name).text = item.pack_name
        // The badge text is set even when status 3 has hidden the badge.
        holder.getView<TextView>(R.id.tv_group_status).text = item.status_text

    }


}
