/*
 * Binds a sectioned grid of collected photos: header rows show a game name and start time with a
 * link to the full album, and item rows load a rounded image through CoilEngine. One editorStatus
 * flag switches every item between preview mode, where a tap opens ImagePreviewActivity over the
 * shared URL list, and selection mode, where taps toggle photo IDs in selectIds and report to the
 * registered listener. Callers switch modes through editMode, which rebinds every row.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.MyCollectionInfoEntity
import cn.ixvoro.ixvaren.rpc.dto.ViewPageImageData
import cn.ixvoro.ixvaren.rpc.dto.WBImage
import cn.ixvoro.ixvaren.ui.main.photo.CameraDetectFaceActivity
import cn.ixvoro.ixvaren.ui.main.photo.ImagePreviewActivity
import cn.ixvoro.ixvaren.ui.main.photoV2.AlbumListActivity

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyCollrctionPhotoAdapter(
    sectionHeadResId: Int,
    layoutResId: Int,
    data: MutableList<MyCollectionInfoEntity>?,
    wbImages: List<WBImage>,
    urlList: List<String>,
    isMyself: Boolean
) : BaseSectionQuickAdapter<MyCollectionInfoEntity, BaseViewHolder>(
    sectionHeadResId, layoutResId, data
) {
    private var editorStatus = false
    /**
     * Photo IDs selected in edit mode; each tap toggles one, and the list is emptied whenever an
     * item binds outside edit mode.
     */
    private val selectIds: MutableList<Int> = ArrayList()
    /**
     * The same full image and URL lists go to the preview for every item, so the preview can page
     * across all photos, not just one section.
     */
    private val imgList: List<WBImage> = wbImages
    private val urlsList: List<String> = urlList
    private val isMyselfPhone: Boolean = isMyself
    interface OnItemClickListener {
        fun onItemClick(position: Int, item: MyCollectionInfoEntity)
    }

    private var mOnItemClickListener: OnItemClickListener? = null


    override fun convert(holder: BaseViewHolder, item: MyCollectionInfoEntity) {
        val engine = CoilEngine.create()
        engine?.loadImageRounded(context, item.url!!, holder.getView(R.id.imageView))
        if (editorStatus) {
            holder.getView<ImageView>(R.id.imageCollection).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.imageCollection).isSelected =
                selectIds.contains(item.photoId)
            // A tap adds the photo ID if absent or removes it if present, then rebinds the whole
            // list so every checkmark's selected state is refreshed before the listener is told.
            holder.getView<ImageView>(R.id.imageView).setOnClickListener {
                if (!selectIds.contains(item.photoId)) {
                    selectIds.add(item.photoId!!)
                    notifyDataSetChanged()
                } else {
                    selectIds.remove(item.photoId)
                    notifyDataSetChanged()
                }
                mOnItemClickListener?.onItemClick(
                    getItemPosition(item),
                    item
                )
            }
        } else {
            val data = ViewPageImageData()
            data.Images = imgList.toMutableList()
            holder.getView<ImageView>(R.id.imageCollection).visibility = View.GONE
            selectIds.clear()

            holder.getView<ImageView>(R.id.imageView).setOnClickListener {
                // The start index is this item's position in urlsList; for urls [a, b, c] and
                // item.url b, the preview opens at index 1.
                ImagePreviewActivity.start(context as Activity, urlsList, data, urlsList.indexOf(item.url), 0,true)
            }
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: MyCollectionInfoEntity) {
        helper.setText(R.id.nameTextView, item.game_name)
        helper.setText(R.id.timeTextView, item.game_start)
        if (item.faceDisplay==true){
            helper.getView<LinearLayout>(R.id.renLianLayout).visibility=View.GONE
        }else{
            helper.getView<LinearLayout>(R.id.renLianLayout).visibility=View.GONE
        }

        helper.getView<LinearLayout>(R.id.renLianLayout).setOnClickListener {
            val intent = Intent(context, CameraDetectFaceActivity::class.java)
            context.startActivity(intent)
        }
        helper.getView<TextView>(R.id.chaKanQuanBu).setOnClickListener {
            // The album opens only when the header item has a game_id; otherwise the tap does
            // nothing.
            item.game_id?.let { it1 -> AlbumListActivity.open(context,it1,item.game_name) }
        }
    }

    /**
     * Rebinding all rows shows or hides the selection marks and, when leaving edit mode, clears
     * selectIds during binding.
     */
    fun editMode(status: Boolean) {
        editorStatus = status
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }
}
