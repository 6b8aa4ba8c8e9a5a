/*
 * Binds order entities to rows of a multi-type list, where each entity's item type picks the
 * layout and the status styling. The constructor registers five item types on one layout and three
 * clickable child views. It also loads one typeface that every bind reuses. convert copies order
 * fields into text views that may be absent from the layout, then branches on the item type to set
 * the status color and whether paidCome shows.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.model.match.OrderPaidMultiItemEntity

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getResource

class OrderAdapter : BaseMultiItemQuickAdapter<OrderPaidMultiItemEntity, BaseViewHolder>(null) {
    private lateinit var runDataTypeface: Typeface
    init {
        // Every registered type maps to item_paid_base, so the types differ only in the styling
        // chosen in convert.
        addItemType(0,R.layout.item_paid_base)
        addItemType(-200, R.layout.item_paid_base)
        addItemType(-50, R.layout.item_paid_base)
        addItemType(-101, R.layout.item_paid_base)
        addItemType(-400,R.layout.item_paid_base)
        // Registering these ids lets the base adapter forward taps on them to its child-click
        // listener.
        addChildClickViewIds(R.id.llAllOrder)
        addChildClickViewIds(R.id.paidDetail)
        addChildClickViewIds(R.id.paidCome)

        // Loaded once per adapter, so binding a row does not reread the font asset.
        runDataTypeface = Typeface.createFromAsset(getResource().assets,"fonts/runData.ttf")

    }
    override fun convert(holder: BaseViewHolder, item: OrderPaidMultiItemEntity) {
        holder.getViewOrNull<TextView>(R.id.paidNumber)?.apply {
            text = item.data.orderNo
        }
        holder.getViewOrNull<TextView>(R.id.paidGame)?.apply {
            text = item.data.game_name
        }
        holder.getViewOrNull<TextView>(R.id.playName)?.apply {
            text = item.data.name
        }
        holder.getViewOrNull<TextView>(R.id.gameTime)?.apply {
            text = item.data.order_time
        }
        holder.getViewOrNull<TextView>(R.id.paidMoney)?.apply {
            text = item.data.total
        }
        holder.getViewOrNull<TextView>(R.id.paidMoney)?.apply {
            //设置字体
            typeface  = runDataTypeface
        }
        val tvPaidStatus = holder.getViewOrNull<TextView>(R.id.paidStatus)
        val tvCome = holder.getViewOrNull<TextView>(R.id.paidCome)
        tvPaidStatus?.apply {
            text = item.data.status_txt
        }
        // Only -200 shows paidCome, with red status text; 0 is green, and -400, -50 and -101 are
        // gray. An item type outside these five leaves the color and visibility as the recycled
        // view last had them.
        when(item.itemType){
            -200 -> {
                tvPaidStatus?.setTextColor(Color.RED)
                tvCome?.visibility = View.VISIBLE
            }
            0  -> {
                tvPaidStatus?.setTextColor(Color.GREEN)
                tvCome?.visibility = View.GONE
            }
            -400 -> {
                tvPaidStatus?.setTextColor(Color.GRAY)
                tvCome?.visibility = View.GONE
            }
            -50 -> {
                tvPaidStatus?.setTextColor(Color.GRAY)
                tvCome?.visibility = View.GONE
            }
            -101 -> {
                tvPaidStatus?.setTextColor(Color.GRAY)
                tvCome?.visibility = View.GONE
            }
        }
    }

}
