/*
 * Hosts a three-page photo screen whose tabs and ViewPager2 are kept in step, with swiping turned
 * off so pages change only through the tabs. The title bar's right button is a delete toggle that
 * acts only on pages 1 and 2: it flips selectStatus and passes it to
 * PhotoDeleteViewModel.shanChuBt, while the view model's status LiveData also sets the button's
 * label and icon. Scrolling between pages resets the button, and each page is a fragment given its
 * position through the "type" argument.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMyPhotoBinding
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment

import com.dortaza.androidbasic.base.MyActivity
import com.google.android.material.tabs.TabLayout
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

import org.greenrobot.eventbus.EventBus

class MyPhotoActivity : MyActivity<ActivityMyPhotoBinding>() {
    /**
     * True only while page 1 or 2 is selected; set by the page callback and checked before the
     * right button does anything.
     */
    var prohibit = false
    /**
     * Selection state sent to the view model on each right-button tap; changing pages does not
     * reset it.
     */
    var selectStatus = false
    override fun initBind() {
        setBinding(ActivityMyPhotoBinding.inflate(inflater))
    }

    private val viewModel: PhotoDeleteViewModel by viewModels()
    override fun isStatusBarEnabled() = false
    override fun initView() {
        setupFragment()

        binding.title.setRightTitleColor(R.color.Regular)
        binding.title.setRightIcon(R.drawable.shanchu)
        binding.title.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                if (prohibit) {
                    selectStatus = !selectStatus
                    viewModel.shanChuBt(selectStatus)
                    // Right after a tap, a true state shows the delete icon with no text and a
                    // false state shows "取消" with no icon.
                    if (selectStatus) {
                        binding.title.rightTitle = ""
                        binding.title.setRightIcon(R.drawable.shanchu)
                    } else {
                        binding.title.rightTitle = "取消"
                        binding.title.setRightIcon(null)
                    }
                }
            }

        })
        // Whenever the view model publishes status, true shows "取消" without an icon and false
        // restores the delete icon, so the button follows the view model's state.
        viewModel.status.observe(this) {
            if (it){
                binding.title.rightTitle = "取消"
                binding.title.setRightIcon(null)
            }else{
                binding.title.rightTitle = ""
                binding.title.setRightIcon(R.drawable.shanchu)
            }
        }
    }


    private fun setupFragment() {
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Both listeners compare the current page with the selected tab before changing
                // anything, so a change from one side does not trigger a redundant update back
                // from the other.
                if (binding.viewPager.currentItem != binding.tabs.selectedTabPosition) {
                    binding.viewPager.currentItem = binding.tabs.selectedTabPosition
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
        binding.viewPager.adapter = MatchInfoPagerAdapter()
        binding.viewPager.offscreenPageLimit = 1
        // With swiping off, pages change only when a tab is selected.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page 0 never enables the delete toggle.
                prohibit = position == 1 || position == 2
                if (binding.viewPager.currentItem != binding.tabs.selectedTabPosition) {
                    binding.tabs.getTabAt(position)?.select()
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // On every scroll callback, page 0 gets no right title or icon and other pages get
                // the delete icon with no text, replacing whatever label the toggle last set.
                if (position==0){
                    binding.title.rightTitle = ""
                    binding.title.setRightIcon(null)
                }else{
                    binding.title.rightTitle = ""
                    binding.title.setRightIcon(R.drawable.shanchu)

                }
            }
        })
    }

    private inner class MatchInfoPagerAdapter :
        FragmentStateAdapter(this@MyPhotoActivity) {

        override fun getItemCount(): Int {
            // Fixed count that matches the three positions handled in createFragment.
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            val fragment: BaseBindingViewFragment<*> = when (position) {
                0 -> AboutMyFragment()
                1 -> PhotoShouCangOrXiaZaiFragment()
                2 -> PhotoShouCangOrXiaZaiFragment()
                else -> PhotoShouCangOrXiaZaiFragment()
            }
            val bundle = Bundle()
            // Pages 1 and 2 build the same fragment class, so this "type" value, equal to the
            // position, is what tells them apart; page 0 gets type 0.
            bundle.putInt("type", position)
            fragment.arguments = bundle
            return fragment
        }
    }

    companion object {
        fun forward(activity: FragmentActivity) {
            activity.startActivity(
                Intent(
                    activity,
                    MyPhotoActivity::class.java
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard means unregister runs only when this activity is registered with the default
        // bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
