/*
 * Binds volunteer posts to task rows and shows null text as empty. A guide icon appears only for
 * nonzero coordinates, and tapping it passes the row's item to onGuideClickListener.
 */
package com.ixrelin.matchhelper.personalcenter.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.matchhelper.R
import com.ixrelin.matchhelper.personalcenter.bean.VolunteerPostBean

class TaskListAdapter : BaseQuickAdapter<VolunteerPostBean.Post, BaseViewHolder>(R.layout.item_help_task) {

    var onGuideClickListener: ((item: VolunteerPostBean.Post) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: VolunteerPostBean.Post) {
        holder.getViewOrNull<TextView>(R.id.txtPackageName)?.text = item.post ?: ""
        holder.getViewOrNull<TextView>(R.id.tvServiceDate)?.text = item.work_date_str ?: ""
        holder.getViewOrNull<TextView>(R.id.tvServiceAddValue)?.text = item.volunteer_area_name ?: ""
        holder.getViewOrNull<TextView>(R.id.tvServiceTimeValue)?.text = item.check_time_str ?: ""

        holder.getViewOrNull<ImageView>(R.id.tvGuide)?.apply {
            // Exactly 0.0 on either axis counts as unset, so latitude 30.5 with longitude 0.0
            // hides the icon.
            visibility = if (item.volunteer_area_latitude == 0.0 || item.volunteer_area_longitude == 0.0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // Set on each bind so the lambda captures this row's item, not a recycled row's item.
        holder.getView<ImageView>(R.id.tvGuide).setOnClickListener {
            onGuideClickListener?.invoke(item)
        }
    }
}
