/*
 * Shows a match's detail as two ViewPager2 pages switched by tabs: a notice list for gameId and a
 * web view of url. The title bar's right button opens the match settings and is visible only on
 * the first page. Both fragments are built once in initView from the intent extras, before
 * setupFragment installs the adapter that hands them out. The tab listener and page callback keep
 * the tab strip and the pager on the same position, each acting only when the two differ, and both
 * log the tab change as an analytics event.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.ixvoro.ixvaren.databinding.ActivityMatchManageDetail2Binding
import cn.ixvoro.ixvaren.ui.fragment.MyWebViewFragment
import cn.ixvoro.ixvaren.ui.profile.viewmodel.MatchManageViewModel
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.umeng.UMengCollection
import com.google.android.material.tabs.TabLayout
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class MatchManageNotice2Activity : MyActivity<ActivityMatchManageDetail2Binding>() {
    private var gameId = "0"
    private var url = ""
    private var matchManageViewModel: MatchManageViewModel? = null

    private var matchManageNoticeFragment: MatchManageNoticeFragment? = null
    private var myWebViewFragment: MyWebViewFragment? = null

    private val umPageName = "Um_GameManager_Detail"

    override fun initBind() {
        setBinding(ActivityMatchManageDetail2Binding.inflate(inflater))
    }

    override fun initView() {
        val intent = intent
        if (intent != null) {
            setTitle(intent.getStringExtra("gameName"))
            // getStringExtra returns null for a missing extra, and toString() on null gives the
            // text "null", so a missing id or url becomes "null" rather than an empty string.
            gameId = intent.getStringExtra("gameId").toString()
            url = intent.getStringExtra("url").toString()
        }
        // These must exist before setupFragment sets the adapter, because createFragment unwraps
        // them with !!.
        matchManageNoticeFragment = MatchManageNoticeFragment.instance(gameId)
        myWebViewFragment = MyWebViewFragment.instance(url)
        // Swiping is turned off, so pages change only through the tabs.
        binding!!.viewPager.setUserInputEnabled(false)
        setupFragment()
        binding!!.title.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                super.onRightClick(titleBar)
                MatchManageSettingActivity.forward(activity, gameId)
            }
        })
    }

    override fun initData() {
        super.initData()
        matchManageViewModel = MatchManageViewModel(this)
    }

    private fun setupFragment() {
        binding!!.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                UMengCollection.addEvent("Um_Event_GameManager_Tab", tab.text)
                val eventId = UMengCollection.CURRENT_EVENT_ID
                // The pager is moved only when it lags the tabs; its callback then finds the two
                // equal and does not reselect the tab.
                if (binding!!.viewPager.currentItem != binding!!.tabs.selectedTabPosition) {
                    binding!!.viewPager.setCurrentItem(binding!!.tabs.selectedTabPosition)
                }
                // 右侧按钮只在第一页显示
                binding!!.title.rightView.visibility = if (binding!!.tabs.selectedTabPosition == 0) View.VISIBLE else View.GONE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding!!.viewPager.adapter = MatchManagePagerAdapter()
        binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                val item = binding!!.tabs.getTabAt(position)
                UMengCollection.addEvent("Um_Event_GameManager_Tab", if (item == null) null else item.text)
                // Selects the matching tab only when it differs, so a change started from either
                // side settles after one round.
                if (binding!!.viewPager.currentItem != binding!!.tabs.selectedTabPosition) {
                    val tab = binding!!.tabs.getTabAt(position)
                    tab?.select()
                }
                binding!!.title.rightView.visibility = if (binding!!.viewPager.currentItem == 0) View.VISIBLE else View.GONE
            }
        })
    }

    public override fun getUmPageName(): String {
        return umPageName
    }

    protected override fun isStatusBarEnabled(): Boolean {
        return false
    }

    private inner class MatchManagePagerAdapter : FragmentStateAdapter(this@MatchManageNotice2Activity) {
        /**
         * Position 0 is the notice list and 1 the web view, matching the count of 2 below; the
         * same two instances are returned on every call.
         */
        public override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                matchManageNoticeFragment!!
            } else {
                myWebViewFragment!!
            }
        }

        public override fun getItemCount(): Int {
            return 2
        }
    }

    companion object {
        fun forward(activity: Activity, gameId: String, gameName: String?, url: String) {
            val intent = Intent(activity, MatchManageNotice2Activity::class.java)
            intent.putExtra("gameId", gameId)
            intent.putExtra("gameName", gameName)
            intent.putExtra("url", url)
            activity.startActivity(intent)
        }
    }
}
