/*
 * Binds search categories, showing each category's name and loading its logo into the row's image.
 * Coil fetches the image asynchronously, so the text appears before the picture.
 */
package cn.ixvoro.ixvaren.adapter.photo

import android.widget.ImageView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.SearchPhotoCategory
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchPhotoCategoryAdapter :
    BaseQuickAdapter<SearchPhotoCategory, BaseViewHolder>(R.layout.item_search_photo_category) {
    override fun convert(holder: BaseViewHolder, item: SearchPhotoCategory) {
        holder.setText(R.id.txtCategoryName, item.name)
        val imgCategory = holder.getView<ImageView>(R.id.imgCategory)
        val logo = item.logo
        // Coil's shared loader is used, and the request targets the row's ImageView, so the image
        // is loaded for the bound row.
        Coil.imageLoader(imgCategory.context)
            .enqueue(
                ImageRequest.Builder(imgCategory.context)
                    .data(logo)
                    .target(imgCategory).build()
            )
    }

}
