/*
 * Feeds ViewPager2 two pages: position 0 is FollowListFragment and position 1 is
 * NoFollowListFragment. Any other position would get a blank Fragment, though an item count of 2
 * keeps positions in 0..1.
 */
package cn.ixvoro.ixvaren.adapter.team

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.ixvoro.ixvaren.ui.team.FollowListActivity
import cn.ixvoro.ixvaren.ui.team.FollowListFragment
import cn.ixvoro.ixvaren.ui.team.NoFollowListFragment

class FollowListAdapter(val activity: FollowListActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> FollowListFragment()
            1 -> NoFollowListFragment()
            else -> Fragment()
        }
    }
}
