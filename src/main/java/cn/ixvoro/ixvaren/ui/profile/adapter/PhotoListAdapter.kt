/*
 * Lists local photos by loading each item's file path into the row's image through Coil, and
 * registers the remove button so its taps reach the adapter's child-click listener.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import android.widget.ImageView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.PhotoBean

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.io.File

open class PhotoListAdapter : BaseQuickAdapter<PhotoBean, BaseViewHolder>(R.layout.item_photo,null)  {
    init {
        addChildClickViewIds(R.id.bt_remove)
    }
    override fun convert(holder: BaseViewHolder, item: PhotoBean) {
        val layoutPosition = holder.layoutPosition
        val imageView = holder.getView<ImageView>(R.id.iv_img)

        val file = File(item.stringImage)

        val imageLoader = Coil.imageLoader(imageView.context)

        // The request targets the view directly, so Coil sets the image when the asynchronous load
        // finishes.
        val request = ImageRequest.Builder(imageView.context)
            .data(file)
            .target(imageView)
            .build()

        imageLoader.enqueue(request)

        imageView.scaleType = ImageView.ScaleType.FIT_XY
    }

}
