/*
 * Hosts the game list screen by placing a GameListFragment in the frameGameList container during
 * initView.
 */
package com.ixrelin.matchhelper.personalcenter.ui

import com.dortaza.androidbasic.base.MyActivity
import com.ixrelin.matchhelper.R
import com.ixrelin.matchhelper.databinding.ActivityGameListBinding

/**
 *
 *    desc   : 赛事列表
 */
class GameListActivity:MyActivity<ActivityGameListBinding>() {

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun initBind() {
        binding = ActivityGameListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val fragmentManager = supportFragmentManager
        // The fragment manager restores existing fragments when the activity is recreated, so a
        // second copy is added only when the container is empty.
        if (fragmentManager.findFragmentById(R.id.frameGameList) == null) {
            val ft = fragmentManager.beginTransaction()
            val main = GameListFragment()
            ft.replace(R.id.frameGameList, main)
            ft.commit()
        }
    }


}
