/*
 * Hosts a MatchListFragment: initBind inflates ActivityAllMatchBinding, isStatusBarEnabled reports
 * false to MyActivity, and initView adds a new MatchListFragment into frameAllMatch through a
 * fragment transaction.
 */
package cn.ixvoro.ixvaren.ui.main.home

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityAllMatchBinding
import cn.ixvoro.ixvaren.ui.match.MatchListFragment
import com.dortaza.androidbasic.base.MyActivity

class AllMatchActivity : MyActivity<ActivityAllMatchBinding>() {
    override fun initBind() {
        setBinding(ActivityAllMatchBinding.inflate(inflater))
    }

    override fun isStatusBarEnabled(): Boolean = false

    override fun initView() {
        supportFragmentManager.beginTransaction().add(R.id.frameAllMatch, MatchListFragment()).commit()
    }

}
