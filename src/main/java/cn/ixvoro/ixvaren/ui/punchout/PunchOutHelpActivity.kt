/*
 * Screen that only inflates the check-in help layout and wires up no views or handlers.
 */
package cn.ixvoro.ixvaren.ui.punchout

import cn.ixvoro.ixvaren.databinding.ActivityCpPunchOutHelpBinding
import com.dortaza.androidbasic.base.MyActivity

class PunchOutHelpActivity:MyActivity<ActivityCpPunchOutHelpBinding>() {


    override fun initBind() {
        setBinding(ActivityCpPunchOutHelpBinding.inflate(inflater))
    }

    override fun initView() {

    }

}
