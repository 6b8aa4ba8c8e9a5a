/*
 * Shows five swipe-disabled pages for one activity id, kept in step with a TabLayout.
 * onViewCreated reads the id from the arguments before setupFragment attaches the adapter. The
 * inner adapter reads activityId each time it creates a page, so pages always see the id that was
 * read. Page 0 is a fragment built by TheRouter from a route string, and pages 1 to 4 are web
 * views of one forum page that differ only in their tab parameter. The tab listener and the page
 * callback each move the other only when the two positions differ, so a change made by one does
 * not bounce back.
 */
package com.example.playlive.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dortaza.androidbasic.base.BaseBindingViewFragment
import com.dortaza.androidbasic.ui.WebViewFragment
import com.example.playlive.R
import com.example.playlive.databinding.FragmentCustomBinding
import com.example.playlive.net.ApiClient
import com.google.android.material.tabs.TabLayout
import com.therouter.TheRouter
import priv.songxusheng.easystorer.EasyStorer

class CustomFragment : BaseBindingViewFragment<FragmentCustomBinding>(R.layout.fragment_custom) {
    private var activityId = 0
    override fun initBinding(layoutInflater: LayoutInflater): FragmentCustomBinding =
        FragmentCustomBinding.inflate(layoutInflater)

    companion object {
        // The id is stored under "activity_id", the key that onViewCreated reads back.
        fun instance(activity_id: Int): CustomFragment {
            val args = Bundle()
            args.putInt("activity_id", activity_id)
            val fragment = CustomFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            // A missing id falls back to 0, which is then sent as game_id and activity_id.
            activityId = getInt("activity_id", 0)
        }
        setupFragment()
    }

    private fun setupFragment() {
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The pager is moved only if it is not already on the selected tab, which stops a
                // loop with onPageSelected.
                if (binding.pagerMatchInfos.currentItem != binding.tabs.selectedTabPosition)
                    binding.pagerMatchInfos.currentItem = binding.tabs.selectedTabPosition
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // A limit of 5 pages on each side keeps all five pages alive once they are created.
        binding.pagerMatchInfos.offscreenPageLimit = 5
        binding.pagerMatchInfos.adapter = MatchInfoPagerAdapter(this)
        // Swiping is off, so only tab taps change the page.
        binding.pagerMatchInfos.isUserInputEnabled = false
        binding.pagerMatchInfos.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // When a tab tap caused this page change, the positions already match and the tab
                // is not selected again.
                if (binding.pagerMatchInfos.currentItem != binding.tabs.selectedTabPosition)
                    binding.tabs.getTabAt(position)?.select()
            }
        })
    }

    /**
     * Inner, so createFragment reads the enclosing fragment's current activityId.
     */
    private inner class MatchInfoPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Fixed at 5 to match positions 0 to 4 in createFragment. The else branch is only a
         * fallback and also uses tab 4.
         */
        override fun getItemCount() = 5

        override fun createFragment(position: Int): Fragment {
            // Web pages get a URL built from the host, the activity id, the token stored under
            // "apiToken" (an empty string if none is stored) and a tab number. For example, id 7
            // on position 2 gives HOST +
            // "web/ixvaren/#/pagesA/pages/forum/forum?game_id=7&token=T&platform=app&tab=2", where
            // T is the stored token.
            val fragment: Fragment? = when (position) {
                0 -> TheRouter.build("cn.ixvoro.ixvaren.ui.main.photo.ImageListFragment")
                    .withInt("activity_id", activityId).createFragment<Fragment>()

                1 -> WebViewFragment.instance(
                    ApiClient.HOST + "web/ixvaren/#/pagesA/pages/forum/forum?game_id=" + activityId + "&token=" + EasyStorer.get(
                        "apiToken",
                        ""
                    ).toString() + "&platform=app&tab=1"
                )
                2 -> WebViewFragment.instance(
                    ApiClient.HOST + "web/ixvaren/#/pagesA/pages/forum/forum?game_id=" + activityId + "&token=" + EasyStorer.get(
                        "apiToken",
                        ""
                    ).toString() + "&platform=app&tab=2"
                )
                3 -> WebViewFragment.instance(
                    ApiClient.HOST + "web/ixvaren/#/pagesA/pages/forum/forum?game_id=" + activityId + "&token=" + EasyStorer.get(
                        "apiToken",
                        ""
                    ).toString() + "&platform=app&tab=3"
                )
                4 -> WebViewFragment.instance(
                    ApiClient.HOST + "web/ixvaren/#/pagesA/pages/forum/forum?game_id=" + activityId + "&token=" + EasyStorer.get(
                        "apiToken",
                        ""
                    ).toString() + "&platform=app&tab=4"
                )
                else -> WebViewFragment.instance(
                    ApiClient.HOST + "web/ixvaren/#/pagesA/pages/forum/forum?game_id=" + activityId + "&token=" + EasyStorer.get(
                        "apiToken",
                        ""
                    ).toString() + "&platform=app&tab=4"
                )
            }
            // A fragment that arrives without arguments is given the activity id. One that already
            // has arguments keeps them unchanged.
            if (fragment?.arguments == null) {
                val args = Bundle()
                args.putInt("activity_id", activityId)
                fragment?.arguments = args
            }
            // Throws NullPointerException if the router gives back no fragment.
            return fragment!!
        }
    }

    private var photoFragment: PhotoFragment? = null
}
