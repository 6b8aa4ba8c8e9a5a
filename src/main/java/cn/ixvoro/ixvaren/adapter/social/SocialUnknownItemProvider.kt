/*
 * Binds entries of the Unknown item type to an empty layout, and convert writes nothing, so these
 * rows show only the layout's fixed content.
 */
package cn.ixvoro.ixvaren.adapter.social

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.constant.social.SocialIndexItemType
import cn.ixvoro.ixvaren.rpc.dto.SocialIndexEntity

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @description :未知
 */
class SocialUnknownItemProvider : BaseItemProvider<SocialIndexEntity>() {
    override val itemViewType: Int
        get() = SocialIndexItemType.Unknown.ordinal

    override val layoutId: Int
        get() = R.layout.item_unknown_empty


    override fun convert(helper: BaseViewHolder, item: SocialIndexEntity) {

    }

}
