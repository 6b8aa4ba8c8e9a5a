/*
 * Binds each GamePackage to an item_live_home row by copying its name, distance, team and three
 * status strings into text views. Every text view except the title uses one custom typeface, which
 * is loaded once when the adapter is built and then reused for every row.
 */
package com.example.playlive.adapter

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.playlive.R
import com.example.playlive.bean.GamePackage
import com.lormetix.lutils.res.getResource

class LiveHomeAdapter :
    BaseQuickAdapter<GamePackage, BaseViewHolder>(R.layout.item_live_home) {

    /**
     * The font is read eagerly at construction, so a missing fonts/runData.ttf asset makes
     * createFromAsset throw here rather than during binding.
     */
    private var runDataTypeface: Typeface = Typeface.createFromAsset(getResource(this).assets, "fonts/runData.ttf")

    override fun convert(holder: BaseViewHolder, item: GamePackage) {
        holder.getView<TextView>(R.id.tvHomeTitle).text = item.package_name
        holder.getView<TextView>(R.id.tvDistance).text = item.distance
        holder.getView<TextView>(R.id.tvDistance).typeface = runDataTypeface

        holder.getView<TextView>(R.id.tvClimBout).text = item.team
        holder.getView<TextView>(R.id.tvClimBout).typeface = runDataTypeface

        // status_2 feeds the start view and status_1 the finish view, so the field numbers do not
        // follow the order of the views.
        holder.getView<TextView>(R.id.tvStartRun).text = item.status_2
        holder.getView<TextView>(R.id.tvStartRun).typeface = runDataTypeface

        holder.getView<TextView>(R.id.tvFinishRune).text = item.status_1
        holder.getView<TextView>(R.id.tvFinishRune).typeface = runDataTypeface

        holder.getView<TextView>(R.id.tvFailRun).text = item.status_3
        holder.getView<TextView>(R.id.tvFailRun).typeface = runDataTypeface
    }
}
