/*
 * Binds each AllEventBean to a challenge card: medal image, name, colored status, remaining days,
 * event time, a completed or failed stamp from run_status, and a completion readout chosen by
 * rule_type. A rule_type of 1 shows a progress bar with a percentage, and 2 shows a used/total
 * count instead. An adapter type of 2 also hides the completion block. Rows are recycled, so each
 * rule_type branch hides the other branch's views.
 */
package cn.ixvoro.ixvaren.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.AllEventBean
import cn.ixvoro.ixvaren.imageloader.CoilEngine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ActivitiesChallengeAdapter(var activity: Context, val type:Int = 1)
    : BaseQuickAdapter<AllEventBean, BaseViewHolder>(R.layout.fragment_activities_challenge_list_item
) {
    override fun convert(holder: BaseViewHolder, item: AllEventBean) {
        // setVisible with false makes the block invisible but it still takes space; type is fixed
        // per adapter, so nothing turns it back on.
        if (type==2){
            holder.setVisible(R.id.llCompleteDegree,false)
        }
        item.medal_img?.let {
            CoilEngine.create()!!.loadImage(context, it,holder.getView(R.id.ivActivities))
        }

        holder.getView<TextView>(R.id.tv_event_name).text = item.name

        holder.getView<TextView>(R.id.tv_group_status).text = item.status_text
        // Only the exact status text "进行中" gets the highlight color and any other text gets the
        // other color; both branches run so a reused row never keeps the wrong one.
        if (!item.status_text.equals("进行中")) {
            holder.getView<TextView>(R.id.tv_group_status).setTextColor(Color.parseColor("#979797"))
        } else {
            holder.getView<TextView>(R.id.tv_group_status).setTextColor(Color.parseColor("#E62B49"))
        }

        holder.getView<TextView>(R.id.surplus_day).text = item.surplus_day
        holder.getView<TextView>(R.id.tv_time_date).text = "活动时间 : ${item.game_date}"

        //任务完成展示
        holder.getView<ImageView>(R.id.ivMission).visibility = View.GONE
        // The stamp, hidden just above, shows only for run_status 2 (completed image) or 3 (failed
        // image); any other value leaves a reused row without one.
        if (item.run_status==2){
            holder.getView<ImageView>(R.id.ivMission).visibility =View.VISIBLE
            holder.getView<ImageView>(R.id.ivMission).setImageResource(R.mipmap.challenge_completed)
        }
        if (item.run_status==3){
            holder.getView<ImageView>(R.id.ivMission).visibility =View.VISIBLE
            holder.getView<ImageView>(R.id.ivMission).setImageResource(R.mipmap.challenge_failed)

        }

        //签到进度展示

        val mProgressBar = holder.getView<ProgressBar>(R.id.mProgressBar)

        if (item.rule_type==1){
            holder.setGone(R.id.rl_progress,false)
            holder.setVisible(R.id.mProgressBar,true)
            holder.setGone(R.id.tvCompleteDegree,true)
            holder.setGone(R.id.tvCompleteDegreeNum,true)

            // The bar scales to total, so used 3 of total 4 fills three quarters; both values are
            // cut to Int first.
            mProgressBar.max =item.total.toInt()
            mProgressBar.progress =item.used.toInt()

            // A used value at or past total caps the text at "100 %" rather than, say, "125 %" for
            // 5 of 4; a zero total with zero used also lands here, so the division never runs on
            // it.
            if (item.used>=item.total){
                holder.setText(R.id.tv_progress,"100 %")
            }else{
                // Example: used 1 and total 3 give 100 / 3, shown as "33 %" after truncation.
                val progressNum =(item.used* 100 / item.total).toInt()
                holder.setText(R.id.tv_progress,"$progressNum %")
            }
        }

        if (item.rule_type==2){
            // The count is split over two views, e.g. used 3 and total 10 give "3" and "/10",
            // while the bar area is hidden.
            holder.setText(R.id.tvCompleteDegree, "${item.used.toInt()}")
            holder.setText(R.id.tvCompleteDegreeNum, "/${item.total.toInt()}")

            holder.setVisible(R.id.tvCompleteDegree,true)
            holder.setVisible(R.id.tvCompleteDegreeNum,true)
            holder.setGone(R.id.rl_progress,true)
        }


    }


}
