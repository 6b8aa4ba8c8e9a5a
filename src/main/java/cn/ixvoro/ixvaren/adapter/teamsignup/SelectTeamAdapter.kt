/*
 * Binds TeamSignupNameBean items to item_team_signup_select_team rows, showing the team name, the
 * team signup count and the selection state.
 */
package cn.ixvoro.ixvaren.adapter.teamsignup

import android.view.View
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.TeamSignupNameBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.Locale

/**
 * 团报 选择团队
 */
class SelectTeamAdapter :
    BaseQuickAdapter<TeamSignupNameBean, BaseViewHolder>(R.layout.item_team_signup_select_team) {

    override fun convert(holder: BaseViewHolder, item: TeamSignupNameBean) {
        // Selection comes only from item.isSelected, so toggling a row means changing the bean and
        // then rebinding it.
        holder.getView<View>(R.id.linearTeam).isSelected = item.isSelected
        holder.setText(R.id.txtTeamName, item.name)
        holder.setText(R.id.txtTeamSignupCount, "团报人数：%d".format(Locale.getDefault(), item.signup_count))
    }
}
