/*
 * Shows four match-list fragments as swipeable tabs. Their titles come from the
 * match_whole_tab_title array, and the selected title is shown in bold. The title bar's left
 * button closes the screen and its right button opens SearchAllActivity. The user id from
 * ProfileViewModel is stored in userId and copied into each fragment's arguments when the pager
 * creates it, so a fragment created before the id arrives gets null.
 */
package cn.ixvoro.ixvaren.ui.wholeMatch

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityWholeBinding
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import com.dortaza.androidbasic.base.MyActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class WholeActivity : MyActivity<ActivityWholeBinding>() {
    private var userId: String? = null
    private val profileViewModel: ProfileViewModel by viewModels()
    override fun initBind() {
        setBinding(ActivityWholeBinding.inflate(inflater))
    }

    override fun initView() {
        //观察用户ID变化
        profileViewModel.userIdLiveData.observe(this) {
            userId = it.toString()
        }

        val tabItem = resources.getStringArray(R.array.match_whole_tab_title)
        binding.matchTitle.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                SearchAllActivity.forward(activity)
            }
        })

        binding.viewPager.adapter = WholePagerAdapter(this@WholeActivity)

        // tabItem is indexed by pager position, so the array needs at least as many entries as
        // getItemCount returns.
        TabLayoutMediator(binding.tabs, binding.viewPager)
        { tab: TabLayout.Tab, position: Int -> tab.text = tabItem[position] }.attach()

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null && tab.text != null) {
                    // toString drops the earlier span, so each call replaces the style rather than
                    // stacking spans; the new span covers the whole trimmed title.
                    val txt = tab.text.toString().trim()
                    val ss = SpannableString(txt)
                    ss.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        txt.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tab.text = ss
                }
            }

            // Restores normal weight, rebuilding the title the same way as on selection.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null && tab.text != null) {
                    val txt = tab.text.toString().trim()
                    val ss = SpannableString(txt)
                    ss.setSpan(
                        StyleSpan(Typeface.NORMAL),
                        0,
                        txt.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tab.text = ss
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

    }

    private inner class WholePagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            // Must match the number of titles in tabItem and the cases in createFragment.
            return 4 // number of tabs
        }

        override fun createFragment(position: Int): Fragment {
            // With four items only positions 0 to 3 are reached; any other position would get a
            // plain empty Fragment.
            val fragment: Fragment = when (position) {
                0 -> QuanBuFragment()
                1 -> XianxiaFragment()
                2 -> XianshangFragment()
                3 -> HuodongFragment()
                else -> Fragment()
            }
            //传递参数
            val bundle = Bundle()
            bundle.putString("userId", userId)
            // Every tab gets the same type value 2; only the fragment class differs by position.
            bundle.putInt("type", 2)
            fragment.arguments = bundle
            return fragment
        }
    }

    companion object {
        /**
         * 启动界面
         */
        fun forward(activity: Activity) {
            activity.startActivity(Intent(activity, WholeActivity::class.java))
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}
