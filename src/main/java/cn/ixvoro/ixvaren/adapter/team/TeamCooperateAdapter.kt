/*
 * Binds one row per team member in a cooperative race list and marks the row whose id equals
 * signUpId as the current user's with a marker, a highlight background and rose-red text. raceType
 * 1 shows a target mileage and can offer the update-mileage icon; any other raceType shows a
 * target time. When toStart is true, every row shows a pre-start label; otherwise runstatus
 * chooses the status text and any extras, such as the elapsed time for 100, or the finish time and
 * a record link for 300. Tapping the update icon calls activity.callBack(true), and the
 * constructor flags are mutable and are read again on each bind.
 */
package cn.ixvoro.ixvaren.adapter.team

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.TeamMemberInfoBean
import cn.ixvoro.ixvaren.ui.match.MatchRecordActivity
import cn.ixvoro.ixvaren.ui.team.TeamCooperateRacingActivity
import cn.ixvoro.ixvaren.utils.DateUtils

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TeamCooperateAdapter(
    var toStart: Boolean,
    var raceType: Int, var signUpId: Int?, var allowReceive:Boolean, var activity:TeamCooperateRacingActivity
) :
    BaseQuickAdapter<TeamMemberInfoBean, BaseViewHolder>(R.layout.item_team_match_member) {


    override fun convert(holder: BaseViewHolder, item: TeamMemberInfoBean) {
        // Recycling is turned off because several branches change visibility, colour or listeners
        // in only one direction, so a reused holder could keep another member's highlight or click
        // handler.
        holder.setIsRecyclable(false)
        var id = item.id
        // Only the row matching signUpId keeps the marker view; every other row also starts with
        // the update icon hidden, so the later icon logic only has to handle the current user's
        // row.
        if (signUpId == null|| id!=signUpId) {
            holder.getView<View>(R.id.view).visibility = View.GONE

            holder.getView<ImageView>(R.id.imageUpdateMileage).visibility = View.GONE

        } else {
            holder.getView<View>(R.id.view).visibility = View.VISIBLE
            holder.getView<LinearLayout>(R.id.layout).setBackgroundResource(R.color.team_match_item_me)

            holder.getView<TextView>(R.id.txtMileage).setTextColor(context.getColor(R.color.rose_red))

        }
        val view: ImageView = holder.getView(R.id.portraitImage)
        val url = item.head_img
        Coil.imageLoader(view.context).enqueue(
            ImageRequest.Builder(view.context).data(url).target(view).build()
        )
        holder.setText(R.id.txtAuthor, item.no+" "+ item.name)
        if (raceType == 1) {
            // The check is an exact string match, so only the text "0.00" shows the "__"
            // placeholder; "0" or "0.0" take the other branch.
            if (item.aim_total== "0.00") {
                holder.setText(R.id.txtMileage, String.format("比赛里程: %s", "__"))
            } else {
                // Only the part before the first dot is kept, with no rounding, so an aim_total of
                // "12.50" is shown as "比赛里程:12km".
                holder.setText(
                    R.id.txtMileage,
                    "比赛里程:" + item.aim_total.substring(0, item.aim_total.indexOf(".")) + "km"
                )
            }
            // The icon appears only when all three hold: this is the user's row, runstatus is 400
            // or 0, and allowReceive is true.
            if (signUpId != null && id == signUpId) {
                if (item.runstatus == 400 || item.runstatus == 0) {
                    if(allowReceive){
                        holder.getView<ImageView>(R.id.imageUpdateMileage).visibility = View.VISIBLE

                    }else{
                        holder.getView<ImageView>(R.id.imageUpdateMileage).visibility = View.GONE

                    }
                } else {
                    holder.getView<ImageView>(R.id.imageUpdateMileage).visibility = View.GONE

                }
            }
        } else {
            // Here aim_total is used as whole minutes with "'00" appended, so "30" is shown as
            // "比赛时间: 30'00".
            holder.setText(R.id.txtMileage, String.format("比赛时间: %s", item.aim_total)+ "'00")
        }
        // Before the start, runstatus is ignored, so no elapsed time, result link or results label
        // is shown.
        if (toStart) {//开赛前
            holder.getView<TextView>(R.id.txtStatus).text = "待开赛"
            if (signUpId != null && id == signUpId) {
                holder.getView<TextView>(R.id.txtStatus).setTextColor(context.getColor(R.color.rose_red))

            }
        } else {
            // A runstatus other than 0, 100, 200, 300 or 400 leaves txtStatus with its text from
            // the layout.
            when (item.runstatus) {
                0 -> {
                    holder.getView<TextView>(R.id.txtStatus).text = item.runstatus_txt
                    if (signUpId != null && id == signUpId) {
                        holder.getView<TextView>(R.id.txtStatus).setTextColor(context.getColor(R.color.rose_red))

                    }

                }
                100 -> {
                    holder.getView<TextView>(R.id.txtStatus).text = item.runstatus_txt
                    if (signUpId != null && id == signUpId) {
                        holder.getView<TextView>(R.id.txtStatus).setTextColor(context.getColor(R.color.rose_red))

                    }
                    holder.getView<TextView>(R.id.txtCompleteMileage).visibility = View.VISIBLE
                    holder.setTextColor(
                        R.id.txtCompleteMileage,
                        context.getColor(R.color.run_time_text_color)
                    )
                    // The elapsed time is measured from start_time to the clock time when the row
                    // is bound, so it stays fixed until the row is bound again.
                    holder.setText(
                        R.id.txtCompleteMileage,
                        String.format(
                            "已用时: %s",
                            DateUtils.getTimeDifference(
                                item.start_time,
                                DateUtils.getStringDateHMS()
                            )
                        )
                    )

                }
                200 -> {
                    holder.getView<TextView>(R.id.txtStatus).text = item.runstatus_txt
                    if (signUpId != null && id == signUpId) {
                        holder.getView<TextView>(R.id.txtStatus).setTextColor(context.getColor(R.color.rose_red))
                    }
                }


                300 -> {
                    holder.getView<TextView>(R.id.txtStatus).text = item.runstatus_txt
                    if (signUpId != null && id == signUpId) {
                        holder.getView<TextView>(R.id.txtStatus).setTextColor(context.getColor(R.color.rose_red))

                    }
                    // The finish time from start_time to end_time is shown only for mileage races,
                    // but the record link and results label below apply to every race type.
                    if (raceType == 1) {
                        holder.getView<TextView>(R.id.txtCompleteMileage).visibility = View.VISIBLE
                        holder.setTextColor(
                            R.id.txtCompleteMileage,
                            context.getColor(R.color.run_tuandui_time_text_color)
                        )
                        holder.setText(
                            R.id.txtCompleteMileage,
                            String.format(
                                "用时: %s",
                                DateUtils.getTimeDifference(item.start_time, item.end_time)
                            )
                        )
                    }

                    // Only finished rows (status 300) respond to a tap; the record screen receives
                    // the batch id, name and avatar under the keys mBatchId, name and touxiang.
                    holder.getView<LinearLayout>(R.id.layout).setOnClickListener {
                        val intent = Intent(context, MatchRecordActivity::class.java)
                        intent.putExtra("mBatchId", item.batch_id)
                        intent.putExtra("name", item.name)
                        intent.putExtra("touxiang", item.head_img)
                        context.startActivity(intent)
                    }
                    holder.getView<TextView>(R.id.txtViewResults).visibility = View.VISIBLE
                }

                400 -> {
                    holder.getView<TextView>(R.id.txtStatus).text = item.runstatus_txt
                    if (signUpId != null && id == signUpId) {
                        holder.getView<TextView>(R.id.txtStatus).setTextColor(context.getColor(R.color.rose_red))

                    }

                }
            }
        }
       // The listener is attached on every row, but it can only fire where the icon was made
       // visible above.
       holder.getView<ImageView>(R.id.imageUpdateMileage).setOnClickListener {
            activity.callBack(true)
        }
    }
}
