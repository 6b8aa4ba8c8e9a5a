/*
 * Binds each TabSaiShiItem to one item_match_tab_online row, as BaseQuickAdapter calls convert for
 * each position it shows. It sets the sign-up badges, the name and the date, then builds a sign-up
 * countdown from DateUtils.getListDHMS on sign_end, and finally loads a rounded cover image
 * through CoilEngine. No state is shared between rows; each bind reads only its own item.
 */
package cn.ixvoro.ixvaren.ui.main.match.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.TabSaiShiItem
import cn.ixvoro.ixvaren.utils.DateUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getDimensionPixelSize

class MatchTabOnlineAdapter :
    BaseQuickAdapter<TabSaiShiItem, BaseViewHolder>(R.layout.item_match_tab_online) {
    override fun convert(holder: BaseViewHolder, item: TabSaiShiItem) {
        // Marks the holder as not recyclable, so RecyclerView does not reuse this row for another
        // position; visibility changes and text appended to txtContent therefore stay with this
        // one item.
        holder.setIsRecyclable(false)
        if (item.is_sign == true) {
            holder.getView<TextView>(R.id.enrollTextView).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.enrollTextView).visibility = View.GONE
            // The early-bird badge is only decided when the user is not signed up. INVISIBLE keeps
            // its space, so the layout does not shift.
            if (item.is_morning_bird == true) {
                holder.getView<TextView>(R.id.biaoJiTextView).visibility = View.VISIBLE
            } else {
                holder.getView<TextView>(R.id.biaoJiTextView).visibility = View.INVISIBLE
            }
        }
        holder.getView<TextView>(R.id.txtMatchName).text = item.name
        holder.getView<TextView>(R.id.txtDate).text = item.sign_date
        // The countdown needs both sign_start and sign_end to be non-empty, although only sign_end
        // feeds the calculation.
        if (item.sign_start.isNotNullOrEmpty() && item.sign_end.isNotNullOrEmpty()) {
            // Index 0 is shown as days and index 1 as hours. Index 2 equal to "00" is taken as
            // meaning sign-up has ended.
            val signTime = DateUtils.getListDHMS(item.sign_end)
            if (signTime[2] == "00") {
                holder.getView<TextView>(R.id.txtContent).text = "报名已结束";
            } else {
                val spanableInfo = SpannableStringBuilder(signTime[0] + "天")
                val fsp = ForegroundColorSpan(Color.parseColor("#FF2A4D"))
                spanableInfo.setSpan(
                    fsp,
                    0,
                    signTime[0].length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                spanableInfo.append(
                    if (signTime[1].length == 1) "0${signTime[1]}小时后报名截止" else "${signTime[1]}小时后报名截止"
                )
                // This colours the two hour characters after "天". For example, days "3" and hours
                // "5" give "3天05小时后报名截止", and [2,4) ("05") is coloured. Any further hour digits
                // stay uncoloured.
                val fspV = ForegroundColorSpan(Color.parseColor("#FF2A4D"))
                spanableInfo.setSpan(
                    fspV,
                    signTime[0].length + 1,
                    signTime[0].length + 3,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                holder.getView<TextView>(R.id.txtContent).append(spanableInfo)
            }
        } else {
            holder.getView<TextView>(R.id.txtContent).visibility = View.INVISIBLE;
        }
        // When image is null, imgMatch is left untouched.
        if (item.image != null) {
            CoilEngine.create()!!
                .loadCenterCropRounded(
                    context,
                    item.image,
                    holder.getView<ImageView>(R.id.imgMatch),
                    getDimensionPixelSize(R.dimen.dp_10)
                )
        }
    }
}
