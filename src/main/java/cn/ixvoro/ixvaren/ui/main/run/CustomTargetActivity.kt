/*
 * Shows three CustomTargetFragment pages in a ViewPager2 with a TabLayout, and opens on the page
 * index passed in through forward. A tab tap moves the pager, and a swipe selects the matching
 * tab. Each of those paths reports the new index to the shared RunCustomTargetViewModel through
 * selectItem. The title bar's right button clears the view model's data and its left button closes
 * the screen.
 */
package cn.ixvoro.ixvaren.ui.main.run

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityCustomTargetBinding
import cn.ixvoro.ixvaren.ui.main.viewModel.RunCustomTargetViewModel
import com.dortaza.androidbasic.base.MyActivity
import com.google.android.material.tabs.TabLayout
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class CustomTargetActivity : MyActivity<ActivityCustomTargetBinding>() {

    /**
     * Page to open on. It is read from the intent extra and stays 0 when the extra is absent.
     */
    private var viewPagerPosition = 0

    private val viewModel: RunCustomTargetViewModel by viewModels()

    override fun initBind() {
        setBinding(ActivityCustomTargetBinding.inflate(inflater))
    }

    override fun initView() {
        intent?.let {
            viewPagerPosition = it.getIntExtra("viewPagerPosition", 0)
        }
        binding.title.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onRightClick(titleBar: TitleBar?) {
                 viewModel.clearData()
            }

            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        binding.viewPager.adapter = PagerAdapter()
        binding.tabs.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // This guard stops a double call. On a swipe from 0 to 1, onPageSelected(1) sees
                // pager 1 against tab 0, selects tab 1 and calls selectItem(1). This listener then
                // sees 1 == 1 and does nothing, so selectItem runs once.
                if (binding.viewPager.currentItem!=binding.tabs.selectedTabPosition)
                {
                    binding.viewPager.setCurrentItem(binding.tabs.selectedTabPosition)
                    viewModel.selectItem(binding.tabs.selectedTabPosition)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        binding.viewPager.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // currentItem already equals position here, so the check differs only while the
                // tab still shows the old page. When the change started from a tab tap, both
                // indices already match and nothing repeats.
                if (binding.viewPager.currentItem!=binding.tabs.selectedTabPosition)
                {
                    binding.tabs.getTabAt(position)?.select()
                    viewModel.selectItem(position)
                }

            }
        })
        // Jumps straight to the requested page without the scroll animation. This runs after both
        // listeners are registered.
        binding.viewPager.setCurrentItem(viewPagerPosition,false)
    }

    companion object {
        /**
         * The extra key must match the one read in initView.
         */
        fun forward(activity: Activity, viewPagerPosition: Int) {
            val intent = Intent(activity, CustomTargetActivity::class.java)
            intent.putExtra("viewPagerPosition", viewPagerPosition)
            activity.startActivity(intent)
        }
    }

    override fun getColorTitleBarBg(): Int {
       return R.color.F7F7F7
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    /**
     * The adapter has a fixed three pages. containsItem accepts exactly the ids 0 to 2 and
     * getItemCount returns 3.
     */
    private inner class PagerAdapter : FragmentStateAdapter(activity) {

        override fun containsItem(itemId: Long): Boolean {
            return itemId >= 0 && itemId < 3
        }

        override fun getItemCount(): Int {
            return 3
        }

        /**
         * The fragment tells its page apart by the position it is given.
         */
        override fun createFragment(position: Int): Fragment {
            //根据position 进行区分
            return CustomTargetFragment.newInstance(position)
        }
    }
}
