/*
 * Shows WBImage thumbnails and switches between selecting and previewing them. In edit mode a tap
 * toggles the item's id in selectIds and the collection icon reflects it; getPhotoIds joins the
 * selection as comma-separated ids, for example 3,7. Outside edit mode a tap opens
 * ImagePreviewActivity with the image list and URLs given to setImages. Both editMode and
 * setImages refresh every row.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.app.Activity
import android.view.View
import android.widget.ImageView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.ViewPageImageData
import cn.ixvoro.ixvaren.rpc.dto.WBImage
import cn.ixvoro.ixvaren.ui.main.photo.ImagePreviewActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PhotoScOrXzAdatper(type: Boolean) :
    BaseQuickAdapter<WBImage, BaseViewHolder>(R.layout.photo_sc_or_xz_item, null) {
    private var editorStatus: Boolean = false
    /**
     * Passed unchanged as the last argument of ImagePreviewActivity.start.
     */
    private val type: Boolean = type
    private var selectIds = mutableListOf<Int>()
    private var imgListData: List<WBImage> = mutableListOf()
    private var urlsListData: List<String> = mutableListOf()

    fun editMode(status: Boolean) {
        editorStatus = status
        notifyDataSetChanged()
    }

    fun getPhotoIds() = selectIds.joinToString(",")

    override fun convert(holder: BaseViewHolder, item: WBImage) {
        CoilEngine.create()?.loadImageRounded(
            context,
            item.thumb_name,
            holder.getView<ImageView>(R.id.imageView)
        )
        if (editorStatus) {
            holder.getView<ImageView>(R.id.imageCollection).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.imageCollection)
                .setSelected(selectIds.contains(item.id))
            holder.getView<ImageView>(R.id.imageView).setOnClickListener {
                if (!selectIds.contains(item.id)) {
                    selectIds.add(item.id)
                    notifyDataSetChanged()
                } else {
                    selectIds.remove(item.id)
                    notifyDataSetChanged()
                }
            }
        } else {
            holder.getView<ImageView>(R.id.imageCollection).visibility = View.GONE
            val imagePage = ViewPageImageData()
            imagePage.Images = imgListData.toMutableList()
            holder.getView<ImageView>(R.id.imageCollection).visibility = View.GONE
            // Binding any row outside edit mode empties the selection, so switching edit mode off
            // drops all selected ids.
            selectIds.clear()
            holder.getView<ImageView>(R.id.imageView).setOnClickListener {
                // The start index is where thumb_name sits in urlsListData, so the URL list must
                // hold the thumbnail names; a name not found gives index -1.
                ImagePreviewActivity.start(
                    context as Activity,
                    urlsListData,
                    imagePage,
                    urlsListData.indexOf(item.thumb_name),
                    0,
                    type
                )
            }
        }
    }

    fun setImages(
        wbImages: List<WBImage>,
        urlList: List<String>
    ) {
        urlsListData = urlList
        imgListData = wbImages
        notifyDataSetChanged()
    }
}
