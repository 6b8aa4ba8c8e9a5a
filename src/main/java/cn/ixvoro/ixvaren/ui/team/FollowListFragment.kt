/*
 * Supplies view binding for fragment_follow_list to the base fragment and, once the view exists,
 * gives followRecyclerView a layout manager.
 */
package cn.ixvoro.ixvaren.ui.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentFollowListBinding
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment

/**
 * 关注列表的“跑友”页
 */
class FollowListFragment :
    BaseBindingViewFragment<FragmentFollowListBinding>(R.layout.fragment_follow_list) {

    override fun initBinding(layoutInflater: LayoutInflater): FragmentFollowListBinding {
        return FragmentFollowListBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated so the binding is usable. The manager lists rows
        // vertically by default.
        binding.followRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    }
}
