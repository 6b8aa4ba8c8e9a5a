/*
 * Only supplies, through initBinding, a view binding inflated from fragment_no_follow_list for the
 * base fragment; it adds no behaviour of its own.
 */
package cn.ixvoro.ixvaren.ui.team

import android.view.LayoutInflater
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentNoFollowListBinding
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment

/**
 * 关注列表的“关注”页
 */
class NoFollowListFragment :
    BaseBindingViewFragment<FragmentNoFollowListBinding>(R.layout.fragment_no_follow_list) {

    override fun initBinding(layoutInflater: LayoutInflater): FragmentNoFollowListBinding {
        return FragmentNoFollowListBinding.inflate(layoutInflater)
    }
}
