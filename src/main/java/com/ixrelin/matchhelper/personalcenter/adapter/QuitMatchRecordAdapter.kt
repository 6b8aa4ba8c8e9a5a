/*
 * Binds quit-match record rows by putting number, name, cp_name and package_name into four
 * TextViews and drawing the number in a font loaded from the app's assets. Any missing view is
 * skipped through getViewOrNull.
 */
package com.ixrelin.matchhelper.personalcenter.adapter

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.matchhelper.R
import com.ixrelin.matchhelper.personalcenter.bean.QuitMatchRecordBean

class QuitMatchRecordAdapter(activity: Context) :
    BaseQuickAdapter<QuitMatchRecordBean.DataBean, BaseViewHolder>(R.layout.item_quit_match_record) {

    var activity: Context = activity
    /**
     * Created once when the adapter is constructed and reused for every row; createFromAsset
     * throws if the font file is absent from assets.
     */
    private var runDataTypeface: Typeface =
        Typeface.createFromAsset(activity.resources.assets, "fonts/runData.ttf")

    override fun convert(holder: BaseViewHolder, item: QuitMatchRecordBean.DataBean) {
        val txtData1 = holder.getViewOrNull<TextView>(R.id.tvNo)
        txtData1?.typeface = runDataTypeface
        holder.getViewOrNull<TextView>(R.id.tvNo)?.text = item.no
        holder.getViewOrNull<TextView>(R.id.tvNo)?.typeface
        holder.getViewOrNull<TextView>(R.id.tvName)?.text = item.name
        holder.getViewOrNull<TextView>(R.id.tvCp)?.text = item.cp_name
        holder.getViewOrNull<TextView>(R.id.tvPackage)?.text = item.package_name

    }
}
