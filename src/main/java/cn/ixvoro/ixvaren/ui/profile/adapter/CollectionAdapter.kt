/*
 * Fills each collection row's medalImage with the logo_name image of its PhotoListData, loaded
 * through CoilEngine.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import android.widget.ImageView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.ui.profile.PhotoListData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CollectionAdapter : BaseQuickAdapter<PhotoListData, BaseViewHolder>(R.layout.item_collection) {
    override fun convert(holder: BaseViewHolder, item: PhotoListData) {
        // A new engine is requested for every bind, and a null result throws because of the
        // force-unwrap.
        CoilEngine.create()!!.loadImage(context, item.logo_name, holder.getView<ImageView>(R.id.medalImage))
    }
}
