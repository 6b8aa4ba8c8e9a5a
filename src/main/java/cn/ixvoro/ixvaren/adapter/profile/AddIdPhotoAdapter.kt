/*
 * Binds each PhotoBean to one photo slot. An empty bean shows only the add button. A bean with a
 * local path or a url hides the button, shows the photo frame and loads the image through Coil.
 * Taps on the add button, the photo and the remove button go to the base adapter's child-click
 * listener, so the owner decides what each tap does.
 */
package cn.ixvoro.ixvaren.adapter.profile

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.PhotoBean
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeImageView
import java.io.File

class AddIdPhotoAdapter : BaseQuickAdapter<PhotoBean, BaseViewHolder>(
    R.layout.item_add_id_photo
) {
    init {
        addChildClickViewIds(
            R.id.btnAddPhoto, R.id.imgIdPhoto, R.id.btnRemove
        )
    }

    override fun convert(holder: BaseViewHolder, item: PhotoBean) {
        // A bean counts as empty only when both stringImage and url are null or empty; either one
        // alone is enough to show the frame.
        if (item.stringImage.isNullOrEmpty() && item.url.isNullOrEmpty()) {
            holder.setVisible(R.id.btnAddPhoto, true)
            holder.setVisible(R.id.framePhotoAdded, false)
        } else {
            holder.setVisible(R.id.btnAddPhoto, false)
            holder.setVisible(R.id.framePhotoAdded, true)
            val img = holder.getView<ShapeImageView>(R.id.imgIdPhoto)
            if (!item.stringImage.isNullOrEmpty()) {
                // Local file picked by the user takes precedence over the remote url
                Coil.imageLoader(img.context).enqueue(
                    ImageRequest.Builder(img.context).data(File(item.stringImage)).target(img).build()
                )
            } else {
                // This branch runs only when stringImage is empty, so url is non-empty here.
                Coil.imageLoader(img.context).enqueue(
                    ImageRequest.Builder(img.context).data(item.url).target(img).build()
                )
            }
        }
    }
}
