/*
 * Shows a follow list as swipeable pages under a fixed-mode tab bar, with each tab's title chosen
 * by its page position.
 */
package cn.ixvoro.ixvaren.ui.team

import cn.ixvoro.ixvaren.adapter.team.FollowListAdapter
import cn.ixvoro.ixvaren.databinding.ActivityFollowListBinding
import com.dortaza.androidbasic.base.MyActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class FollowListActivity : MyActivity<ActivityFollowListBinding>() {

    override fun initBind() {
        setBinding(ActivityFollowListBinding.inflate(inflater))
    }

    override fun initView() {
        // The adapter has to be set before the mediator attaches, because TabLayoutMediator builds
        // its tabs from the pager's adapter.
        binding.viewPager.adapter = FollowListAdapter(this)
        binding.titleTab.tabMode = TabLayout.MODE_FIXED
        TabLayoutMediator(binding.titleTab, binding.viewPager) { tab, position ->
            val titleText = when (position) {
                0 -> {
                    "跑友"
                }
                1 -> {
                    "关注"
                }
                else -> "Third"
            }
            tab.text = titleText
        }.attach()

    }

}
