/*
 * Fills the view holder for an online match that has not started, setting a target label, value
 * and unit. init chooses them by ops_race_type. Types 1 and 2 take aim_total from the team_list
 * entry whose signup_id matches the match info's and strip the unit suffix. Type 3 uses the
 * clock-in requirement. setConMatchBean overwrites the same three views from a ConMatchBean, so a
 * call to it after init replaces what init showed.
 */
package cn.ixvoro.ixvaren.ui.match

import android.app.Activity
import android.view.ViewGroup

import cn.ixvoro.ixvaren.databinding.VhOnlineMatchNotStartBinding
import cn.ixvoro.ixvaren.rpc.dto.ConMatchBean
import cn.ixvoro.ixvaren.rpc.dto.MatchBean
import cn.ixvoro.ixvaren.utils.Utils

import com.dortaza.androidbasic.view.AbsActivityViewHolder

class OnlineMatchNotStartVH(
    activity: Activity,
    parentView: ViewGroup,
    matchBean: MatchBean,
    signUpId: Int
) : AbsActivityViewHolder<VhOnlineMatchNotStartBinding>(activity, parentView, matchBean) {
    private lateinit var matchBean: MatchBean

    override fun initBind() {
        binding = VhOnlineMatchNotStartBinding.inflate(inflater)
    }

    override fun processArguments(vararg args: Any?) {
        matchBean = args[0] as MatchBean
    }

    override fun init() {
        when(matchBean.ops_race_type){
            1->{
                binding.labelTarget.text = "目标里程"
                binding.labelUnit.text = "公里(KM)"
                // If several entries match, the last one wins. If none match, or team_list is
                // null, the value text keeps its layout default.
                matchBean.matchInfoBean?.team_list?.forEach {
                    if (it.signup_id == matchBean.matchInfoBean?.signup_id){
                        // For example "10KM" becomes "10". substringBefore returns the whole
                        // string when the suffix is absent.
                        binding.txtTotalMileage.text = it.aim_total.substringBefore("KM")
                    }
                }
            }
            2->{
                binding.labelTarget.text = "比赛时间"
                binding.labelUnit.text = "分钟(min)"
                matchBean.matchInfoBean?.team_list?.forEach {
                    if (it.signup_id == matchBean.matchInfoBean?.signup_id){
                        binding.txtTotalMileage.text = it.aim_total.substringBefore("分钟")
                    }
                }
            }
            3->{
                matchBean.matchInfoBean?.let {
                    // A value other than 1 or 2 keeps the layout's label and unit, but the
                    // distance value is still written below.
                    if(it.is_clock_require_select == 1){
                        binding.labelTarget.text = "目标里程"
                        binding.labelUnit.text = "公里"
                    } else if(it.is_clock_require_select == 2) {
                        binding.labelTarget.text = "目标步数"
                        binding.labelUnit.text = "步"
                    }

                    binding.txtTotalMileage.text = it.is_clock_require_distance.toString()
                }

            }
        }
    }

    fun setConMatchBean(conMatchBean: ConMatchBean) {
        // A value of 2 shows the step count. Any other value shows a distance converted from the
        // match bean's targetDistance in meters by Utils.meterToKilometer.
        if(conMatchBean.is_challenge_goal()==2){
            binding.labelTarget.text = "目标步数"
            binding.txtTotalMileage.text = conMatchBean.challenge_step.toString()
            binding.labelUnit.text = "步"
        } else {
            binding.labelTarget.text = "目标里程"
            // The distance comes from the stored matchBean, not from the ConMatchBean passed in.
            binding.txtTotalMileage.text = Utils.meterToKilometer(matchBean.targetDistance)
            binding.labelUnit.text = "公里"
        }
    }


}
