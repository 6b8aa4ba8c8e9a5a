/*
 * Binds each ProgressClock to a grid cell that shows a circular icon and its created_at text.
 * Achieved items (achieve == 1) appear in full colour and open MatchRecordActivity with their
 * batch_id when clicked. All other items are greyed out and ignore clicks.
 */
package cn.ixvoro.ixvaren.ui.move

import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.ProgressClock
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.ui.match.MatchRecordActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TwelveZodiacAdapter(var activity: FragmentActivity) :
    BaseQuickAdapter<ProgressClock, BaseViewHolder>(R.layout.item_twelve_zodiac) {
    override fun convert(holder: BaseViewHolder, item: ProgressClock) {
        if (item.achieve!=null&&item.achieve==1) {
            // The filter is cleared because a recycled view may still carry the greyscale filter
            // from an unachieved item.
            holder.getView<ImageView>(R.id.imageView).colorFilter = null
            CoilEngine.create()?.loadImageCircular(
                this@TwelveZodiacAdapter.context, item.iconImg, holder.getView(R.id.imageView)
            )
        } else {
            val matrix = ColorMatrix()
            // Saturation 0 turns the icon greyscale.
            matrix.setSaturation(0F)
            val colorFilter = ColorMatrixColorFilter(matrix);
            val imageView: ImageView
            CoilEngine.create()?.loadImageCircular(
                this@TwelveZodiacAdapter.context, item.iconImg, holder.getView<ImageView>(
                    R.id.imageView
                ).apply {
                    imageView = this
                    imageView.colorFilter = colorFilter
                }
            )
        }
        holder.getView<TextView>(R.id.textView).text = item.created_at
        // The listener is set on every bind, replacing the one left by the view's previous item,
        // and achieve is checked again when the click happens.
        holder.getView<LinearLayout>(R.id.linearLayout).setOnClickListener {
            if (item.achieve!=null && item.achieve==1) {
                // 创建显式调用Intent，启动另一个Activity
                val intent = Intent(activity, MatchRecordActivity::class.java)
                intent.putExtra("mBatchId", item.batch_id)
                activity.startActivity(intent);
            }
        }

    }


}
