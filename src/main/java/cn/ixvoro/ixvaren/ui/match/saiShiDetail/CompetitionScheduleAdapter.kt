/*
 * Binds each CompetitionScheduleEntity into one timeline row. The connector lines around the dot
 * depend on the row's position. The title and content are joined into one spannable, and the title
 * range gets a 14sp bold size. Two optional markers inside content become blue tappable spans: one
 * opens a web page and the other hands coordinates to MapNavigationHelper. item.type then picks
 * the title colour and the dot drawable, and tvContent receives the spannable only inside those
 * type branches.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.CompetitionScheduleEntity
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drarivio.util.StringUtil
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.resource

class CompetitionScheduleAdapter:
    BaseQuickAdapter<CompetitionScheduleEntity,BaseViewHolder>(R.layout.item_competition_schedule) {

    override fun convert(
        holder: BaseViewHolder,
        item: CompetitionScheduleEntity
    ) {
        // Only the first row hides its top line: position 0 hides lineTop, and position 1 shows
        // it.
        holder.setVisible(R.id.lineTop,holder.adapterPosition > 0)
        // Only the last row hides its bottom line: with 3 rows, positions 0 and 1 show lineBottom
        // and position 2 hides it. A single row shows no bottom line.
        holder.setVisible(R.id.lineBottom,data.size > 1 && holder.adapterPosition < data.size - 1)
        val span=SpanUtils()
        span.append(item.title)
        span.append(item.content)
        val spannableString: SpannableStringBuilder=span.create()
        // The title styling ends at the length returned by StringUtil.combine for the title, while
        // the click spans below are offset by item.title.length.
        spannableString.setSpan(
            AbsoluteSizeSpan(SizeUtils.sp2px(14f)), /*字体大小*/
            0,
            StringUtil.combine(item.title).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//字体大小
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, StringUtil.combine(item.title).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//字体加粗

        // -1 means no web marker, either because markH5 is null or empty or because content does
        // not contain it. Only the first occurrence in content is found.
        val markH5StartIndex=if(item.markH5.isNotNullOrEmpty()) item.content.indexOf(item.markH5) else -1
        val markLocIndex=if(item.markLocStr.isNotNullOrEmpty()) item.content.indexOf(item.markLocStr) else -1
        if (markH5StartIndex!=-1){
            val clickableSpan:ClickableSpan=object :ClickableSpan(){
                override fun onClick(widget: View) {
                    // Requires the adapter's context to be an AppCompatActivity, since the launch
                    // uses a cast.
                    TitleWebViewActivity.forward(this@CompetitionScheduleAdapter.context as AppCompatActivity,item.markH5Str, item.markH5,false)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Blue text with no underline marks both kinds of tappable spans.
                    ds.color= ColorUtils.string2Int("#007CFF")

                    ds.isUnderlineText = false//设置超链接不加下划线
                }//更改文字颜色

            }
            // The index is relative to content, so the title length is added. With a 5-character
            // title and the marker at content index 3, the span covers 8 up to 8 plus the marker
            // length.
            spannableString.setSpan(clickableSpan,item.title.length+markH5StartIndex,item.title.length+markH5StartIndex+item.markH5.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (markLocIndex!=-1 && item.markLoc.split(",").size > 1){
            // markLoc must hold at least two comma-separated parts, latitude first. Fewer parts
            // leave the location untappable. Longitude is then passed to the map helper before latitude.
            val thirdPartLoc= item.markLoc.split(",")
            val latitude=thirdPartLoc[0]
            val longitude=thirdPartLoc[1]
            val clickableSpan:ClickableSpan=object :ClickableSpan(){
                override fun onClick(widget: View) {
                    // A null markLocStr is passed on as empty text.
                    MapNavigationHelper.gotoThirdPartMaps(context, item.markLocStr ?: "",longitude,latitude)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color= ColorUtils.string2Int("#007CFF")
                    ds.isUnderlineText = false//设置超链接不加下划线
                }//更改文字颜色

            }
            // Uses the same title-length shift as the web marker span, and covers markLocStr
            // within content.
            spannableString.setSpan(clickableSpan,item.title.length+markLocIndex,item.title.length+markLocIndex+item.markLocStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        //必须加上下面的方法才能点击有效
        holder.getView<TextView>(R.id.tvContent).movementMethod= LinkMovementMethod.getInstance()


        // Only types 10, 20 and 30 set the text and the dot, so any other type leaves tvContent
        // and the dot background as they were.
        when (item.type) {
            // Types 10 and 30 share the grey title colour and differ only in the dot drawable.
            10 -> {
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#787878")), /*字体颜色*/
                    0,
                    StringUtil.combine(item.title).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )//字体颜色
                holder.setText(R.id.tvContent, spannableString)
                holder.getView<View>(R.id.dotClockInCP).background=resource.getDrawable(R.drawable.dot_competition_schedule_un_pass,null)
            }

            // Type 20 gets the darker title colour and the passing dot.
            20 -> {
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#333333")), /*字体颜色*/
                    0,
                    StringUtil.combine(item.title).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )//字体颜色
                holder.setText(R.id.tvContent, spannableString)
                holder.getView<View>(R.id.dotClockInCP).background=resource.getDrawable(R.drawable.dot_competition_schedule_passing,null)
            }

            30 -> {
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#787878")), /*字体颜色*/
                    0,
                    StringUtil.combine(item.title).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )//字体颜色
                holder.setText(R.id.tvContent, spannableString)
                holder.getView<View>(R.id.dotClockInCP).background=resource.getDrawable(R.drawable.dot_competition_schedule_passed,null)
            }
        }

    }
}
