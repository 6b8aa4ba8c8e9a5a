/*
 * Binds selectable reward amounts. Each row shows the bean's name, and the row view's selected
 * state mirrors isSelected, so changing the choice means updating the beans and rebinding.
 */
package cn.ixvoro.ixvaren.adapter.photo

import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.RewardMoneyBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RewardMoneyAdapter :
    BaseQuickAdapter<RewardMoneyBean, BaseViewHolder>(R.layout.item_reward_money_select) {
    override fun convert(holder: BaseViewHolder, item: RewardMoneyBean) {
        holder.getView<TextView>(R.id.txtRewardMoney).text = item.name
        holder.itemView.isSelected = item.isSelected
    }
}
