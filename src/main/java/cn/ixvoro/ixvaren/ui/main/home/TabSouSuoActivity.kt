/*
 * Hosts the search screen: an edit box whose search action publishes a keyword, and a tabbed
 * ViewPager2 whose pages are SearchMatchFragment instances given the launch "type". The keyword
 * travels through contentLiveData of an activity-scoped TabViewModel, so fragments that fetch the
 * model from this activity, as SearchPhotoFragment does, react to it. The type arrives as an
 * intent extra set by forward and decides the initial focus or page.
 */
package cn.ixvoro.ixvaren.ui.main.home

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityTabSouSuoBinding

import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.base.MyActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import java.io.Serializable

class TabSouSuoActivity : MyActivity<ActivityTabSouSuoBinding>() {

    /**
     * Launch mode from the "type" extra; stays 0 when the extra is absent.
     */
    private var type: Int = 0

    private lateinit var viewModel: TabViewModel
    /**
     * Holds the most recently created page fragment and is replaced on every createFragment call.
     */
    private var fragment: Fragment = Fragment()

    override fun initBind() {
        setBinding(ActivityTabSouSuoBinding.inflate(inflater))
    }

    override fun initData() {
        super.initData()

        intent?.let {
            type = it.getIntExtra("type", 0)
        }

        // Types 0 and anything other than 1 or 2 only make the field focusable; type 1 requests
        // focus; type 2 selects pager item 1 instead.
        if (type == 0) {
            binding.editText.isFocusable = true
            binding.editText.isFocusableInTouchMode = true
        } else if (type == 1) {
            binding.editText.requestFocus()
        } else if (type == 2) {
            binding.viewPager.setCurrentItem(1)
        }
        else {
            binding.editText.isFocusable = true
            binding.editText.isFocusableInTouchMode = true
        }

        // Only the IME search action is handled: an empty query publishes null and returns true so
        // the event is consumed and the field keeps focus, while a non-empty query publishes the
        // text, hides the keyboard and returns false.
        binding.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val kw = binding.editText.text.toString()
                if (kw.isNullOrEmpty()) {
                    viewModel.contentLiveData.value = null

                    binding.editText.requestFocus()
                    return@setOnEditorActionListener true
                }
                viewModel.contentLiveData.value = kw

                KeyboardUtils.hideSoftInput(binding.editText)
            }
            return@setOnEditorActionListener false
        }
    }

    override fun initView() {
        // Same factory and activity owner as the fragments use, so a single TabViewModel carries
        // the keyword between them.
        viewModel = ViewModelProvider(activity as ViewModelStoreOwner, TabViewModel.TabViewModelFactory())[TabViewModel::class.java]

        setupFragment()

        setOnClickListener(binding.btnLock, binding.clearImage)
    }

    private fun setupFragment() {
        // Tab 标题
        val tabTitles: Array<String> = resources.getStringArray(R.array.match_photo_tab_title)

        // 加载ViewPager
        binding.viewPager.adapter = PagerAdapter()
        // Tab 联动切换
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        // Selected tab title in bold, others in normal style
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Rebuilds the title as a SpannableString with a bold span over the whole trimmed
            // text; the unselected handler applies a normal span the same way, so only the current
            // tab reads bold.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null && tab.text != null) {
                    val text = tab.text.toString().trim()
                    val span = SpannableString(text)
                    span.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    tab.text = span
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null && tab.text != null) {
                    val text = tab.text.toString().trim()
                    val span = SpannableString(text)
                    span.setSpan(StyleSpan(Typeface.NORMAL), 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    tab.text = span
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.btnLock -> {
                finish()
            }

            R.id.clearImage -> {
                binding.editText.setText("")
                // Publishing an empty string rather than null means observers refetch with an
                // empty keyword after the field is cleared.
                viewModel.contentLiveData.value = ""
            }
        }
    }

    companion object {
        /**
         * The type is stored as a boxed Serializable; a null type yields a null extra, which
         * getIntExtra reads back as the default 0.
         */
        fun forward(activity: Activity?, type: Int?) {
            val intent = Intent(activity, TabSouSuoActivity::class.java)
            intent.putExtra("type", type as Serializable?)
            activity?.startActivity(intent)
        }
    }

    /**
     * Bound to this activity's fragment manager and lifecycle; with a fixed count of 1, the
     * mediator only reads tabTitles at index 0.
     */
    private inner class PagerAdapter : FragmentStateAdapter(activity as FragmentActivity) {
        override fun createFragment(position: Int): Fragment {
            // A fresh fragment with its own argument bundle is built on each call, since
            // FragmentStateAdapter may ask for a page again after discarding it.
            fragment = SearchMatchFragment()

            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }

        override fun getItemCount(): Int {
            return 1
        }

    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}
