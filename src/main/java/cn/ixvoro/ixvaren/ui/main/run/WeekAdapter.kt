/*
 * Binds each RunWeekEntity to a week_list_item row: the name text, a green name for the entry
 * named "今" and dark grey for every other name, and a status view whose rounded background depends
 * on the status flag. Both branches set the color and the background every time, because a
 * recycled holder keeps the values from the row it showed before.
 */
package cn.ixvoro.ixvaren.ui.main.run

import android.graphics.Color
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.RunWeekEntity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getResource

class WeekAdapter: BaseQuickAdapter<RunWeekEntity, BaseViewHolder>(R.layout.week_list_item) {
    override fun convert(holder: BaseViewHolder, item: RunWeekEntity) {
        holder.getView<TextView>(R.id.name).text = item.name
        if (item.name != "今") {
            holder.getView<TextView>(R.id.name).setTextColor(Color.parseColor("#333333"))
        } else {
            holder.getView<TextView>(R.id.name).setTextColor(Color.parseColor("#00BB70"))
        }
        if (!item.status) {
            holder.getView<View>(R.id.status)
                .background = getResource().getDrawable(R.drawable.color_efefef_bg_r10, null)
        } else {
            holder.getView<View>(R.id.status)
                .background = getResource().getDrawable(R.drawable.color_30d27f_bg_r10, null)
        }
    }
}
