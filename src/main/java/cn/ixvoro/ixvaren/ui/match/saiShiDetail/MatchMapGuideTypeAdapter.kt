/*
 * Binds each guide-type label in a row that is sized to the screen width. The row's item count
 * (parentSize) sets the cell width, and the selection flag sets the underline, text color and icon
 * overlay. Because a recycled holder keeps its previous state, every bind sets each of these views
 * in both branches.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.MatchMapGuideData

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getDimensionPixelSize
import com.lormetix.lutils.res.getDrawable

class MatchMapGuideTypeAdapter : BaseQuickAdapter<MatchMapGuideData.GuideType, BaseViewHolder>(
    R.layout.item_match_map_guide_type
) {
    /**
     * The width math uses integer pixels. With a 1080 px screen and 24dp at 72 px, parentSize 4
     * gives (1080-72)/4 = 252, and parentSize 8 gives 1008/5.5 = 183.27, which truncates to 183.
     */
    override fun convert(holder: BaseViewHolder, item: MatchMapGuideData.GuideType) {
        val dm = context.resources.displayMetrics
        // The 24dp taken off the screen width below is left out of the label cells.
        var screenWidth = dm.widthPixels
        // Up to five labels share the row; more than five scroll with 5.5 visible
        if (item.parentSize<=5) {
            holder.getView<LinearLayout>(R.id.linLabel).layoutParams.width =
                (screenWidth - SizeUtils.dp2px(24f)) / item.parentSize
        }else{
            holder.getView<LinearLayout>(R.id.linLabel).layoutParams.width =
                ((screenWidth - SizeUtils.dp2px(24f))/5.5).toInt()
        }
        holder.getView<TextView>(R.id.tvLabel).setText(item.name)
        holder.getView<View>(R.id.viewLabel).setVisibility(if ((item.isSelect)) View.VISIBLE else View.GONE)

        // The safe call skips the icon load if create() returns null, and the rest of the bind
        // still runs.
        CoilEngine.create()?.loadCenterCropRounded(context, item.icon, holder.getView(R.id.ivLabel), getDimensionPixelSize(R.dimen.dp_1))

        // Selected items get no tint: the text uses the first color and the foreground is
        // transparent. Unselected items get the second text color and the white_80 overlay above
        // the icon.
        if (item.isSelect) {
            holder.getView<TextView>(R.id.tvLabel).setTextColor(Color.parseColor("#2B2B2B"))
            holder.getView<ImageView>(R.id.ivLabel).foreground=getDrawable(R.color.transparent)
        } else {
            holder.getView<TextView>(R.id.tvLabel).setTextColor(Color.parseColor("#899395"))
            holder.getView<ImageView>(R.id.ivLabel).foreground=getDrawable(R.color.white_80)
        }


    }
}
