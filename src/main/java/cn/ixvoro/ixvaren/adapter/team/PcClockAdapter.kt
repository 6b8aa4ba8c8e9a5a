/*
 * Shows one clock-in record per row as a single text: checkpoint name, mileage with "km", clock
 * time and time used. A record whose `when` is null or empty shows the no-record placeholder
 * instead.
 */
package cn.ixvoro.ixvaren.adapter.team

import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.Result

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 打卡记录
 */
class PcClockAdapter : BaseQuickAdapter<Result, BaseViewHolder>(R.layout.item_clock) {
    override fun convert(holder: BaseViewHolder, item: Result) {
      val  textView = holder.getView<TextView>(R.id.cp_name)
         if (!item.`when`.isNullOrEmpty()) {
            textView.setText(item.cp_name+"  "+item.cp_mileage+"km"+"\n打卡时间:"+item.`when`+" 用时: "+item.time_used)
        } else {
             textView.setText("暂无CP点打卡记录")
        }
    }
}
