/*
 * Binds the album filter list through the same header and option layouts as the match filter.
 * Header rows show getParentName(), option rows show getName(), and the row's selected state comes
 * from isSelected().
 */
package cn.ixvoro.ixvaren.ui.main.photoV2.adapter

import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.AlbumSelectItem
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 相册筛选：分组标题（照片类型、排序规则等）和各组的选项，选中项由 item 的 selected 状态决定
 */
class AlbumV2SelectAdapter(data: MutableList<AlbumSelectItem>?) :
    BaseSectionQuickAdapter<AlbumSelectItem, BaseViewHolder>(
        R.layout.item_matchv2_select_header,
        R.layout.item_matchv2_select_content,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: AlbumSelectItem) {
        val tvName = holder.getView<TextView>(R.id.tvName)
        tvName.text = item.getName()
        // This is set on every bind, so a reused row does not carry over the selected look of an
        // earlier item.
        tvName.isSelected = item.isSelected()
    }

    override fun convertHeader(helper: BaseViewHolder, item: AlbumSelectItem) {
        helper.setText(R.id.tvName, item.getParentName())
    }
}
