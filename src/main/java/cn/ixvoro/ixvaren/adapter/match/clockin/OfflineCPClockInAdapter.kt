/*
 * Draws a vertical timeline of CP points for offline clock-in. Each row gets connector lines based
 * on its position, and its labels depend on item.status. Every bind first hides all status views
 * and resets the dot, then the when block shows only the views for that status. Because rows are
 * recycled, this order stops one status's labels from leaking into another. A status outside -2..2
 * leaves only the name, the dot and the lines.
 */
package cn.ixvoro.ixvaren.adapter.match.clockin

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.CpResultFinal

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drarivio.util.StringUtil
import com.lormetix.lutils.res.getResource

/**
 * 线下打卡cp 适配器
 */
class OfflineCPClockInAdapter : BaseQuickAdapter<CpResultFinal, BaseViewHolder>(R.layout.item_offline_point_clock_in) {

    override fun convert(holder: BaseViewHolder, item: CpResultFinal) {
        //连接线显示
        holder.setVisible(R.id.lineTop, holder.adapterPosition > 0)
        // The top line links to the previous row and the bottom line links to the next. With 3
        // items, top shows at positions 1 and 2 and bottom shows at 0 and 1. A single item shows
        // neither.
        holder.setVisible(R.id.lineBottom, data.size > 1 && holder.adapterPosition < data.size - 1)
        //cp点名
        holder.setText(R.id.txtCPPointName, item.cp_name)
        //cp点
        holder.getView<View>(R.id.dotClockInCP).background = getResource().getDrawable(R.drawable.dot_clock_in_cp_passed, null)
        //打卡时间
        holder.setGone(R.id.txtClockInTime, true)
        //已打卡标签
        holder.setGone(R.id.labelClockedIn, true)
        //打卡已关闭标签
        holder.setGone(R.id.labelClockInClosed, true)
        //未打卡标签
        holder.setGone(R.id.labelNotClockIn, true)
        //rank或者打卡人数
        holder.setGone(R.id.txtRank, true)
        //距离与关门时间
        holder.setGone(R.id.txtDistanceLayout, true)

        // Each branch undoes only the hiding it needs from the block above.
        when (item.status) {
            -2->  {
                //打卡已关闭标签
                holder.setVisible(R.id.labelClockInClosed, true)
            }
            // Status 2 shows the clock-in time, the count of players who clocked in and the closed
            // label.
            2-> {
                holder.setVisible(R.id.labelNotClockIn, false)
                holder.setVisible(R.id.txtClockInTime, true)
                holder.setVisible(R.id.txtRank, true)
                holder.setGone(R.id.txtDistanceLayout, true)
                holder.setGone(R.id.labelClockedIn, true)
                holder.setGone(R.id.labelNotClockIn, true)
                //time
                holder.setText(R.id.txtClockInTime, item.`when_str`)
                //rank
                val rankText = SpannableStringBuilder("${item.resultCount}人打卡")
                val form = ForegroundColorSpan(Color.parseColor("#FF2A4D"))
                // The colour span starts at 0 and runs as many characters as StringUtil.combine
                // returns for resultCount, which marks the leading count in text such as "15人打卡".
                rankText.setSpan(
                    form,
                    0,
                    StringUtil.combine(item.resultCount).length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.getView<TextView>(R.id.txtRank).text = rankText
                //打卡已关闭标签
                holder.setVisible(R.id.labelClockInClosed, true)
            }

            1->{ //打卡信息
                holder.setVisible(R.id.labelClockedIn, true)
                holder.setVisible(R.id.txtClockInTime, true)
                // This simplifies to layoutPosition != 0 || order != 0, so the rank is hidden only
                // on the first row when order is 0.
                holder.setVisible(R.id.txtRank, holder.layoutPosition != 0 || holder.layoutPosition == 0 && item.order != 0)
                holder.setGone(R.id.txtDistanceLayout, true)
                //time
                holder.setText(R.id.txtClockInTime, item.`when_str`)
                //rank
                holder.getView<View>(R.id.dotClockInCP).background = getResource().getDrawable(R.drawable.dot_clock_in_cp_not_passed, null)
                val rankText = SpannableStringBuilder("第${item.order}名")
                val form = ForegroundColorSpan(Color.parseColor("#FF2A4D"))
                // The span skips the one-character prefix and covers the digits of order. For
                // order 12, "第12名" is coloured from index 1 to 3, which covers "12". With
                // INCLUSIVE, text inserted at the span's end takes the colour too.
                rankText.setSpan(
                    form,
                    1,
                    "${item.order}".length + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                holder.getView<TextView>(R.id.txtRank).text = rankText
            }

            // Status 0 shows closing_time in the distance layout and the number of players who
            // clocked in.
            0->{ //距离与关门时间
                holder.setVisible(R.id.txtDistanceLayout, true)
                holder.setVisible(R.id.txtRank, true)
                holder.setText(R.id.txtDistanceText, item.closing_time)
                //有多少人打
                val rankText = SpannableStringBuilder("${item.resultCount}人打卡")
                //设置颜色
                val form = ForegroundColorSpan(Color.parseColor("#FF2A4D"))
                rankText.setSpan(form, 0, StringUtil.combine(item.resultCount).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.getView<TextView>(R.id.txtRank).text = rankText
            }

            -1->{ //未打卡
                // Status -1 shows the not-clocked-in label along with the time and the count.
                holder.setVisible(R.id.labelNotClockIn, true)
                holder.setVisible(R.id.txtClockInTime, true)
                holder.setVisible(R.id.txtRank, true)
                holder.setGone(R.id.txtDistanceLayout, true)
                //time
                holder.setText(R.id.txtClockInTime, item.`when_str`)
                //rank
                val rankText = SpannableStringBuilder("${item.resultCount}人打卡")
                val form = ForegroundColorSpan(Color.parseColor("#FF2A4D"))
                rankText.setSpan(
                    form,
                    0,
                    StringUtil.combine(item.resultCount).length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.getView<TextView>(R.id.txtRank).text = rankText
            }
        }



    }
}
