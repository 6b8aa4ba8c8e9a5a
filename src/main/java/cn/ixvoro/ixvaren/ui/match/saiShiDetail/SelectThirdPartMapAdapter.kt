/*
 * Binds each string row, expected to be a package name, to a display label for one of three known
 * map apps, and hides the divider under the last row.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.widget.TextView

import cn.ixvoro.ixvaren.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SelectThirdPartMapAdapter:BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_thirdpart_map) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // Any other package name gets an empty label, so its row shows no title.
        val content=when(item){
            "com.baidu.BaiduMap"->"百度地图"
            "com.autonavi.minimap"->"高德地图"
            "com.tencent.map"->"腾讯地图"
            else->""
        }
        holder.getView<TextView>(R.id.tvTitle).text=content
        holder.setGone(R.id.viewDivider,
            holder.layoutPosition==data.size - 1
        )
    }
}
