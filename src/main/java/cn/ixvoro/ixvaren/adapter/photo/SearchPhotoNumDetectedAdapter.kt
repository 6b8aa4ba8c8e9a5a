/*
 * Shows a grid or list of search results as thumbnail images only, each loading the result's
 * thumb_name. The row has no text bound.
 */
package cn.ixvoro.ixvaren.adapter.photo

import android.widget.ImageView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.SearchPhotoBean
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchPhotoNumDetectedAdapter :
    BaseQuickAdapter<SearchPhotoBean, BaseViewHolder>(R.layout.item_search_photo_num_detect) {
    override fun convert(holder: BaseViewHolder, item: SearchPhotoBean) {
        val imgNumDetect = holder.getView<ImageView>(R.id.imgNumDetected)
        val imgSrc = item.thumb_name
        // The enqueued Coil request runs asynchronously and writes into this row's ImageView when
        // the thumbnail arrives.
        Coil.imageLoader(imgNumDetect.context)
            .enqueue(
                ImageRequest.Builder(imgNumDetect.context).data(imgSrc)
                    .target(imgNumDetect).build()
            )
    }
}
