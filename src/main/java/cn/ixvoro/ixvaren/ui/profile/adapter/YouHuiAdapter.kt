/*
 * Binds each Coupon into a row, showing its name and its price as text in a custom font. Views are
 * looked up with getViewOrNull, so a layout without one of these ids just skips that field.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import android.graphics.Typeface
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.Coupon

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getResource

class YouHuiAdapter: BaseQuickAdapter<Coupon, BaseViewHolder>(R.layout.item_youhuiheji) {

    private val runDataTypeface =
        Typeface.createFromAsset(getResource().assets, "fonts/runData.ttf")
    override fun convert(holder: BaseViewHolder, item: Coupon) {
        holder.getViewOrNull<TextView>(R.id.name)?.text = item.name
        // The price is shown through toString(), with no currency or decimal formatting added.
        holder.getViewOrNull<TextView>(R.id.pace)?.text = item.price.toString()
        holder.getViewOrNull<TextView>(R.id.pace)?.typeface=runDataTypeface
    }
}
