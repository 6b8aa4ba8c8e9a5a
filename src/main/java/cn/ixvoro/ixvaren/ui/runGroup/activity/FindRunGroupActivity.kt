/*
 * Shows a pager of two run-group list pages with a tab strip above it. Two listeners keep the tab
 * strip and the pager pointing at the same page. Both pages are HotRunGroupFragment instances.
 * Page 0 reuses the one the activity creates and holds in initView, so initView must create it
 * before the adapter asks for page 0.
 */
package cn.ixvoro.ixvaren.ui.runGroup.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.ixvoro.ixvaren.databinding.ActivityFindRunGroupBinding
import cn.ixvoro.ixvaren.ui.runGroup.fragment.HotRunGroupFragment
import com.dortaza.androidbasic.base.MyActivity
import com.google.android.material.tabs.TabLayout
import androidx.viewpager2.widget.ViewPager2

class FindRunGroupActivity: MyActivity<ActivityFindRunGroupBinding>() {
    /**
     * This is the tab selected when the screen opens, and it never changes, so the screen always
     * starts on page 0.
     */
    private var tabPosition = 0

    /**
     * Created in initView before setupFragment runs, because the adapter force-unwraps it.
     */
    private var hotRunGroupFragment: HotRunGroupFragment? = null


    override fun initBind() {
        setBinding(ActivityFindRunGroupBinding.inflate(layoutInflater))
    }

    override fun initView() {

        hotRunGroupFragment = HotRunGroupFragment()
        setupFragment()
        // This runs after setupFragment has attached the listeners, so selecting the tab also
        // moves the pager.
        binding.tabs.getTabAt(tabPosition)?.select()
        binding.llFinish.setOnClickListener { onBackPressed() }
    }

    private fun setupFragment() {
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Each listener changes the other view only when the two differ. This stops the
                // change it triggers from firing back and looping.
                if (binding.viewPager.currentItem != binding.tabs.selectedTabPosition) {
                    binding.viewPager.currentItem = binding.tabs.selectedTabPosition
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.viewPager.adapter = FindRunGroupPagerAdapter()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                if (binding.viewPager.currentItem != binding.tabs.selectedTabPosition) {
                    binding.tabs.getTabAt(position)?.select()
                }
            }
        })
    }

    override fun isStatusBarEnabled(): Boolean = false


    /**
     * Uses a fixed count of two pages. Page 1 gets a fresh fragment each time the adapter creates
     * it.
     */
    private inner class FindRunGroupPagerAdapter : FragmentStateAdapter(this@FindRunGroupActivity) {
        override fun getItemCount(): Int {
            return 2
        }
        override fun createFragment(position: Int): Fragment {
            when(position){
                0 -> {
                    return  hotRunGroupFragment!!
                }
                1 -> {
                    return  HotRunGroupFragment()
                }
            }
            // Any position other than 0 or 1 falls back to the held fragment, although
            // getItemCount limits positions to 0 and 1.
            return  hotRunGroupFragment!!
        }
    }
}
