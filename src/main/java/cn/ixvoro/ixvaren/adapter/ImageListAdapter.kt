/*
 * Shows one image per WBImage, trying thumb_name, then logo_name, then cloud_name, and clearing
 * the view when none of them works.
 */
package cn.ixvoro.ixvaren.adapter

import android.net.Uri
import android.widget.ImageView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.WBImage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty

class ImageListAdapter : BaseQuickAdapter<WBImage, BaseViewHolder>(R.layout.activity_image_list_item) {
    override fun convert(holder: BaseViewHolder, item: WBImage) {
        val imageView = holder.getView<ImageView>(R.id.imageView)
        // A name counts only if it is non-empty and parses as hierarchical, so an opaque value
        // such as "mailto:x" falls through to the next name; if CoilEngine.create() returns null,
        // nothing is loaded.
        if (item.thumb_name.isNotNullOrEmpty() && Uri.parse(item.thumb_name).isHierarchical) {
            CoilEngine.create()?.loadImage(context, item.thumb_name, imageView)
        } else if (item.logo_name.isNotNullOrEmpty() && Uri.parse(item.logo_name).isHierarchical) {
            CoilEngine.create()?.loadImage(context, item.logo_name, imageView)
        } else if (item.cloud_name.isNotNullOrEmpty() && Uri.parse(item.cloud_name).isHierarchical) {
            CoilEngine.create()?.loadImage(context, item.cloud_name, imageView)
        } else {
            // Clearing is needed because the view may still hold a previous row's image.
            imageView.setImageDrawable(null)
        }
    }
}
