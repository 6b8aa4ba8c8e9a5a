/*
 * Binds event cards from HotGameEntity, showing the name, an optional location, the signup date, a
 * countdown to the signup deadline, a cover image and an optional league icon. A tap on the card
 * logs an analytics event with the item's list position. It then opens a screen chosen by
 * extra.link_type. The adapter keeps the ComponentActivity because every navigation target is
 * started from it.
 */
package cn.ixvoro.ixvaren.ui.league.leaguev3.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.cardview.widget.CardView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.HotGameEntity
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity
import cn.ixvoro.ixvaren.ui.wholeMatch.BaomingInformationActivity
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.JumpSaiShiDetail
import cn.ixvoro.ixvaren.utils.WXMiniProgramUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.umeng.UMengCollection
import com.hjq.shape.view.ShapeImageView
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getDimensionPixelSize
import java.text.SimpleDateFormat

class HotGameAdapter(var activity: ComponentActivity) : BaseQuickAdapter<HotGameEntity, BaseViewHolder>(R.layout.tab_saishi_list_item) {

    init {
        addChildClickViewIds(R.id.layout)
    }

    override fun convert(holder: BaseViewHolder, item: HotGameEntity) {
        // This holder is kept out of the recycled pool, so its views start from the layout's
        // state. The GONE and INVISIBLE settings and the countdown text appended below therefore
        // do not carry over to another item.
        holder.setIsRecyclable(false)
        holder.getView<TextView>(R.id.enrollTextView).visibility = View.GONE
        holder.getView<TextView>(R.id.biaoJiTextView).visibility = View.INVISIBLE
        holder.getView<TextView>(R.id.saiShiName).text = item.name

        // A location of "0" is treated like a missing one, and the view is hidden.
        if (item.location.isNotNullOrEmpty() && !item.location.equals("0")) {
            holder.getView<TextView>(R.id.saiShiDiZhi).text = item.location
        } else {
            holder.getView<TextView>(R.id.saiShiDiZhi).visibility = View.GONE
        }
        holder.getView<TextView>(R.id.saiShiTime).text = item.sign_date

        // The countdown needs both signup bounds. Only sign_end goes to DateUtils.getListDHMS, and
        // the first two elements it returns are shown with day and hour units.
        if (item.sign_start.isNotNullOrEmpty() && item.sign_end.isNotNullOrEmpty()) {
            val format = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
            val currentTime = format.parse(item.sign_start!!).time
            val targetTime = System.currentTimeMillis()
            val timeStr = DateUtils.getListDHMS(item.sign_end!!)
            // When the third element is "00", the deadline counts as passed, and the closed text
            // is shown instead of the countdown.
            if (timeStr[2] == "00") {
                holder.getView<TextView>(R.id.jieZhiTime).text = "报名已结束"
            }else {
                val payKindSpan = timeStr[0] + "天"
                val payKindStyledString = SpannableStringBuilder(payKindSpan)
                payKindStyledString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF2A4D")),
                    0,
                    timeStr[0].length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

                // Hours are padded to two characters, so the second span, placed at fixed offsets,
                // covers exactly those two digits. For example, days "3" and hours "5" give
                // "3天05小时后报名截止". The first span colors index 0, and the second colors indexes 2
                // and 3.
                val timeEndSpan = if (timeStr[1].length == 1) {
                    "0" + timeStr[1] + "小时后报名截止"
                } else {
                    timeStr[1] + "小时后报名截止"
                }

                payKindStyledString.append(timeEndSpan)
                payKindStyledString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF2A4D")),
                    timeStr[0].length + 1,
                    timeStr[0].length + 3,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                // append adds to the text the view already holds rather than replacing it.
                holder.getView<TextView>(R.id.jieZhiTime).append(payKindStyledString)
            }

        } else {
            holder.getView<TextView>(R.id.jieZhiTime).visibility = View.INVISIBLE
        }
        item.app_image?.let {
            // The cover is loaded only when app_image is non-null, with corner rounding taken from
            // the dp_10 dimension in pixels.
            CoilEngine.create()!!.loadCenterCropRounded(
                context,
                it,
                holder.getView(R.id.imageView),
                getDimensionPixelSize(R.dimen.dp_10)
            )
        }

        // The label view is shown or hidden in both branches, so its visibility always matches
        // this item's league_icon.
        if (item.league_icon.isNotNullOrEmpty()) {
            holder.getView<ShapeImageView>(R.id.ivLabel).visibility = View.VISIBLE
            item.league_icon?.let {
                CoilEngine.create()!!.loadImage(
                    context,
                    it,
                    holder.getView(R.id.ivLabel)
                )
            }
        } else {
            holder.getView<ShapeImageView>(R.id.ivLabel).visibility = View.GONE
        }
        holder.getView<CardView>(R.id.layout).setOnClickListener {
            // The position is looked up from the adapter's data when the card is tapped, so the
            // logged rank follows the list's current order.
            val position = getItemPosition(item)
            UMengCollection.addEvent("Um_Event_Match_Offline", "线下赛" + "第" + position + "位")
            // When extra is null, or link_type matches none of the four cases, the tap only logs
            // the event.
            item.extra?.let {
                when (it.link_type) {
                    "open_signup" -> {
                        // The signup screen opens only when game_id is present. The final argument
                        // 1 is passed unchanged to UrlActivity.open.
                        it.game_id?.let { it1 ->
                            UrlActivity.open(
                                activity, it1, it.game_name, it.game_start_format,
                                it.sign_start, it.sign_end, 1
                            )

                        }
                    }

                    "open_order" -> {
                        BaomingInformationActivity.forward(
                            activity,
                            it.game_name,
                            it.game_id
                        )
                    }

                    "open_mini_program" -> {
                        // The mini program jump needs wx_original_id. wx_path is read again
                        // through item.extra and passed on as it is.
                        item.extra?.wx_original_id?.let { it1 ->
                            WXMiniProgramUtil().skipToMiniProgram(
                                activity,
                                it1,
                                item.extra!!.wx_path
                            )
                        }
                    }

                    "open_game_detail" -> {
                        // The game detail jump passes game_id together with a fixed source label
                        // that names this entry point.
                        JumpSaiShiDetail(activity).jumpToWhichOne(
                            activity,
                            it.game_id,
                            "首页-赛事-热门赛事"
                        )
                    }
                }
            }
        }
    }
}
