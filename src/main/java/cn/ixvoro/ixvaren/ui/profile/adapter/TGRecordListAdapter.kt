/*
 * Fills promotion record rows with user, package, game and time, and shows either an amount block
 * or a no-amount text depending on the record's status string.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.PromotionListItemEntity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getResource

class TGRecordListAdapter :
    BaseQuickAdapter<PromotionListItemEntity, BaseViewHolder>(R.layout.tui_guang_record_list_item,null) {

    /**
     * One font instance per adapter, used by every bind for the amount.
     */
    private var runDataTypeface: Typeface =
        Typeface.createFromAsset(getResource().assets, "fonts/runData.ttf")


    override fun convert(holder: BaseViewHolder, item: PromotionListItemEntity) {
        holder.getView<TextView>(R.id.nameText).text = item.user_name
        holder.getView<TextView>(R.id.typeText).text = item.package_name

        // Only the exact string "0" takes the no-amount branch; any other value, null included,
        // shows the amount in the shared font.
        if (item.status != "0"){
            holder.getView<LinearLayout>(R.id.moneyLayout).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.noMoneyText).visibility = View.GONE
            holder.getView<TextView>(R.id.qianText).typeface = runDataTypeface
            holder.getView<TextView>(R.id.qianText).text = item.pai_coin_amount

            // "10" gets one status label and every other non-"0" status gets the other; for
            // example, "20" gets the second.
            if (item.status == "10"){
                holder.getView<TextView>(R.id.statusText).text = "(在途)"
            }else{
                holder.getView<TextView>(R.id.statusText).text = "(已到账)"
            }
        }else{
            holder.getView<LinearLayout>(R.id.moneyLayout).visibility = View.GONE
            holder.getView<TextView>(R.id.noMoneyText).visibility = View.VISIBLE
        }

        holder.getView<TextView>(R.id.gameNameText).text = item.game_name
        holder.getView<TextView>(R.id.timeText).text = item.created_at

    }
}
