/*
 * Lists search photos related to the user, each with a thumbnail and a collect checkbox. Checkbox
 * taps go to the adapter's child click listener, and the checked state is redrawn from the bean's
 * collection field.
 */
package cn.ixvoro.ixvaren.adapter.photo

import android.widget.CheckBox
import android.widget.ImageView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.SearchPhotoBean
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchPhotoRelatedToMeAdapter :
    BaseQuickAdapter<SearchPhotoBean, BaseViewHolder>(R.layout.item_search_photo_related_to_me) {
    init {
        // Registering the checkbox routes its taps to the child click listener instead of the row
        // click.
        addChildClickViewIds(R.id.checkBoxCollect)
    }

    override fun convert(holder: BaseViewHolder, item: SearchPhotoBean) {
        val imgRelatedToMe = holder.getView<ImageView>(R.id.imgRelatedToMe)
        val imgSrc = item.thumb_name
        Coil.imageLoader(imgRelatedToMe.context)
            .enqueue(
                ImageRequest.Builder(imgRelatedToMe.context)
                    .data(imgSrc)
                    .target(imgRelatedToMe)
                    .build()
            )
        val checkBoxCollect = holder.getView<CheckBox>(R.id.checkBoxCollect)
        // Set on every bind so a recycled row never keeps the previous item's checked state.
        checkBoxCollect.isChecked = item.collection
    }
}
