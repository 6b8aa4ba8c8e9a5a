/*
 * Decides which action buttons or countdown a match list row shows, using the MatchBean fields
 * game_status, difference, now_status, line_type and race_type. bindData first hides the countdown
 * container and every child of btn_container, then reveals the views for at most one case.
 * game_status 300 takes priority over everything else. Otherwise a non-positive difference selects
 * by now_status, and a positive one shows either the countdown or the not-started button. The
 * helper keeps no state, so one instance can serve every row.
 */
package cn.ixvoro.ixvaren.ui.match

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.MatchBean

class InfoBtnAreaHelper {
    /**
     * 设置比赛的状态和按钮
     */
    fun bindData(holder: RecyclerView.ViewHolder, bean: MatchBean) {
        // Must run first, because the branches below only set views to VISIBLE and never hide any;
        // without it a recycled row would keep buttons from the item it showed before.
        hideAllBtn(holder)
        when {
            // This is checked before difference, so a match with game_status 300 shows only
            // btnMatchEnd, whatever its now_status or difference.
            bean.game_status == 300 -> {
                showOverView(holder, bean)
            }
            (bean.difference <= 0) -> {
                // A now_status that matches none of these five constants leaves every button
                // hidden, since hideAllBtn already ran.
                when (bean.now_status) {
                    //  未开始
                    MatchBean.NOW_STATUS_BEGIN -> showStartView(holder, bean)
                    // 进行中
                    MatchBean.NOW_STATUS_CONTINUE -> showContinueView(holder, bean)
                    // 上传中
                    MatchBean.NOW_STATUS_COMMIT_NOT_COMPLETE -> showStartAndShowDataView(holder, bean)
                    // 已完成
                    MatchBean.NOW_STATUS_COMMIT_COMPLETE -> showOverAndCompleteView(holder, bean)
                    // 已结束
                    MatchBean.NOW_STATUS_OVER -> showOverView(holder, bean)
                }
            }
            else -> {
                // 未开始
                if (bean.line_type == 1) {
                    // Only line_type 1 gets the countdown; any other line_type shows just
                    // btnMatchNotStart.
                    showCountDownView(holder, bean)
                } else {
                    showNotStartView(holder)
                }
            }
        }
    }



    private fun showNotStartView(holder: RecyclerView.ViewHolder) {
        holder.itemView.findViewById<Button>(R.id.btnMatchNotStart).visibility = View.VISIBLE
    }


    /**
     * Resets the row to a blank state by hiding the countdown container plus every direct child of
     * btn_container, however many there are.
     */
    private fun hideAllBtn(holder: RecyclerView.ViewHolder) {
        holder.itemView.findViewById<LinearLayout>(R.id.countDownViewContainer).visibility = View.GONE
        val vg = holder.itemView.findViewById<LinearLayout>(R.id.btn_container)
        // Only direct children are visited; the null-safe call skips any index for which
        // getChildAt returns null.
        for (index in 0 until vg.childCount) {
            vg.getChildAt(index)?.visibility = View.GONE
        }
    }

    /**
     * True for either commit status, complete or not yet complete.
     */
    private fun isDataUpload(bean: MatchBean): Boolean {
        return bean.now_status == MatchBean.NOW_STATUS_COMMIT_COMPLETE || bean.now_status == MatchBean.NOW_STATUS_COMMIT_NOT_COMPLETE
    }

    private fun isMatchOver(bean: MatchBean): Boolean {
        return bean.game_status == 300
    }


    private fun isMatchComplete(bean: MatchBean): Boolean {
        return bean.now_status == MatchBean.NOW_STATUS_COMMIT_COMPLETE
    }

    /**
     * 显示倒计时
     */
    private fun showCountDownView(holder: RecyclerView.ViewHolder, bean: MatchBean) {
        // The four texts are copied as ready-made strings from the bean; nothing is computed here.
        holder.itemView.findViewById<LinearLayout>(R.id.countDownViewContainer).visibility = View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.count_down_day_view).text =
            bean.countDownDays
        holder.itemView.findViewById<TextView>(R.id.count_down_hour_view).text =
            bean.countDownHours
        holder.itemView.findViewById<TextView>(R.id.count_down_minute_view).text =
            bean.countDownMinute
        holder.itemView.findViewById<TextView>(R.id.count_down_second_view).text =
            bean.countDownSecond
    }

    private fun showStartView(holder: RecyclerView.ViewHolder, bean: MatchBean) {
        // race_type 0 shows btnMatchStart; any other value, such as 1, shows btnEnterTeamMatch
        // instead.
        if (bean.race_type == 0) {
            holder.itemView.findViewById<Button>(R.id.btnMatchStart).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<Button>(R.id.btnEnterTeamMatch).visibility = View.VISIBLE
        }
    }

    private fun showContinueView(holder: RecyclerView.ViewHolder, bean: MatchBean) {
        holder.itemView.findViewById<Button>(R.id.btnMatchContinue).visibility = View.VISIBLE
    }


    private fun showStartAndShowDataView(holder: RecyclerView.ViewHolder, bean: MatchBean) {
        // Unlike showStartView, this does not check race_type: btnMatchStart appears together with
        // btnMatchViewPath for every race_type.
        holder.itemView.findViewById<Button>(R.id.btnMatchStart).visibility = View.VISIBLE
        holder.itemView.findViewById<Button>(R.id.btnMatchViewPath).visibility = View.VISIBLE
    }

    /**
     * 已完成状态显示实践轨迹和已完成按钮
     */
    private fun showOverAndCompleteView(holder: RecyclerView.ViewHolder, bean: MatchBean) {
        holder.itemView.findViewById<Button>(R.id.btnMatchCompleted).visibility = View.VISIBLE
        holder.itemView.findViewById<Button>(R.id.btnMatchViewPath).visibility = View.VISIBLE
    }



    private fun showOverView(holder: RecyclerView.ViewHolder, bean: MatchBean) {
        holder.itemView.findViewById<Button>(R.id.btnMatchEnd).visibility = View.VISIBLE
    }

    private fun isMatchBegin(bean: MatchBean): Boolean {
        return bean.now_status == MatchBean.NOW_STATUS_BEGIN || bean.now_status == MatchBean.NOW_STATUS_CONTINUE
    }
}
