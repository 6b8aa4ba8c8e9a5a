/*
 * Hosts three list pages (friends, following, fans) in a ViewPager2 kept in step with a TabLayout,
 * and opens on the tab passed through forward. Each fragment is reused from the fragment manager
 * when one already exists and created otherwise, and the pager adapter hands out those same
 * instances, so refreshData calls reach the fragments on screen. Selecting a page, by swipe or by
 * tab, refreshes that page's fragment. A FriendRelationshipEvent with isChanged refreshes only the
 * page currently shown, and the EventBus registration made in initView is dropped in onDestroy.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.ixvoro.ixvaren.databinding.ActivityFriendHomeBinding
import cn.ixvoro.ixvaren.event.FriendRelationshipEvent
import com.dortaza.androidbasic.base.MyActivity
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FriendHomeActivity : MyActivity<ActivityFriendHomeBinding>() {

    private var fansFragment: FansFragment? = null
    private var friendFragment: FriendFragment? = null
    private var followFragment: FollowFragment? = null

    /**
     * Index of the tab to open on: 0 friends, 1 following, 2 fans, matching the adapter's
     * positions.
     */
    private var tabPosition = 0

    companion object {
        fun forward(activity: FragmentActivity, tabPosition: Int?) {
            val intent = Intent(activity, FriendHomeActivity::class.java)
            intent.putExtra("tabPosition", tabPosition)
            activity.startActivity(intent)
        }
    }

    override fun initBind() {
        binding = ActivityFriendHomeBinding.inflate(inflater)
    }

    override fun initView() {
        // Restored fragments are looked up first, so after recreation the fields point at the
        // instances the pager shows rather than at new, detached ones.
        friendFragment = supportFragmentManager.fragments.filterIsInstance<FriendFragment>()
            .firstOrNull() ?: FriendFragment()
        followFragment = supportFragmentManager.fragments.filterIsInstance<FollowFragment>()
            .firstOrNull() ?: FollowFragment()
        fansFragment = supportFragmentManager.fragments.filterIsInstance<FansFragment>()
            .firstOrNull() ?: FansFragment()
        // Must run after the three fields are set, because the adapter's createFragment
        // dereferences them with !!.
        setupFragment()
        intent?.let {
            tabPosition = intent.getIntExtra("tabPosition", 0)
        }
        // Selecting the tab fires onTabSelected, which moves the pager. For example,
        // forward(activity, 2) selects tab 2, sets currentItem to 2, and onPageSelected(2)
        // refreshes the fans list. An index outside 0..2 gives a null tab, so nothing is selected.
        binding.tabs.getTabAt(tabPosition)?.select()
        binding.llFinish.setOnClickListener {
            onBackPressed()
        }

        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun setupFragment() {
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Both this listener and onPageSelected compare pager and tab positions before
                // acting, so a change made by one does not bounce back through the other.
                if (binding.viewPager.currentItem != binding.tabs.selectedTabPosition) {
                    binding.viewPager.currentItem = binding.tabs.selectedTabPosition
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        binding.viewPager.adapter = MatchInfoPagerAdapter()
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                if (binding.viewPager.currentItem != binding.tabs.selectedTabPosition) {
                    binding.tabs.getTabAt(position)?.select()
                }
                when (position) {
                    0 -> {
                        friendFragment?.refreshData()
                    }

                    1 -> {
                        followFragment?.refreshData()
                    }

                    2 -> {
                        fansFragment?.refreshData()
                    }
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getFriendRelationshipEvent(event: FriendRelationshipEvent) {
        if (event.isChanged) {
            when (binding.viewPager.currentItem) {
                0 -> {
                    friendFragment?.refreshData()
                }
                1 -> {
                    followFragment?.refreshData()
                }
                2 -> {
                    fansFragment?.refreshData()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    private inner class MatchInfoPagerAdapter : FragmentStateAdapter(this@FriendHomeActivity) {

        override fun createFragment(position: Int): Fragment {
            // Positions 0 and 1 map to friends and following; every other position, which with a
            // count of 3 means 2, gives fans.
            val fragment = when (position) {
                0 -> friendFragment
                1 -> followFragment
                else -> fansFragment
            }
            val bundle = Bundle()
            fragment?.arguments = bundle
            return fragment!!
        }

        override fun getItemCount(): Int = 3
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}
