/*
 * Hosts a three-page message list for one run group, with a TabLayout and a ViewPager2 kept in
 * step with each other. forward() passes the group id as an intent extra. initView() reads that
 * id, gets the three page fragments and wires the tabs, pager and title bar. The adapter hands
 * each fragment the id in its arguments. tabPosition records the visible page, so the title bar's
 * right button can mark messages read and then refresh only that page's fragment.
 */
package cn.ixvoro.ixvaren.ui.runGroup.activity

import android.content.Context
import android.content.Intent
import android.app.Activity
import android.os.Bundle

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityRunGroupMessageListBinding
import cn.ixvoro.ixvaren.ui.runGroup.fragment.RunGroupMessageActivityFragment
import cn.ixvoro.ixvaren.ui.runGroup.fragment.RunGroupMessageAllFragment
import cn.ixvoro.ixvaren.ui.runGroup.fragment.RunGroupMessageNoticeFragment
import cn.ixvoro.ixvaren.ui.runGroup.viewmodel.RunGroupViewModel

import com.dortaza.androidbasic.base.MyActivity
import com.google.android.material.tabs.TabLayout
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class RunGroupMessageListActivity : MyActivity<ActivityRunGroupMessageListBinding>() {

    companion object {

        /**
         * A null runGroupId is still put into the intent. initView() then reads it back as an
         * empty string.
         */
        fun forward(context: Context, runGroupId: String?) {
            val starter = Intent(context, RunGroupMessageListActivity::class.java).apply {
                putExtra("runGroupId", runGroupId)
            }

            if (context is Activity) {

            } else {//Activity.startActivity，如果对象不是Activity，需要添加单独的Task
                // Without this flag, starting an activity from an Application or Service context
                // throws at runtime.
                starter.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(starter)
        }
    }

    /**
     * These three fields hold the same instances that MessagePagerAdapter.createFragment returns,
     * so the activity can call refreshData() on the page that is currently shown.
     */
    private var messageAllFragment:RunGroupMessageAllFragment?=null
    private var messageNoticeFragment:RunGroupMessageNoticeFragment?=null
    private var messageActivityFragment:RunGroupMessageActivityFragment?=null

    /**
     * Holds 0, 1 or 2. It is written by both the tab listener and the page callback, and read by
     * onRightClick.
     */
    private var tabPosition = 0

    private var runGroupId:String?=null

    private val viewModel:RunGroupViewModel by viewModels()

    override fun initBind() {
        setBinding(ActivityRunGroupMessageListBinding.inflate(inflater))
    }

    override fun initView() {
        intent?.let {
            // A missing extra becomes "" rather than null. This is the value every fragment later
            // receives as "runGroupId".
            runGroupId=it.getStringExtra("runGroupId")?:""
        }
        // FragmentStateAdapter tags its fragments "f" plus the item id, and by default the item id
        // equals the position. After the activity is recreated, this lookup reuses the restored
        // fragment, so the field points at the instance actually on screen. Only when no fragment
        // is found is a new one created.
        messageAllFragment=supportFragmentManager.findFragmentByTag("f0") as? RunGroupMessageAllFragment ?: RunGroupMessageAllFragment()
        messageNoticeFragment=supportFragmentManager.findFragmentByTag("f1") as? RunGroupMessageNoticeFragment ?: RunGroupMessageNoticeFragment()
        messageActivityFragment=supportFragmentManager.findFragmentByTag("f2") as? RunGroupMessageActivityFragment ?: RunGroupMessageActivityFragment()
        setupFragment()
        // This runs after setupFragment(), so the tab listener is already in place and selecting
        // tab 0 also drives the pager to item 0.
        binding.tabs.getTabAt(0)?.select()

        binding.titleBar.setOnTitleBarListener(object :OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }

            override fun onRightClick(titleBar: TitleBar?) {
                // The read call is made with the fixed argument "0" whatever the tab. After it,
                // only the fragment matching tabPosition is refreshed; any other value of
                // tabPosition refreshes nothing.
                viewModel.runGroupMessageRead(activity as LifecycleOwner,"0")
                when(tabPosition){
                    0->{
                        messageAllFragment?.refreshData()
                    }
                    1->{
                        messageNoticeFragment?.refreshData()
                    }
                    2->{
                        messageActivityFragment?.refreshData()
                    }
                }
            }
        })
    }

    private fun setupFragment() {
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabPosition=tab.position
                // This check stops a loop. When a swipe has already moved the pager and selected
                // this tab, the pager is not set again.
                if (binding.viewPager.getCurrentItem() != binding.tabs.getSelectedTabPosition()) {
                    binding.viewPager.setCurrentItem(binding.tabs.getSelectedTabPosition())
                }
            }
            override fun onTabReselected(tab: TabLayout.Tab) {

            }
            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        })
        binding.viewPager.adapter =MessagePagerAdapter()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                tabPosition=position

                // getCurrentItem() already equals position here, so the tab is selected only when
                // it lags behind the swipe. That selection fires onTabSelected, which then finds
                // the two in step and does nothing.
                if (binding.viewPager.getCurrentItem() != binding.tabs.getSelectedTabPosition()) {
                    binding.tabs.getTabAt(position)?.select()
                }
            }
        })
    }


    override fun getColorTitleBarBg(): Int {
        return R.color.picture_color_transparent
    }


    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    private inner class MessagePagerAdapter : FragmentStateAdapter(this@RunGroupMessageListActivity){
        override fun getItemCount(): Int {
            return 3
        }

        /**
         * Any position other than 0 or 1 maps to the activity fragment. A fresh Bundle carrying
         * runGroupId replaces the fragment's arguments each time the adapter asks for it.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment= when(position){
                0->{
                    messageAllFragment
                }
                1->{
                    messageNoticeFragment
                }
                else->{
                    messageActivityFragment
                }
            }
            val bundle=Bundle()
            bundle.putString("runGroupId",runGroupId)
            fragment?.arguments=bundle
            return fragment!!
        }
    }
}
