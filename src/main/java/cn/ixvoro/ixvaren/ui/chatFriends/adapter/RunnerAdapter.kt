/*
 * Binds RunnerBean rows into item_runner. Each row shows a rounded avatar, a display name, an
 * optional remark line, and a follow button. The button's label and colours are picked from
 * follow_status. convert picks the label, and setTextStyle then paints the button for the same
 * status, so both must be kept in step when a status is added. Taps on tvFollow and the portrait
 * are registered as child clicks for the screen to handle.
 */
package cn.ixvoro.ixvaren.ui.chatFriends.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.ui.chatFriends.bean.RunnerBean

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.lormetix.lutils.res.getDimens

class RunnerAdapter : BaseQuickAdapter<RunnerBean, BaseViewHolder>(R.layout.item_runner) {

    init {
        addChildClickViewIds(R.id.tvFollow, R.id.portraitImage)
    }

    override fun convert(holder: BaseViewHolder, item: RunnerBean) {
        // Uses the application context from Utils.getApp(). The corner radius comes from dimension
        // resource dp_5, and override(120) makes Glide size the image at 120×120 pixels.
        Glide.with(Utils.getApp())
            .load(item.head_img)
            .placeholder(R.mipmap.tou_xiang_err)
            .error(R.mipmap.tou_xiang_err)
            .transform(
                CenterCrop(),
                RoundedCorners(getDimens(R.dimen.dp_5).toInt())
            )
            .override(120)
            .into(holder.getView(R.id.portraitImage))
        // Non-empty notes replaces nickname.
        holder.getView<TextView>(R.id.tv_name).text =
            if (item.notes.isNullOrEmpty()) {
                item.nickname
            } else {
                item.notes
            }
        // The remark, not a signature field, fills tv_sign. A null or empty remark collapses the
        // line.
        if (item.remark.isNullOrEmpty()) {
            holder.getView<TextView>(R.id.tv_sign).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tv_sign).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_sign).text = item.remark
        }
        // follow_status codes run 1 to 5, each with its own label. Any other value leaves the
        // button text empty.
        val text = when (item.follow_status) {
            1 -> "关注"
            5 -> "回关"
            2 -> "已关注"
            3 -> "相互关注"
            4 -> "解除拉黑"
            else -> ""
        }
        val tvFollow = holder.getView<ShapeTextView>(R.id.tvFollow)
        tvFollow.text = text
        // Called after the text is set, with the same status, so the colours match the label.
        setTextStyle(tvFollow, item.follow_status)
    }

    /**
     * Each case sets the text colour and fill, then calls intoBackground to rebuild the drawable.
     * Without that call the builder changes would not show. Cases 1, 2, 3 and 5 also draw a 1 dp
     * stroke, converted to pixels by SizeUtils.dp2px.
     */
    private fun setTextStyle(tvFollow: ShapeTextView, follow: Int) {
        when (follow) {
            1 -> {//关注
                tvFollow.setTextColor(Color.parseColor("#ffffff"))
                tvFollow.shapeDrawableBuilder.setSolidColor(Color.parseColor("#F72143"))
                tvFollow.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#ffffff"))
                tvFollow.shapeDrawableBuilder.setStrokeSize(SizeUtils.dp2px(1f))
                tvFollow.shapeDrawableBuilder.intoBackground()
            }

            2 -> {//已关注
                tvFollow.setTextColor(Color.parseColor("#999999"))
                tvFollow.shapeDrawableBuilder.setSolidColor(Color.parseColor("#F3F3F3"))
                tvFollow.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#BCBCBC"))
                tvFollow.shapeDrawableBuilder.setStrokeSize(SizeUtils.dp2px(1f))
                tvFollow.shapeDrawableBuilder.intoBackground()
            }

            3 -> {//相互关注
                tvFollow.setTextColor(Color.parseColor("#FF2A4D"))
                tvFollow.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FFF7F8"))
                tvFollow.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#FF2A4D"))
                tvFollow.shapeDrawableBuilder.setStrokeSize(SizeUtils.dp2px(1f))
                tvFollow.shapeDrawableBuilder.intoBackground()
            }

            4 -> {//拉黑
                // This case sets no stroke colour or size, unlike the other four.
                tvFollow.setTextColor(Color.parseColor("#FFFFFF"))
                tvFollow.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF2245"))
                tvFollow.shapeDrawableBuilder.intoBackground()
            }

            5 -> {//回关
                tvFollow.setTextColor(Color.parseColor("#2D78FE"))
                tvFollow.shapeDrawableBuilder.setSolidColor(Color.parseColor("#EFF5FF"))
                tvFollow.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#2D78FE"))
                tvFollow.shapeDrawableBuilder.setStrokeSize(SizeUtils.dp2px(1f))
                tvFollow.shapeDrawableBuilder.intoBackground()
            }
        }
    }
}
