/*
 * Renders match-management notices. Each item carries a JSON content string, and convert parses it
 * into a MatchManageNoticeSpeBean on every bind. Type 4 items show a signup-count line, a total
 * line and a collapsible detail list. The open state of that list lives in the item's isOpen flag,
 * so it survives view recycling. Other items show one styled line of name, status and package,
 * where the name is a tappable link to a personal page, and their detail list is always expanded.
 * Both paths fill the detail list through setUIData, which rebuilds its children from scratch.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.MatchManageNoticeSpeBean
import cn.ixvoro.ixvaren.rpc.dto.NoticeItem
import cn.ixvoro.ixvaren.rpc.dto.SpeItem
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drarivio.util.StringUtil
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty

class MatchManageNoticeAdapter :
    BaseQuickAdapter<NoticeItem, BaseViewHolder>(R.layout.item_match_manage_notice) {

    override fun convert(holder: BaseViewHolder, item: NoticeItem) {
        holder.getView<TextView>(R.id.tvTime).text = item.created_at
        // The content is parsed again on every bind, so nothing from a parsed bean is kept between
        // rows.
        val speBean = GsonUtils.fromJson(item.content, MatchManageNoticeSpeBean::class.java)
        // Each branch sets the visibility of every toggled view explicitly, because a recycled
        // holder may come from a row of the other branch.
        if (item.type == 4) {
            holder.getView<TextView>(R.id.tvSignNum).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tvTotalMoney).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tvTimeAndName).text =
                speBean.time + "，" +speBean.name
            // Only the title part gets the highlight color. The span runs from 0 to the length
            // StringUtil.combine gives for the title, and the content after it keeps the default
            // color.
            holder.getView<TextView>(R.id.tvSignNum).text =
                SpanUtils().append(speBean.title).append(speBean.content).create().apply {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF530C")),
                        0,
                        StringUtil.combine(speBean.title).length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            holder.getView<TextView>(R.id.tvTotalMoney).text =
                SpanUtils().append(speBean.title_total).append(speBean.total).create().apply {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF530C")),
                        0,
                        StringUtil.combine(speBean.title_total).length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            // The list is filled even while collapsed, so expanding it only changes its
            // visibility.
            setUIData(holder.getView(R.id.linPickList), speBean.list)
            holder.getView<View>(R.id.linPickList).visibility =
                if (item.isOpen) View.VISIBLE else View.GONE
            holder.getView<View>(R.id.ivArrow).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.ivArrow)
                .setImageResource(if (item.isOpen) R.mipmap.ic_arrow_up else R.mipmap.ic_arrow_down)
            // Toggling writes to the item itself and then updates this holder directly, and the
            // next bind reads isOpen back, which keeps the arrow and the list in step.
            holder.getView<ImageView>(R.id.ivArrow).setOnClickListener {
                item.isOpen = !item.isOpen
                holder.getView<View>(R.id.linPickList).visibility =
                    if (item.isOpen) View.VISIBLE else View.GONE
                holder.getView<ImageView>(R.id.ivArrow).setImageResource(if (item.isOpen) R.mipmap.ic_arrow_up else R.mipmap.ic_arrow_down)
            }
        } else {
            holder.getView<TextView>(R.id.tvSignNum).visibility = View.GONE
            holder.getView<TextView>(R.id.tvTotalMoney).visibility = View.GONE
            holder.getView<View>(R.id.linPickList).visibility = View.VISIBLE
            holder.getView<View>(R.id.ivArrow).visibility = View.GONE
            // The text is built as name, space, status, space, package. String templates turn a
            // null field into the text "null", so the offsets below match what was appended. For
            // example, name "Li", status "ok" and package "A" give "Li ok A" (length 7): the
            // status span 3..5 covers "ok" and the package span 5..7 covers " A".
            val spannableStringBuilder =
                SpanUtils().append("${speBean.name}").append(" ").append("${speBean.status}")
                    .append(" ").append("${speBean.package_name}").create().apply {
                        setSpan(
                            ForegroundColorSpan(
                                Color.parseColor(
                                    if (!item.status_color.isNullOrEmpty()) item.status_color else "#000000"
                                )
                            ),
                            "${speBean.name}".run { length + 1 },
                            "${speBean.name}".length + "${speBean.status}".run { length + 1 },
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#FF530C")),
                            "${speBean.name}".length + "${speBean.status}".run { length + 1 },
                            "${speBean.name}".length + 1 + "${speBean.status}".length + 1 + "${speBean.package_name}".length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Makes the name clickable; the LinkMovementMethod set below is needed, or
                        // taps never reach onClick.
                        setSpan(
                            object : ClickableSpan() {
                                override fun onClick(view: View) {
                                    // An empty id or "0" opens nothing.
                                    if (item.user_id.isNotNullOrEmpty() && item.user_id != "0")
                                    PersonalPageActivity.forward(context,item.user_id!!.toLong())
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    // Overrides the link color with the highlight color and drops
                                    // the default link underline.
                                    ds.color = ColorUtils.string2Int("#FF530C") as Int
                                    ds.isUnderlineText = false
                                }
                            },
                            0,
                            StringUtil.combine(speBean.name).length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
            holder.getView<TextView>(R.id.tvTimeAndName).movementMethod =
                LinkMovementMethod.getInstance()
            holder.getView<TextView>(R.id.tvTimeAndName).text = spannableStringBuilder

            // In this branch the list is always visible.
            setUIData(holder.getView(R.id.linPickList), speBean.list)
        }
    }

    /**
     * Clears the layout, then adds a bold title followed by its value for each SpeItem, both in
     * #333333. A null layout gets nothing added, and an empty list just leaves the layout empty.
     */
    private fun setUIData(linearLayout: LinearLayout?, list: List<SpeItem>) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Margins are raw pixels: 12 above and 12 below each title.
        params.setMargins(0, 12, 0, 12)
        val params2 = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params2.setMargins(0, 0, 0, 0)
        // Clearing first keeps the children from a previous bind out of a recycled row.
        linearLayout?.removeAllViews()
        for (i in list.indices) {
            // Create TextView for title
            val titleTextView = TextView(context)
            titleTextView.text = list[i].title
            val color = Color.parseColor("#333333")
            titleTextView.setTextColor(color)
            titleTextView.setTypeface(null, Typeface.BOLD)
            titleTextView.layoutParams = params
            linearLayout?.addView(titleTextView, params)
            // Create TextView for value
            val valueTextView = TextView(context)
            // Adds 10 extra pixels between the wrapped lines of a value.
            val lineSpacingExtra = 10.0f
            valueTextView.setLineSpacing(lineSpacingExtra, 1F)
            valueTextView.text = list[i].value
            valueTextView.setTextColor(color)
            valueTextView.layoutParams = params
            // addView applies params2, so the value ends up with zero margins despite the
            // layoutParams assigned above.
            linearLayout?.addView(valueTextView, params2)
        }
    }
}
