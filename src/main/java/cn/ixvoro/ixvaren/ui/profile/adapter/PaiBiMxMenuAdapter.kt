/*
 * Fills each item_pai_bi_mx row with the name of an IdAndNameEntity; the id is not displayed.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.IdAndNameEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 派币明细的类型筛选菜单，每行显示一个类型名称
 */
class PaiBiMxMenuAdapter :
    BaseQuickAdapter<IdAndNameEntity, BaseViewHolder>(R.layout.item_pai_bi_mx) {

    override fun convert(holder: BaseViewHolder, item: IdAndNameEntity) {
        holder.setText(R.id.textView, item.name)
    }
}
