/*
 * Shows images in cards whose height depends on the picture's orientation. For each row it picks a
 * source URL and starts a main-thread coroutine. That coroutine reads only the image's dimensions
 * on the IO dispatcher and then sets the card height. The picture itself loads separately through
 * CoilEngine. The coroutine is stored as a tag on the row view so that a rebind can cancel it.
 */
package cn.ixvoro.ixvaren.ui.main.photoV2.adapter

import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import androidx.cardview.widget.CardView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.WBImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getDimens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL

class ImageListV2Adapter : BaseQuickAdapter<WBImage, BaseViewHolder>(R.layout.activity_image_list_item2) {


    override fun convert(holder: BaseViewHolder, item: WBImage) {
        val imageView = holder.getView<ImageView>(R.id.imageView)
        // The thumbnail takes precedence over the logo. Each counts only when it is non-empty and
        // parses as a hierarchical URI; otherwise cloud_name is used.
        val photoUrl = when {
            item.thumb_name.isNotNullOrEmpty() && Uri.parse(item.thumb_name).isHierarchical -> item.thumb_name
            item.logo_name.isNotNullOrEmpty() && Uri.parse(item.logo_name).isHierarchical -> item.logo_name
            else -> item.cloud_name
        }
        // 根据图片方向设置卡片高度
        (holder.itemView.getTag(R.id.cardView) as? Job)?.cancel()
        // The old job is cancelled first because the holder is reused, and a late result for a
        // previous item would otherwise resize this row's card.
        val job = CoroutineScope(Dispatchers.Main).launch {
            val width = imageView.width
            // For example, a 1920x1080 image gets dp_106, while a square or portrait image, or any
            // failed check, gets dp_262.
            val targetHeight = if (isLandscape(photoUrl)) {
                // 如果图片是横屏，目标高度设置为 dp_106
                getDimens(R.dimen.dp_106)
            } else {
                // 如果图片是竖屏，目标高度设置为 dp_262
                getDimens(R.dimen.dp_262)
            }
            withContext(Dispatchers.Main) {
                holder.getView<CardView>(R.id.cardView).layoutParams.height =
                    targetHeight.toInt()
                holder.getView<CardView>(R.id.cardView).requestLayout()
            }
        }
        holder.itemView.setTag(R.id.cardView, job)

        val engine = CoilEngine.create()
        // Nothing is loaded when create returns null.
        engine?.loadImage(context, photoUrl, imageView)


    }


    private suspend fun isLandscape(photoUrl: String): Boolean {

        return withContext(Dispatchers.IO) {
            try {
                val url = URL(photoUrl)
                val connection = url.openConnection()
                val inputStream = connection.getInputStream()

                val options = BitmapFactory.Options()
                // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
                options.inJustDecodeBounds = true
                try {
                    BitmapFactory.decodeStream(inputStream, null, options)
                } finally {
                    inputStream.close()
                }

                val imageWidth = options.outWidth
                val imageHeight = options.outHeight

                // Equal sides count as portrait.
                imageWidth > imageHeight
            } catch (e: Exception) {
                Log.e("PhotoAdapter", "Error checking image orientation", e)
                // Any error, such as a malformed URL or a network failure, falls back to portrait.
                false
            }
        }
    }
}
