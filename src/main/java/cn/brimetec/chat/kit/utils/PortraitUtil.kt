/*
 * Builds a composite group avatar from member portrait URLs and shows it in an ImageView. Each
 * image is fetched synchronously on the chat SDK's worker handler. The bitmaps are then merged
 * into one square image and its corners are rounded. Only the final image assignment is posted to
 * the main handler.
 */
package cn.brimetec.chat.kit.utils

import android.graphics.Bitmap
import android.widget.ImageView
import cn.brimetec.chat.kit.R
import cn.brimetec.chat.kit.utils.portrait.CombineBitmapTools
import cn.wildfirechat.remote.ChatManager
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import kotlin.jvm.JvmStatic

object PortraitUtil {

    @JvmStatic
    fun setGroupPortrait(portrait: Array<String?>?, ivHeader: ImageView) {
        // The work runs on the worker handler because FutureTarget.get blocks until the bitmap is
        // ready.
        ChatManager.Instance().workHandler.post {
            val context = Utils.getApp()
            val bitmaps: MutableList<Bitmap?> = ArrayList()
            portrait?.forEach {
                var bmpMember: Bitmap? = null
                try {
                    val futureTarget: FutureTarget<Bitmap> = Glide.with(context)
                        .asBitmap()
                        .load(it)
                        .placeholder(R.mipmap.ic_launcher_notification)
                        .submit(60, 60)
                    // Each member image is requested at 60 by 60 pixels.
                    bmpMember = futureTarget.get()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If a member's image fails, the notification icon is loaded in its place.
                    try {
                        val futureTarget: FutureTarget<Bitmap> = Glide.with(context)
                            .asBitmap()
                            .load(R.mipmap.ic_launcher_notification)
                            .submit(60, 60)
                        bmpMember = futureTarget.get()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The list gets one entry per portrait, and the entry is null when both loads
                // failed.
                bitmaps.add(bmpMember)
            }

            // The merged image is a dp_40 square.
            val mainSpec: Int = context.resources.getDimensionPixelSize(R.dimen.dp_40)
            val bitmap = CombineBitmapTools.combimeBitmap(context, mainSpec, mainSpec, bitmaps)
            if (bitmap != null) {
                val rBitmap =
                    ImageUtils.toRoundCorner(
                        bitmap,
                        context.resources.getDimension(R.dimen.dp_5),
                        true
                    )
                // Only the view update goes back to the main thread, because views must be touched
                // there. Nothing is shown if the merge returns null.
                ChatManager.Instance().mainHandler.post {
                    ivHeader.setImageBitmap(rBitmap)
                }
            }
        }
    }
}
