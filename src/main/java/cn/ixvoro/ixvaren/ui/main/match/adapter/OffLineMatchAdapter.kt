/*
 * Binds each game entry of an offline match calendar into one row of item_match_calendar. convert
 * copies the item's date, location, tag icon, title badge, coloured tag, group text and status
 * onto the row's views. It also installs two click listeners, on the sign-up button and on the
 * whole row. Both read the item's navigate string to pick a destination screen or mini program.
 * sourceTitle is set by the adapter's owner and read when a row is clicked.
 */
package cn.ixvoro.ixvaren.ui.main.match.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.OffLineMatchV2Entity
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity
import cn.ixvoro.ixvaren.ui.main.match.MatchReviewWebViewActivity
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.SaiShiDetailActivity
import cn.ixvoro.ixvaren.ui.wholeMatch.BaomingInformationActivity
import cn.ixvoro.ixvaren.utils.WXMiniProgramUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getDimensionPixelSize
import java.util.Locale

class OffLineMatchAdapter :
    BaseQuickAdapter<OffLineMatchV2Entity.SimpleDayData.GameData, BaseViewHolder>(R.layout.item_match_calendar) {
    /**
     * Passed to the detail screen only for "open_notice" row clicks. It is read inside the
     * listener, so a value set after binding still applies.
     */
    var sourceTitle = ""
    override fun convert(holder: BaseViewHolder, item: OffLineMatchV2Entity.SimpleDayData.GameData) {
        holder.getView<TextView>(R.id.tvDay).text = item.day.toString()
        holder.getView<TextView>(R.id.tvMonth).text = String.format(Locale.getDefault(), "%d月", item.month)
        // INVISIBLE rather than GONE keeps the date block's space in the layout even when this row
        // hides its date.
        if (item.is_show_Date) {
            holder.getView<LinearLayout>(R.id.linDate).visibility = View.VISIBLE
        } else {
            holder.getView<LinearLayout>(R.id.linDate).visibility = View.INVISIBLE
        }

        holder.getView<TextView>(R.id.tvLocation).text = String.format("%s · %s", item.province, item.city)

        val conLayParent = holder.getView<ShapeConstraintLayout>(R.id.conLayParent)
        // Both branches write all four margins, because rows are recycled and must not keep
        // margins from a previous item. With a tag icon the top margin is dp_28; without one it is
        // dp_14.
        if (item.game_tag_icon.isNotNullOrEmpty()) {
            holder.getView<ImageView>(R.id.ivGameTagIcon).visibility = View.VISIBLE
            Glide.with(context).load(item.game_tag_icon).into(holder.getView<ImageView>(R.id.ivGameTagIcon))

            val marginLayoutParams = conLayParent?.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.topMargin = getDimensionPixelSize(R.dimen.dp_28)

            marginLayoutParams.leftMargin = 0
            marginLayoutParams.rightMargin = 0
            marginLayoutParams.bottomMargin = 0
            // Assigning the params back makes the view lay out again with the new margins.
            conLayParent?.layoutParams = marginLayoutParams
        } else {
            holder.getView<ImageView>(R.id.ivGameTagIcon).visibility = View.GONE

            val marginLayoutParams = conLayParent?.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.topMargin = getDimensionPixelSize(R.dimen.dp_14)

            marginLayoutParams.leftMargin = 0
            marginLayoutParams.rightMargin = 0
            marginLayoutParams.bottomMargin = 0
            conLayParent?.layoutParams = marginLayoutParams
        }

        // Starts with the unsigned badge and swaps to the signed one when is_signup is true.
        var drawableId = R.drawable.ic_matchv2_unsign
        if (item.is_signup) drawableId = R.drawable.ic_matchv2_sign
        // The title text is a space, the centred badge image, a dp_10-pixel gap, then the name, or
        // an empty string when name is null. create() writes the result into tvMatchTitle.
        SpanUtils.with(holder.getView<TextView>(R.id.tvMatchTitle)).append(" ").appendImage(drawableId, SpanUtils.ALIGN_CENTER)
            .setVerticalAlign(SpanUtils.ALIGN_CENTER)
            .appendSpace(getDimensionPixelSize(R.dimen.dp_10))
            .append(item.name?:"")
            .create()

        val tvTag = holder.getView<ShapeTextView>(R.id.tvTag)
        // Tags 1, 2 and 3 get their own light background. Any other value falls to the purple one,
        // but tag 0 hides the view at the end of this block.
        val tagSolidColorHex = when (item.tag) {
            1 -> "#FFF7F8"
            2 -> "#E6FFFB"
            3 -> "#EEF4FF"
            else -> "#F3E2FF"
        }
        tvTag.shapeDrawableBuilder.setSolidColor(Color.parseColor(tagSolidColorHex))
        tvTag.shapeDrawableBuilder.intoBackground()

        // Each text colour pairs with the background chosen for the same tag value.
        val tagTextColor = when (item.tag) {
            1 -> "#FF2A4D"
            2 -> "#02BB9B"
            3 -> "#2D78FF"
            else -> "#960CFF"
        }

        tvTag.setTextColor(Color.parseColor(tagTextColor))
        tvTag.text = item.tag_text
        tvTag.visibility = if (item.tag != 0) View.VISIBLE else View.GONE

        holder.getView<TextView>(R.id.tvMatchGroup).apply {
            this.text = item.game_package
            // When is_show_signup is true, the right margin grows to dp_90 instead of dp_10.
            val endMargin =
                if (!item.is_show_signup) this@OffLineMatchAdapter.getDimensionPixelSize(R.dimen.dp_10) else this@OffLineMatchAdapter.getDimensionPixelSize(R.dimen.dp_90)
            // Inside apply, this is the TextView and then its params, so the adapter must be named
            // to reach getDimensionPixelSize.
            layoutParams = (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = this@OffLineMatchAdapter.getDimensionPixelSize(R.dimen.dp_11)
                bottomMargin = 0
                leftMargin = this@OffLineMatchAdapter.getDimensionPixelSize(R.dimen.dp_12)
                rightMargin = endMargin
            }
        }

        holder.getView<TextView>(R.id.tvSignUpStatus).text = item.game_status_text
        // Status 1 is orange, 2 is green and 3 is red. Any other value, including unknown ones, is
        // grey.
        val game_status_textColor = if (item.game_status == 1)
            ("#FF530C") else if (item.game_status == 2)
            ("#00B495") else if (item.game_status == 3)
            ("#FF2A4D") else ("#999999")
        holder.getView<TextView>(R.id.tvSignUpStatus).setTextColor(Color.parseColor(game_status_textColor))

        // The listener below is set on every bind, replacing the old one so it captures the
        // current item.
        holder.getView<View>(R.id.tvSignUp).visibility = if (!item.is_show_signup) View.GONE else View.VISIBLE
        holder.getView<TextView>(R.id.tvSignUp).setOnClickListener { view: View? ->
            val topActivity = ActivityUtils.getTopActivity() ?: return@setOnClickListener
            // The button reacts only to "open_signup" and "open_mini_program". Any other navigate
            // value, a null id or a null wx_original_id makes the click do nothing.
            if (item.navigate == "open_signup") {
                item.id?.let { id ->
                    UrlActivity.open(
                        topActivity,
                        id,
                        item.name,
                        item.game_start,
                        item.sign_start,
                        item.sign_end,
                        1
                    )
                }
            } else if (item.navigate == "open_mini_program") {
                //小程序
                item.wx_original_id?.let { wxOriginalId ->
                    WXMiniProgramUtil().skipToMiniProgram(
                        topActivity,
                        wxOriginalId,
                        item.wx_path
                    )
                }
            }
        }

        // A row click handles five navigate values, and an unrecognised value does nothing.
        // "open_signup" opens the same page as the sign-up button. "open_notice" and "open_order"
        // pass item.id even when it is null, while the other branches skip the call on a null id
        // or wx_original_id.
        holder.getView<LinearLayout>(R.id.linMain).setOnClickListener { view: View? ->
            val topActivity = ActivityUtils.getTopActivity() ?: return@setOnClickListener
            when (item.navigate) {
                "open_notice" -> //赛事详情
                    SaiShiDetailActivity.forward(topActivity, item.id, sourceTitle)
                "open_signup" -> //报名信息
                    item.id?.let { id ->
                        UrlActivity.open(
                            topActivity,
                            id,
                            item.name,
                            item.game_start,
                            item.sign_start,
                            item.sign_end,
                            1
                        )
                    }
                "game_retrospect" -> //赛后回顾
                    MatchReviewWebViewActivity.forward(topActivity, item.retrospect_url)
                "open_order" -> {
                    //订单信息
                    BaomingInformationActivity.forward(topActivity, item.name, item.id)
                }
                "open_mini_program" ->
                    //小程序
                    item.wx_original_id?.let { wxOriginalId ->
                        WXMiniProgramUtil().skipToMiniProgram(
                            topActivity,
                            wxOriginalId,
                            item.wx_path
                        )
                    }
            }
        }
    }

}
