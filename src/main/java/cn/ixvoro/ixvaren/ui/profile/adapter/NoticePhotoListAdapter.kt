/*
 * Shows a grid of picked photos for a notice, where an item with no image is drawn as an add tile.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.PhotoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getDimensionPixelSize

class NoticePhotoListAdapter :
    BaseQuickAdapter<PhotoBean, BaseViewHolder>(R.layout.item_notice_photo) {

    init {
        // Registering the remove button lets an item-child click listener set on this adapter
        // receive its taps.
        addChildClickViewIds(R.id.bt_remove)
    }

    override fun convert(holder: BaseViewHolder, item: PhotoBean) {
        val image: ImageView = holder.getView(R.id.iv_img) as ImageView
        image.scaleType = ImageView.ScaleType.FIT_XY
        // An item with an image gets a center-cropped thumbnail rounded by the dp_10 dimension and
        // a visible remove button. An item without one shows the add icon and hides the button.
        if (item.stringImage != null) {
            CoilEngine.create()?.loadCenterCropRounded(
                context,
                item.stringImage,
                image,
                getDimensionPixelSize(R.dimen.dp_10)
            )
            holder.getView<Button>(R.id.bt_remove).visibility = View.VISIBLE
        } else {
            image.setImageDrawable(context.getDrawable(R.mipmap.ic_add_image))
            holder.getView<Button>(R.id.bt_remove).visibility = View.GONE
        }
    }
}
