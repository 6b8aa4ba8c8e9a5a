/*
 * A full-screen activity with no status bar whose only job is to host the real-time point
 * fragment.
 */
package com.ixvaren.realtimelive.ui

import com.dortaza.androidbasic.base.MyActivity
import com.ixvaren.realtimelive.R
import com.ixvaren.realtimelive.databinding.ActivityMainLiveBinding

class MainLiveActivity : MyActivity<ActivityMainLiveBinding>() {



    private lateinit var realTimePointFragment: RealTimePointFragment

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    /**
     * The fragment is added with a plain add, so it is added again each time initView runs.
     */
    override fun initView() {
        val forTransfer = supportFragmentManager.beginTransaction()
        realTimePointFragment = RealTimePointFragment()
        forTransfer.add(R.id.rootMainLIve,realTimePointFragment)
        forTransfer.commit()
    }

    override fun initBind() {
        setBinding(ActivityMainLiveBinding.inflate(inflater))
    }
}
