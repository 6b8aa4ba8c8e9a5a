/*
 * Shows the follow list in the recycler view supplied by the base fragment. The view model's
 * follow-list flow is collected while the fragment is resumed, and each emission is passed to
 * summitData. Any follow-state change reloads the whole adapter.
 */
package cn.ixvoro.ixvaren.ui.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentFollowBinding
import kotlinx.coroutines.flow.collectLatest

class FollowFragment : BaseMatchFriendFragment<FragmentFollowBinding>(R.layout.fragment_follow) {

    override fun initBinding(layoutInflater: LayoutInflater): FragmentFollowBinding =
        FragmentFollowBinding.inflate(layoutInflater)

    override val recyclerView: RecyclerView get() = binding.followList

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeUI()

    }

    private fun subscribeUI() {
        mViewModel.followStatChange.observe(viewLifecycleOwner) {
            mAdapter.refresh()
        }

        // collectLatest drops the handling of an older emission as soon as a newer one arrives,
        // and collection pauses while the view is not resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            mViewModel.flowFollowList.collectLatest {
                summitData(it)
            }
        }
    }
}
