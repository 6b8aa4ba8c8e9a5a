/*
 * Renders two row layouts, for item types 0 and 1, and shows each item's id_num in the row's text
 * view.
 */
package cn.ixvoro.ixvaren.ui.match.clockin

import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.model.match.OfflineBroadcastMultiEntity

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OfflineBroadcastAdapter : BaseMultiItemQuickAdapter<OfflineBroadcastMultiEntity, BaseViewHolder>(
    null
) {
    init {
        addItemType(0, R.layout.item_offline_broadcast_one)
        addItemType(1, R.layout.item_offline_broadcast_two)
    }

    override fun convert(holder: BaseViewHolder, item: OfflineBroadcastMultiEntity) {
        // 在这里处理具体的视图设置
        holder.getViewOrNull<TextView>(R.id.text)?.let {
            it.text = item.data.id_num
        }
    }
}
