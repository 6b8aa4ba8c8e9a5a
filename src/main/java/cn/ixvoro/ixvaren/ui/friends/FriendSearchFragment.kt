/*
 * Shows a friend search screen that is prefilled from its navigation argument and hands a chosen
 * query back to the previous screen. A query comes from either the keyboard's search action or a
 * tapped history chip, and both go through popBackWithContent. That method stores the text in the
 * previous back stack entry's saved state, hides the keyboard and navigates up. Cancel navigates
 * up without storing anything. History chips are rebuilt each time
 * SearchHistoryStorage.searchListData emits while the view's lifecycle is active.
 */
package cn.ixvoro.ixvaren.ui.friends

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentFriendSearchBinding
import cn.ixvoro.ixvaren.storage.SearchHistoryStorage
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.widget.hideSoftInput
import com.google.android.material.chip.Chip

class FriendSearchFragment :
    BaseBindingViewFragment<FragmentFriendSearchBinding>(R.layout.fragment_friend_search) {
    companion object {
        /**
         * The previous screen must read its SavedStateHandle with this same key to receive the
         * chosen query.
         */
        const val KEY_SEARCH_CONTENT = "key_search_content"
    }

    override fun initBinding(layoutInflater: LayoutInflater): FragmentFriendSearchBinding {
        return FragmentFriendSearchBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val content = FriendSearchFragmentArgs.fromBundle(requireArguments()).searchContent
        binding.searchView.setText(content)

        // Only the search IME action submits; returning false leaves other actions to default
        // handling.
        binding.searchView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val textContent = binding.searchView.text.toString()
                popBackWithContent(textContent)
                true
            } else {
                false
            }
        }

        binding.btnCancel.setOnClickListener {
            findNavController().navigateUp()
        }

        val historyContentColor = requireContext().getColor(R.color.black)
        val historyBgColor = ColorStateList.valueOf(
            requireContext().getColor(R.color.fragment_friends_seartch_history_border)
        )
        val historyBoardWidth = resources.getDimension(R.dimen.border_1)
        // One listener is shared by all chips and reads the query from each chip's tag, not its
        // displayed text.
        val historyItemClicked = View.OnClickListener {
            popBackWithContent(it.tag.toString())
        }
        SearchHistoryStorage.searchListData.observe(viewLifecycleOwner) { localHistory ->
            binding.historyContainer.removeAllViews()
            localHistory?.forEach { historyContent ->
                val searchItemChipView = Chip(requireContext()).apply {
                    setText(historyContent)
                    setTextColor(historyContentColor)
                    setChipBackgroundColorResource(android.R.color.transparent)
                    chipStrokeColor
                    chipStrokeWidth = historyBoardWidth
                    tag = historyContent
                    chipStrokeColor = historyBgColor
                    setOnClickListener(historyItemClicked)
                }
                binding.historyContainer.addView(searchItemChipView)
            }
        }
    }
    private fun popBackWithContent(content:String){
        // This needs a previous back stack entry, since !! throws otherwise; the value is set
        // before navigateUp so it is present when that screen resumes.
        findNavController().previousBackStackEntry!!.savedStateHandle.set(KEY_SEARCH_CONTENT, content)
        hideSoftInput()
        findNavController().navigateUp()
    }
}
