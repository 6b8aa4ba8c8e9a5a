/*
 * Shows a sectioned list of turnover records: header items carry a year and month, and content
 * items carry an amount, type, remark, time and icon. The section base class sends header items to
 * convertHeader and the rest to convert, using a title layout and a content layout. Both paths
 * share one font loaded at construction, and both use is_last_one to hide a divider view.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.TurnoverDataListItem

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getResource

class PaiBiMxListAdapter(var activity: Activity, data: MutableList<TurnoverDataListItem>?) :
    BaseSectionQuickAdapter<TurnoverDataListItem, BaseViewHolder>(
        R.layout.pai_bi_mx_yue_title_item,R.layout.pai_bi_mx_content_item,data
    ) {



    /**
     * Created once with the adapter and applied to the money text in rows and the month text in
     * headers.
     */
    private var runDataTypeface: Typeface =
        Typeface.createFromAsset(getResource().assets, "fonts/runData.ttf")


    override fun convert(holder: BaseViewHolder, item: TurnoverDataListItem) {


        holder.getView<TextView>(R.id.moneyTextView).typeface = runDataTypeface
        holder.getView<TextView>(R.id.titleTextView).text = item.remark
        holder.getView<TextView>(R.id.timeTextView).text = item.created_at

        // Type 2 and type 1 get different fixed text colors; any other type leaves whatever color
        // the recycled view already had.
        when (item.type) {
            2 -> {
                //加
                holder.getView<TextView>(R.id.moneyTextView).setTextColor(Color.parseColor("#030D28"))
            }
            1 -> {
                //减
                holder.getView<TextView>(R.id.moneyTextView).setTextColor(Color.parseColor("#989898"))
            }
        }

        holder.getView<TextView>(R.id.moneyTextView).text = "${item.amount_v2}"
        holder.getView<TextView>(R.id.typeTextView).text = item.type_name


        // A null icon skips the load and clears the image. The load is also skipped if CoilEngine.create() yields null.
        if (item.icon == null) {
            holder.getView<ImageView>(R.id.jiangPaiImage).setImageDrawable(null)
        }
        item.icon?.let { it: String ->
            CoilEngine.create()?.loadImage(
                context,
                it,
                holder.getView<ImageView>(R.id.jiangPaiImage)
            )
        }



        // Comparing with false means a null is_last_one takes the else branch, so the divider is
        // hidden both for the last item and for items where the flag is unset. INVISIBLE keeps the
        // divider's space in the layout.
        if (item.is_last_one==false)
        {
            holder.getView<View>(R.id.view).visibility = View.VISIBLE
        }else{
            holder.getView<View>(R.id.view).visibility = View.INVISIBLE
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: TurnoverDataListItem) {

        helper.getView<TextView>(R.id.yueTextView).typeface = runDataTypeface

        helper.setText(R.id.nianTextView,item.year)
        helper.setText(R.id.yueTextView,item.month)

        // Same rule as in convert: only an explicit false shows the divider under a header.
        if (item.is_last_one==false)
        {
            helper.getView<View>(R.id.view).visibility = View.VISIBLE
        }else{
            helper.getView<View>(R.id.view).visibility = View.INVISIBLE
        }
    }


}
