/*
 * Binds each ShareItemEntity to a share option showing an icon resource and a label, and routes
 * taps on the item's layout through child-click callbacks.
 */
package cn.ixvoro.ixvaren.adapter

import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.entity.ShareItemEntity

class ShareAdapter : BaseQuickAdapter<ShareItemEntity,BaseViewHolder>(R.layout.share_list_item) {
    init {
        addChildClickViewIds(R.id.layout)
    }
    override fun convert(holder: BaseViewHolder, item: ShareItemEntity) {
        item.image?.let {
            holder.getView<ImageView>(R.id.imageView).setImageResource(it)
        }
        // A null name object gives a null text, which TextView shows as empty.
        holder.getView<TextView>(R.id.nameText).text = item.name?.name
    }
}
