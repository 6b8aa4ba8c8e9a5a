/*
 * Shows the friend list through the base fragment's recycler view and adapter, fed from the view
 * model's friend-list flow while resumed. A follow-state change either rebinds a single row or
 * reloads the whole list. Failed follow results are routed to a default UI-state handler built on
 * this fragment's context.
 */
package cn.ixvoro.ixvaren.ui.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentFriendBinding
import cn.ixvoro.ixvaren.ui.nethandler.DefaultUIStateHandler
import cn.ixvoro.ixvaren.ui.nethandler.UIStateSubscriber
import kotlinx.coroutines.flow.collectLatest

class FriendFragment : BaseMatchFriendFragment<FragmentFriendBinding>(R.layout.fragment_friend) {

    override fun initBinding(layoutInflater: LayoutInflater): FragmentFriendBinding =
        FragmentFriendBinding.inflate(layoutInflater)

    override val recyclerView: RecyclerView get() = binding.friendsList

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        subscribeUI()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun subscribeUI() {
        mViewModel.followStatChange.observe(viewLifecycleOwner, {
            // The change event is compared with the adapter item at the event's own position. If
            // they are equal, for example the event for position 3 matches item 3, only row 3 is
            // rebound; otherwise the whole adapter reloads.
            if (mAdapter.getOneItem(it.position) == it) {
                mAdapter.notifyItemChanged(it.position)
            } else {
                mAdapter.refresh()
            }
        })

        //处理关注失败的数据
        UIStateSubscriber(DefaultUIStateHandler(requireContext())).subscribe(
            mViewModel.followFailedResultLiveData,
            viewLifecycleOwner
        )

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            mViewModel.flowFriendList.collectLatest {
                summitData(it)
            }
        }
    }
}
