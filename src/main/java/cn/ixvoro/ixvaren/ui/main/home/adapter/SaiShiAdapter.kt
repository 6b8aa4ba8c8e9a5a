/*
 * Binds each TabSaiShiItem into a sign-up row showing a sign-up badge or early-bird marker, the
 * signup count, name, location, date, a countdown to the sign-up close and a cover image. convert
 * reads only the item, so rows share no state.
 */
package cn.ixvoro.ixvaren.ui.main.home.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.TabSaiShiItem
import cn.ixvoro.ixvaren.utils.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import java.text.SimpleDateFormat

class SaiShiAdapter : BaseQuickAdapter<TabSaiShiItem, BaseViewHolder>(R.layout.tab_saishi_list_item) {

    init {
        // Taps on the R.id.layout child go to whatever item-child click listener is set on this
        // adapter.
        addChildClickViewIds(R.id.layout)
    }

    override fun convert(holder: BaseViewHolder, item: TabSaiShiItem) {
        // Views below are set to GONE or INVISIBLE and never set back, so the holder is kept out
        // of recycling to stop hidden views carrying over to another item.
        holder.setIsRecyclable(false)
        // 报名
        if (item.is_sign == true) {
            holder.getView<TextView>(R.id.enrollTextView).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.enrollTextView).visibility = View.GONE
            if (item.is_morning_bird == true) { // 早鸟
                holder.getView<TextView>(R.id.biaoJiTextView).visibility = View.VISIBLE
            } else {
                holder.getView<TextView>(R.id.biaoJiTextView).visibility = View.INVISIBLE
            }
        }

        // 人数
        holder.getView<TextView>(R.id.renShuNumberText).visibility = View.VISIBLE
        holder.getView<TextView>(R.id.renShuNumberText).text = "${item.signup_count}人报名"
        // 名称
        holder.getView<TextView>(R.id.saiShiName).text = item.name
        // 地址
        if (item.location.isNotNullOrEmpty() && !item.location.equals("0")) {
            holder.getView<TextView>(R.id.saiShiDiZhi).text = item.location
        } else {
            holder.getView<TextView>(R.id.saiShiDiZhi).visibility = View.GONE
        }
        // 时间
        holder.getView<TextView>(R.id.saiShiTime).text = item.sign_date
        // 截至报名时间
        if (item.sign_start.isNotNullOrEmpty() && item.sign_end.isNotNullOrEmpty()) {
            val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
            val d = item.sign_start?.let { sdf.parse(it) }
            val currentTimeMillis = System.currentTimeMillis()
            val startTimeMillis = d!!.time

            // Index 0 is shown before 天 and index 1 before 小时; an index 2 of "00" shows sign-up as
            // ended.
            val endTimeList = DateUtils.getListDHMS(item.sign_end)
            if (endTimeList[2] == "00") {
                holder.getView<TextView>(R.id.jieZhiTime).text = "报名已结束"
            } else {
                val span = SpannableStringBuilder(endTimeList[0]+"天")
                // Example: with ["3","5",...] the text is "3天05小时后报名截止"; this span colours "3"
                // (0..1) and the next colours "05" (2..4), which is why one-digit hours are
                // padded.
                span.setSpan(ForegroundColorSpan(Color.parseColor("#06CAA0")),0,endTimeList[0].length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                span.append(if(endTimeList[1].length==1){"0${endTimeList[1]}小时后报名截止"}else{"${endTimeList[1]}小时后报名截止"})
                span.setSpan(ForegroundColorSpan(Color.parseColor("#06CAA0")),endTimeList[0].length+1,endTimeList[0].length+3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                // append adds to any text already in the view.
                holder.getView<TextView>(R.id.jieZhiTime).append(span)
            }
        } else {
            holder.getView<TextView>(R.id.jieZhiTime).visibility = View.INVISIBLE
        }
        item.image?.let {
            CoilEngine.create()!!
                .loadImage(context, it, holder.getView(R.id.imageView))
        }
    }
}
