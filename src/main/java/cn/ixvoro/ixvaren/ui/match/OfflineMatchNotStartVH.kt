/*
 * Fills the view holder for an offline match that has not started. processArguments casts its
 * first argument to MatchBean and keeps it, and init copies that bean's fields into the inflated
 * binding. init reads the lateinit field, so it must run after processArguments.
 */
package cn.ixvoro.ixvaren.ui.match

import android.app.Activity
import android.view.ViewGroup

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.VhOfflineMatchNotStartBinding
import cn.ixvoro.ixvaren.rpc.dto.MatchBean
import cn.ixvoro.ixvaren.utils.Utils

import com.dortaza.androidbasic.view.AbsActivityViewHolder

class OfflineMatchNotStartVH(
    activity: Activity, parentView: ViewGroup, matchBean: MatchBean): AbsActivityViewHolder<VhOfflineMatchNotStartBinding>(
    activity,
    parentView,
    matchBean
) {
    private lateinit var matchBean: MatchBean

    override fun initBind() {
        binding = VhOfflineMatchNotStartBinding.inflate(inflater)
    }

    override fun processArguments(vararg args: Any?) {
        matchBean = args[0] as MatchBean
    }

    override fun init() {
        // The number, team and group each get a string-resource fallback through Utils.emptyPlace;
        // package_name is shown as is.
        binding.txtNo.text = Utils.emptyPlace(matchBean.no,R.string.match_list_item_number_card_not_assign)
        binding.txtPackageName.text = matchBean.package_name
        binding.txtTeamName.text = Utils.emptyPlace(matchBean.team_name,R.string.none)
        binding.txtGroupName.text = Utils.emptyPlace(matchBean.group_name,R.string.none)
        // Start and end times are placed after fixed Chinese label prefixes with no date
        // reformatting.
        binding.txtStartTime.text = String.format("发枪时间：%s",matchBean.game_start)
        binding.txtEndTime.text = String.format("关门时间：%s",matchBean.game_end)
    }
}
