/*
 * Shows two tabbed pages of friend lists for one match item, with a count and a search field above
 * them. Before the view is inflated, the match and item ids from the navigation arguments are used
 * to build a MatchFriendsViewModel. Once the view exists, the pager, tabs and search click are
 * wired up, and then the UI subscribes to the ViewModel's counts and to search text returned
 * through the back stack entry. Page changes are forwarded to the ViewModel. Returned search text
 * is shown, stored in search history when non-empty, and passed to the ViewModel to run the
 * search.
 */
package cn.ixvoro.ixvaren.ui.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentMatchFriendsBinding
import cn.ixvoro.ixvaren.storage.SearchHistoryStorage
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

class MatchFriendsFragment :
    BaseBindingViewFragment<FragmentMatchFriendsBinding>(R.layout.fragment_match_friends) {

    override fun initBinding(layoutInflater: LayoutInflater): FragmentMatchFriendsBinding {
        return FragmentMatchFriendsBinding.inflate(layoutInflater)
    }

    /**
     * Supplies the pager's two pages: position 0 is FriendFragment and position 1 is
     * FollowFragment. Tab titles are taken from the string array by the same position.
     */
    private inner class MatchFriendPagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> FriendFragment()
                1 -> FollowFragment()
                else -> FriendFragment()
            }
        }
    }

    /**
     * Passes the two ids into MatchFriendsViewModel, which has no no-argument constructor. The
     * provider calls this factory only when no ViewModel exists yet for this fragment, so on
     * recreation the stored instance is reused.
     */
    private inner class FriendsViewModelFactory(
        val matchId: Int,
        val matchItemId: Int,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MatchFriendsViewModel(matchId, matchItemId) as T
        }
    }

    private lateinit var mViewModel: MatchFriendsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both ids are required, and fromBundle throws IllegalArgumentException if either key is
        // missing.
        val matchId = MatchFriendsFragmentArgs.fromBundle(requireArguments()).matchId
        val itemId = MatchFriendsFragmentArgs.fromBundle(requireArguments()).itemId
        mViewModel =
            ViewModelProvider(this, FriendsViewModelFactory(matchId, itemId))[MatchFriendsViewModel::class.java]
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subscribeUI()
    }

    private fun initView() {
        val tabTitles = resources.getStringArray(R.array.match_friends_tab_title)
        binding.pager.adapter = MatchFriendPagerAdapter(this)
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mViewModel.switchPage(position)
            }
        })
        binding.searchView.setOnClickListener {
            // Hands the current field text to the search screen under the search_content key,
            // which is read back through FriendSearchFragmentArgs.
            val arg = Bundle().apply {
                putString("search_content", binding.searchView.text.toString())
            }
            findNavController().navigate(
                R.id.action_matchFriendsFragment_to_friendSearchFragment,
                FriendSearchFragmentArgs.fromBundle(arg).toBundle()
            )
        }
    }

    private fun subscribeUI() {
        mViewModel.countLiveData.observe(viewLifecycleOwner) {
            // Indexes the counts by the page currently shown, so page 1 shows it[1], and falls
            // back to 0 when that lookup is null.
            binding.countView.text = "${it[binding.pager.currentItem] ?: 0}"
        }
        // Receives the search text that the search screen writes back. It is observed with the view
        // lifecycle, so the value arrives when this view becomes active again.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>("key_search_content")
            ?.observe(viewLifecycleOwner) {
                binding.searchView.setText(it)
                saveSearchContent(it)
                mViewModel.performSearch(it)
            }
    }

    private fun saveSearchContent(content: String) {
        lifecycleScope.launch {
            // Empty text is not written to the search history.
            if (content.isNotEmpty()) {
                SearchHistoryStorage.saveSearchContent(content)
            }
        }
    }
}
