/*
 * Binds the rows of the career list shown by MatchCareerActivity. The section adapter draws header
 * items, which hold only a year, with the title layout, and all other items with the content
 * layout. convertHeader shows the year. convert fills in the medal image, date, race name, group
 * name and time used, and wires the certificate and photo buttons to open other screens from the
 * activity passed in.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.app.Activity
import android.graphics.Typeface
import android.view.View.OnClickListener
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.CareerDataListItem

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getResource

class MatchCareerAdapter(
    var activity: Activity,
    data: MutableList<CareerDataListItem>
) :
    BaseSectionQuickAdapter<CareerDataListItem, BaseViewHolder>(
        R.layout.match_career_title_item,
        R.layout.match_career_content_item, data
    ) {
    /**
     * This is a separate copy of the activity's font, used here for the date and year texts.
     */
    private var runDataTypeface: Typeface = Typeface.createFromAsset(
        getResource().getAssets(),
        "fonts/runData.ttf"
    )

    override fun convert(holder: BaseViewHolder, item: CareerDataListItem) {
        holder.getView<TextView>(R.id.dayText).setTypeface(runDataTypeface)
        val careerDataListItem = item
        CoilEngine.create()?.loadImageRounded(
            context,
            careerDataListItem.medal!!,
            holder.getView(R.id.jiangPaiImage)
        )
        holder.setText(R.id.dayText, careerDataListItem.date)
        holder.setText(R.id.saiShiText, careerDataListItem.game_name)
        holder.setText(R.id.zuMingText, careerDataListItem.package_name)
        // Example: a time_used of "03:45:10" shows "用时:03:45:10", while a null or empty value
        // shows nothing.
        holder.setText(
            R.id.timeText,
            if (careerDataListItem.time_used.isNullOrEmpty()) "" else "用时:" + careerDataListItem.time_used
        )
        // BaseViewHolder.setVisible makes the view invisible rather than gone, so a hidden button
        // keeps its space.
        holder.setVisible(R.id.zhengShuBt, careerDataListItem.show_certificate)
        // The listeners are set again on every bind, so a recycled row acts on the item it
        // currently shows. The certificate page opens only when its URL is non-empty; otherwise a
        // toast is shown.
        holder.getView<TextView>(R.id.zhengShuBt).setOnClickListener(OnClickListener { view ->
            if (careerDataListItem.certificate.isNotNullOrEmpty())
                TitleWebViewActivity.forward(
                    activity,
                    careerDataListItem.certificate,
                    "比赛证书",
                    true
                )
            else
                ToastUtils.showShort("暂时未发布完赛证书")
        })
        // The photos button is always active and passes the race id, name and date to the photo
        // screen.
        holder.getView<TextView>(R.id.zhaoPianBt).setOnClickListener(OnClickListener { view ->
            MatchCareerViewPhotosActivity.forward(
                activity,
                careerDataListItem.game_id,
                careerDataListItem.game_name,
                careerDataListItem.date
            )
        })
    }

    override fun convertHeader(helper: BaseViewHolder, item: CareerDataListItem) {
        helper.setText(R.id.titleTextView, item.year)

        helper.getView<TextView>(R.id.titleTextView).setTypeface(runDataTypeface)
    }
}
