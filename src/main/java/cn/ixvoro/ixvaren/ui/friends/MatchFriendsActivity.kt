/*
 * Shows a two-page pager of friend lists for one game signup. A shared MatchFriendsViewModel is
 * built from the "gameId" and "signupId" extras. Page switches are forwarded to the view model,
 * and its per-page counts fill the count view. Any follow change marks the result RESULT_OK. The
 * search box opens FriendSearchActivity; returned text is displayed, stored in search history and
 * passed to performSearch.
 */
package cn.ixvoro.ixvaren.ui.friends

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentMatchFriendsBinding
import cn.ixvoro.ixvaren.storage.SearchHistoryStorage

import com.dortaza.androidbasic.base.MyActivity
import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.launch

class MatchFriendsActivity : MyActivity<FragmentMatchFriendsBinding>() {
    companion object {
        /**
         * Writes the ids under the "gameId" and "signupId" keys that initData reads back, and
         * starts the screen for a result so the caller learns of follow changes through
         * requestCode.
         */
        fun forward(activity: Activity, gameId: Int, signupId: Int, requestCode: Int) {
            with(Intent(activity, MatchFriendsActivity::class.java)) {
                putExtra("gameId", gameId)
                putExtra("signupId", signupId)
                activity.startActivityForResult(this, requestCode)
            }
        }

        /**
         * Both startForResult and Launcher.start only delegate to forward, so all three entry
         * points build the same Intent.
         */
        fun startForResult(activity: Activity, gameId: Int, signupId: Int, requestCode: Int) =
            forward(activity, gameId, signupId, requestCode)

        val launcher = Launcher

        object Launcher {
            fun start(activity: Activity, gameId: Int, signupId: Int, requestCode: Int) =
                forward(activity, gameId, signupId, requestCode)
        }
    }

    private lateinit var mViewModel: MatchFriendsViewModel
    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun initBind() {
        setBinding(FragmentMatchFriendsBinding.inflate(inflater))
    }

    /**
     * Request code for FriendSearchActivity, matched again in onActivityResult.
     */
    private val requestCodeOpenSearch = 10
    override fun initView() {
        val friendTabs = resources.getStringArray(R.array.match_friends_tab_title)
        binding.pager.adapter = MatchFriendPagerAdapter(this)
        // Tab titles come from the string array by pager position, so the array needs at least two
        // entries, one for each page.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = friendTabs[position]
        }.attach()
        binding.searchView.setOnClickListener {
            FriendSearchActivity.forward(activity, binding.searchView.text.toString(), requestCodeOpenSearch)
        }
    }

    override fun initData() {
        super.initData()
        // A missing extra or a null intent falls back to 0 for either id.
        val matchId = intent?.getIntExtra("gameId", 0) ?: 0
        val matchItemId = intent?.getIntExtra("signupId", 0) ?: 0
        mViewModel = ViewModelProvider(this, FriendsViewModelFactory(matchId, matchItemId)).get(
            MatchFriendsViewModel::class.java
        )
        // Registered after mViewModel is assigned because the callback calls into it; position 0
        // is the friend page and 1 the follow page.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mViewModel.switchPage(position)
            }
        })
        // Any emission sets RESULT_OK, whatever status value it carries.
        mViewModel.followStatChange.observe(this) { stat ->
            setResult(RESULT_OK)
        }
        subscribeUI()
    }

    private fun subscribeUI() {
        // countArray is indexed by the currently shown page, and a null entry displays as 0.
        mViewModel.countLiveData.observe(this) { countArray ->
            binding.countView.text = (countArray[binding.pager.currentItem]?:0).toString()
        }
    }

    private inner class FriendsViewModelFactory(
        val matchId: Int,
        val matchItemId: Int
    ) : ViewModelProvider.Factory {
        /**
         * Always builds a MatchFriendsViewModel and casts it to T, whatever modelClass is
         * requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MatchFriendsViewModel(matchId, matchItemId) as T
        }
    }

    private inner class MatchFriendPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        /**
         * Exactly two pages; any other position falls back to FriendFragment.
         */
        override fun getItemCount(): Int = 2
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> FriendFragment()
                1 -> FollowFragment()
                else -> FriendFragment()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only acts when a search returns RESULT_OK with data, and a null searchContent is
        // ignored.
        if (requestCode == requestCodeOpenSearch && resultCode == RESULT_OK && data != null) {
            // 获取返回的数据
            val searchContent = data.getStringExtra("searchContent")
            searchContent?.let {
                binding.searchView.setText(searchContent)
                // 保存搜索内容到 SearchHistoryStorage
                saveSearchContent(searchContent)
                // 更新 ViewModel
                mViewModel.performSearch(searchContent)
            }
        }
    }

    // 在协程中保存搜索内容
    private fun saveSearchContent(content: String) {
        // Runs in lifecycleScope, so the save is cancelled with the activity; empty strings are
        // not stored.
        lifecycleScope.launch {
            if (content.isNotEmpty()) {
                SearchHistoryStorage.saveSearchContent(content)
            }
        }
    }

}
