/*
 * Lists team members' match results with rank medals and highlights the row whose signup_id equals
 * the signUpId given at construction. A tap on a row opens MatchRecordActivity. convert binds the
 * item data and the highlight, then onBindViewHolder sets the medal by adapter position. Positions
 * 0 to 2 get medals one to three and the rest get the routine medal, so the rank shown depends on
 * the order of the list.
 */
package cn.ixvoro.ixvaren.adapter.team

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.TeamItemAchievementBean
import cn.ixvoro.ixvaren.ui.match.MatchRecordActivity
import cn.ixvoro.ixvaren.utils.DateUtils

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TeamAchievementAdapter(signUpId: Int?) :
    BaseQuickAdapter<TeamItemAchievementBean, BaseViewHolder>(
        R.layout.item_team_achievement
    ) {

    /**
     * When null, no row is highlighted and every tapped row is opened as another member's record.
     */
    var signUpId: Int? = null

    init {
        this.signUpId = signUpId
    }


    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: TeamItemAchievementBean) {

        val signUpId = item.signup_id
        // The else branch hides the marker view and resets the background to white, so a recycled
        // row never keeps an earlier highlight.
        if (this.signUpId != null && signUpId == this.signUpId) {
            holder.getView<View>(R.id.view).visibility = View.VISIBLE
            holder.getView<LinearLayout>(R.id.layout).setBackgroundResource(R.color.team_match_item_me)
            holder.getView<View>(R.id.view).visibility = View.VISIBLE
            holder.getView<LinearLayout>(R.id.layout).setBackgroundResource(R.color.team_match_item_me)
        } else {
            holder.getView<View>(R.id.view).visibility = View.GONE
            holder.getView<LinearLayout>(R.id.layout).setBackgroundResource(R.color.white)
        }
        holder.setText(R.id.txtAuthor, item.name)
        val imageView = holder.getView<ImageView>(R.id.portraitImage)
        val portraitImage = item.head_img
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(portraitImage)
            .target(imageView)
            .build()

        imageLoader.enqueue(request)
        // The integer time is passed to DateUtils.secondToTime as a Long and shown after the "用时"
        // label.
        holder.getView<TextView>(R.id.txtCompleteMileage).text = "用时：" + (DateUtils.secondToTime(item.time.toLong()))
        holder.getView<TextView>(R.id.txtCompleteMileage).visibility = View.VISIBLE
        holder.getView<TextView>(R.id.txtMileage).text = "比赛里程：" + item.distance + "km"

        // Status 300 shows the completed mark; any other status shows the incomplete mark.
        if (item.status == 300) {
            holder.getView<ImageView>(R.id.imgFinishedMark)
                .setImageResource(R.drawable.mark_completed)
        } else {
            holder.getView<ImageView>(R.id.imgFinishedMark)
                .setImageResource(R.drawable.mark_incompleted)
        }

        holder.getView<LinearLayout>(R.id.layout).setOnClickListener {
            val intent = Intent(context, MatchRecordActivity::class.java)
            intent.putExtra("mBatchId", item.batch_id)
            intent.putExtra("name", item.name)
            intent.putExtra("touxiang", item.head_img)
            val signUpId = item.signup_id
            // Only rows not matching signUpId add typeMeOrOthers=false; the member's own row sends
            // no such extra.
            if (this.signUpId == null || signUpId != this.signUpId) {
                intent.putExtra("typeMeOrOthers", false)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The medal is set after the base binding and depends only on position, not on item data.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        when (position) {
            0 -> {
                holder.setImageDrawable(R.id.medalImage, context.getDrawable(R.drawable.medal_one))
            }
            1 -> {
                holder.setImageDrawable(R.id.medalImage, context.getDrawable(R.drawable.medal_two))
            }
            2 -> {
                holder.setImageDrawable(R.id.medalImage, context.getDrawable(R.drawable.medal_three))
            }
            else -> {
                holder.setImageDrawable(R.id.medalImage, context.getDrawable(R.drawable.medal_routine))
            }
        }
    }
}
