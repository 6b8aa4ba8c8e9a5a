/*
 * Shows a display name for each of three known map-app package names, blank for any other, and
 * hides the last row's divider.
 */
package com.ixrelin.matchhelper.personalcenter.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.matchhelper.R

class SelectThirdPartMapAdapter : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_select_thirdpart_map
) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val name = when (item) {
            "com.autonavi.minimap" -> "高德地图"
            "com.baidu.BaiduMap" -> "百度地图"
            "com.tencent.map" -> "腾讯地图"
            else -> ""
        }
        holder.getView<TextView>(R.id.tvTitle).text = name
        // With 3 items, only position 2 equals size - 1, so only that row's divider is gone.
        holder.setGone(R.id.viewDivider, holder.layoutPosition == data.size - 1)
    }
}
