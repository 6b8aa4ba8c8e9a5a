/*
 * Binds each MyMatchV2Entity.GameData to one item_my_match_v2 row. The row shows a day and month
 * block in a custom font, a type label mapped from game_type, an optional year header, a rounded
 * image and a countdown line with highlighted numbers. One typeface is loaded per adapter and
 * shared by all rows. Tapping a row opens its detail page through JumpSaiShiDetail, unless the
 * adapter was built with type "claimMatch".
 */
package cn.ixvoro.ixvaren.ui.main.match.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.MyMatchV2Entity
import cn.ixvoro.ixvaren.utils.JumpSaiShiDetail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getDimensionPixelSize
import com.lormetix.lutils.res.getResource

/**
 * activity is passed to JumpSaiShiDetail on click. When type is "claimMatch", taps do nothing; any
 * other value, including null, allows navigation.
 */
class MyMatchV2Adapter(var activity: AppCompatActivity, var type: String? = null) :
    BaseQuickAdapter<MyMatchV2Entity.GameData, BaseViewHolder>(R.layout.item_my_match_v2) {
    /**
     * This loads once when the adapter is built, not on every bind. Typeface.createFromAsset fails
     * if fonts/runData.ttf is not in the app assets.
     */
    private var typeface: Typeface = Typeface.createFromAsset(
        getResource().assets,
        "fonts/runData.ttf"
    )

    override fun convert(holder: BaseViewHolder, item: MyMatchV2Entity.GameData) {
        holder.getView<TextView>(R.id.tvDay).text = "${item.day}"
        holder.getView<TextView>(R.id.tvDay).typeface = typeface
        holder.getView<TextView>(R.id.tvMonth).text = "${item.month}月"
        holder.getView<TextView>(R.id.txtMatchName).text = item.name
        holder.getView<TextView>(R.id.txtDate).text = "${item.game_start}-${item.game_end}"
        // Codes are matched by value, not in numeric order. Any code other than 1 to 5 leaves the
        // label empty.
        holder.getView<TextView>(R.id.tvMatchType).text = when (item.game_type) {
            1 -> {
                "线下赛"
            }
            4 -> {
                "线上赛"
            }
            2 -> {
                "线上活动"
            }
            3 -> {
                "会议"
            }
            5 -> {
                "活动"
            }
            else -> {
                ""
            }
        }
        // INVISIBLE keeps the year's space, so rows with and without a year stay aligned.
        if (item.is_show_Date) {
            holder.getView<TextView>(R.id.tvYear).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tvYear).text = "${item.year}"
        } else {
            holder.getView<TextView>(R.id.tvYear).visibility = View.INVISIBLE
        }
        // If CoilEngine.create() returns null, no image is loaded and imgMatch keeps its earlier
        // content.
        CoilEngine.create()?.loadCenterCropRounded(
            context,
            item.app_image,
            holder.getView(R.id.imgMatch),
            getDimensionPixelSize(R.dimen.dp_10)
        )
        // The line is hidden when time_str is null or empty, and it is then not rebuilt.
        holder.getView<View>(R.id.txtContent).visibility =
            if (item.time_str.isNotNullOrEmpty()) View.VISIBLE else View.GONE
        if (item.time_str.isNotNullOrEmpty()) {
            /**
             * 是否高亮部分
             */
            val isDay = item.time?.day.isNotNullOrEmpty() && item.time_str?.contains(item.time?.day!!) == true
            val day = if (isDay) item.time_str?.indexOf(item.time?.day!!)!! else -1

            val isHour = item.time?.hours.isNotNullOrEmpty() && item.time_str?.contains(item.time?.hours!!) == true
            // For example, time_str "1天1小时" with day "1" and hours "1" would match index 0 without
            // the offset. Searching from index 1 finds the hours at index 2 instead.
            val hours = if (isHour) item.time_str?.indexOf(
                item.time?.hours!!,
                if (day != -1) day + item.time?.day?.length!! else 0
            )!! else -1
            // For example, time_str "3天12小时" with day "3" and hours "12" colours [0,1) and [2,4).
            // indexOf takes the first match; the hours are searched after the day.
            val spanableInfo = SpannableStringBuilder(item.time_str!!)
            if (day != -1) spanableInfo.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF2A4D")), day, day + item.time?.day?.length!!,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (hours != -1) spanableInfo.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF2A4D")),
                hours,
                hours + item.time?.hours?.length!!,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Assigning text replaces whatever a recycled holder showed before.
            holder.getView<TextView>(R.id.txtContent).text = spanableInfo
        }
        // The listener is set again on every bind, replacing the earlier one, so it always uses
        // this item's id. type is checked when the row is tapped, not when it is bound.
        holder.itemView.setOnClickListener {
            if (type != "claimMatch") {
                JumpSaiShiDetail(activity).jumpToWhichOne(activity,item.id,"我的赛事")
            }
        }
    }

}
