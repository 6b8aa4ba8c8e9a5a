/*
 * Shows each LianSaiListEntity as a single image in lian_sai_list_item, loaded through CoilEngine
 * from list_img.
 */
package cn.ixvoro.ixvaren.ui.league.adapter

import androidx.activity.ComponentActivity
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.ui.league.bean.LianSaiListEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LianSaiListAdapter(activity: ComponentActivity) : BaseQuickAdapter<LianSaiListEntity, BaseViewHolder>(R.layout.lian_sai_list_item) {

    var activity: ComponentActivity = activity

    override fun convert(holder: BaseViewHolder, item: LianSaiListEntity) {
        // Loading runs only when list_img is non-null and CoilEngine.create() returns an engine.
        item.list_img?.let {
            CoilEngine.create()?.loadImage(context,
                it,
                holder.getView(R.id.imageView))
        }
    }
}
