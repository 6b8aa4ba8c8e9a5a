/*
 * Binds each WholeData to the challenge card layout shared with ActivitiesChallengeAdapter, always
 * hiding its completion block. The status label comes from game_status, the time and remaining-day
 * texts are shown as given, and run_status picks a completed or failed stamp.
 */
package cn.ixvoro.ixvaren.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.WholeData

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HuoDongAdapter(var activity: AppCompatActivity)
    : BaseQuickAdapter<WholeData, BaseViewHolder>(R.layout.fragment_activities_challenge_list_item) {

    override fun convert(holder: BaseViewHolder, item: WholeData) {

        item.image?.let {
            CoilEngine.create()!!.loadImage(context, it,holder.getView(R.id.ivActivities))
        }

        holder.setText(R.id.tv_event_name, item.name)
        holder.setGone(R.id.llCompleteDegree,true)
        // Set first as the default, so any game_status other than 200 or 300 shows this text.
        holder.setText(R.id.tv_group_status,"未开始")

        //game_status  200 进行中 300 已结束
        if (item.game_status==300){
            holder.setText(R.id.tv_group_status,"已结束")
        }
        // Only 200 gets the highlight color; 300 and every other value get the other color, set on
        // each bind so recycled rows stay right.
        if (item.game_status==200){
            holder.setText(R.id.tv_group_status,"进行中")
            holder.getView<TextView>(R.id.tv_group_status).setTextColor(Color.parseColor("#E62B49"))
        }else{
            holder.getView<TextView>(R.id.tv_group_status).setTextColor(Color.parseColor("#979797"))
        }


        holder.setText(R.id.tv_time_date, item.time)
        //剩余天数
        holder.setText(R.id.surplus_day,item.day)

        // Hidden before the checks so a reused row drops an old stamp unless run_status is 2
        // (completed) or 3 (failed).
        holder.getView<ImageView>(R.id.ivMission).visibility =View.GONE
        //游戏状态完成
        if (item.run_status==2){
            holder.getView<ImageView>(R.id.ivMission).visibility =View.VISIBLE
            holder.getView<ImageView>(R.id.ivMission).setImageResource(R.mipmap.challenge_completed)
        }
        if (item.run_status==3){
            holder.getView<ImageView>(R.id.ivMission).visibility =View.VISIBLE
            holder.getView<ImageView>(R.id.ivMission).setImageResource(R.mipmap.challenge_failed)
        }


    }


}
