/*
 * Shows a route in two pager pages, a web page of the route URL and a list of downloadable route
 * files, with tabs to switch between them. The caller supplies the list and the URL as extras.
 * initData reads them and wires the tabs and pager to follow each other. It then decides, from
 * which of the two is present, whether the tabs are shown at all.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import cn.ixvoro.ixvaren.databinding.ActivityRouteBinding
import cn.ixvoro.ixvaren.ui.matchrun.bean.PointRouteBean
import cn.ixvoro.ixvaren.ui.settings.WebViewFragment

import com.dortaza.androidbasic.base.MyActivity
import com.google.android.material.tabs.TabLayout
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

import org.greenrobot.eventbus.EventBus

/**
 * 路线图
 */
class RouteActivity : MyActivity<ActivityRouteBinding>() {

    companion object{
        fun forward(activity: Activity, routeList: ArrayList<PointRouteBean>?, url: String?){
            val intent = Intent(activity, RouteActivity::class.java)
            intent.putExtra("RouteActivity",routeList)
            intent.putExtra("route_url",url)
            activity.startActivity(intent)
        }
    }

    /**
     * Passed to the file page when it is created; it stays empty if the extra is absent.
     */
    private var routeList: ArrayList<PointRouteBean> = arrayListOf()
    private var url: String?=null

    override fun initBind() {
        binding = ActivityRouteBinding.inflate(inflater)
    }

    override fun initView() {
        binding.title.setTitle("路线图")
        binding.title.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
    }

    override fun initData() {
        super.initData()
        if(intent!=null){
            // A missing extra gives null, and the route list then stays empty.
            this.routeList = (intent.getSerializableExtra("RouteActivity") as? ArrayList<PointRouteBean>) ?: arrayListOf()
            this.url = intent.getStringExtra("route_url")
        }
        setupFragment()
        handleTab()
    }
    private fun setupFragment() {
        // Selecting a tab moves the pager. The equality check keeps the pager callback below from
        // selecting the tab again and looping.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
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
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Swiping the pager selects the matching tab, with the same guard against
                    // feeding back into the tab listener.
                    if (binding.viewPager.currentItem != binding.tabs.selectedTabPosition) {
                        binding.tabs.getTabAt(position)?.select()
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }
            },
        )
    }

    /**
     * Shows the tabs only when both the route map and the file list are available;
     * otherwise locks the pager on whichever page has content.
     */
    private fun handleTab() {
        // Tabs appear only when the URL is non-empty and the list has items.
        if(!TextUtils.isEmpty(url) && routeList != null && routeList?.size != 0){
            binding.tabs.visibility = View.VISIBLE
            binding.viewSpelite.visibility = View.VISIBLE
        }else{
            binding.tabs.visibility = View.GONE
            binding.viewSpelite.visibility = View.GONE
            // Swiping is disabled so the user stays on the one page chosen below.
            binding.viewPager.isUserInputEnabled = false
            // An empty URL with three files opens page 1, the file list. A URL with no files stays
            // on page 0. With neither, page 1 is shown with an empty list.
            if(!TextUtils.isEmpty(url)){
                binding.viewPager.currentItem = 0
            }else{
                binding.viewPager.currentItem = 1
            }
        }
    }

    private inner class MatchInfoPagerAdapter : FragmentStateAdapter(this@RouteActivity as FragmentActivity) {
        override fun getItemCount(): Int {
            // There are two pages: position 0 is the web view of url and position 1 the file list
            // of routeList. handleTab relies on this order.
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) WebViewFragment.instance(url,"路线图") else FileDownloadFragment.instance(routeList)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Checked first so unregistering is skipped when this activity is not a subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}
