/*
 * Binds each share entry's icon and name into a share_list_item2 row, and registers R.id.layout so
 * taps on it reach the adapter's child-click listener.
 */
package cn.ixvoro.ixvaren.adapter

import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.entity.ShareItemEntity

class ShareAdapter2 :
    BaseQuickAdapter<ShareItemEntity, BaseViewHolder>(R.layout.share_list_item2) {
    init {
        addChildClickViewIds(R.id.layout)
    }

    override fun convert(holder: BaseViewHolder, item: ShareItemEntity) {
        // A null image leaves the ImageView's current drawable unchanged.
        item.image?.let {
            holder.getView<ImageView>(R.id.imageView).setImageResource(it)
        }
        holder.getView<TextView>(R.id.nameText).text = item.name?.name
    }

}
