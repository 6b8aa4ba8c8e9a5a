/*
 * Binds each PromotionData into a promotion list row, showing its image, location, name, date
 * range and value. The custom font is loaded once per adapter and reused by every bound row. Taps
 * on the tuiGuang and layout views reach the adapter's child-click listener.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.PromotionData
import cn.ixvoro.ixvaren.imageloader.CoilEngine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getResource

class TuiGuangAdapter :
    BaseQuickAdapter<PromotionData, BaseViewHolder>(R.layout.tui_guang_list_item) {

    /**
     * Loaded once when the adapter is built, so each bind reuses the same Typeface instead of
     * reading the asset again.
     */
    private val runDataTypeface =
        Typeface.createFromAsset(getResource().assets, "fonts/runData.ttf")
    init {
        addChildClickViewIds(R.id.tuiGuang, R.id.layout)
    }

    override fun convert(holder: BaseViewHolder, item: PromotionData) {

        // If create() returns null, the image load is skipped and the row keeps whatever the
        // ImageView already shows.
        CoilEngine.create()
            ?.loadImage(context, item.image, holder.getView<ImageView>(R.id.imageView))

        holder.getView<TextView>(R.id.saiShiDiZhi).text = "${item.province}·${item.area}"
        // A use_give_type of 2 shows "%" beside the value; any other type, including 0 or unknown
        // codes, shows "派".
        if (item.use_give_type==2) {
            holder.getView<TextView>(R.id.fuHao).text = "%"
        } else {
            holder.getView<TextView>(R.id.fuHao).text = "派"
        }
        holder.getView<TextView>(R.id.baiFenBi).typeface = runDataTypeface
        holder.getView<TextView>(R.id.baiFenBi).text = item.value
        holder.getView<TextView>(R.id.saiShiName).text = item.name
        holder.getView<TextView>(R.id.saiShiTime).text =
            (item.game_start + " - " + item.game_end)
    }

}
