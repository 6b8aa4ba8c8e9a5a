/*
 * Lists online matches with pull-to-refresh and load-more paging. Every request goes through
 * WholeTeamViewModel with type "4". The observer appends each result to dataArray and hands the
 * whole list to the adapter. It ends both the refresh and load-more indicators, since it cannot
 * tell which one started the request. page moves forward only when a result with rows arrives.
 */
package cn.ixvoro.ixvaren.ui.wholeMatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.WholeMatchAdapter
import cn.ixvoro.ixvaren.databinding.FragmentXianshangBinding
import cn.ixvoro.ixvaren.rpc.dto.WholeData
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.utils.RealNameJumpActivityUtils

/**
 * 线上赛
 */
class XianshangFragment : BaseBindingViewFragment<FragmentXianshangBinding>(R.layout.fragment_xianshang) {

    private lateinit var viewModel: WholeTeamViewModel
    private lateinit var wholeMatchAdapter: WholeMatchAdapter
    /**
     * Last page that returned rows, counting from 1.
     */
    private var page = 1
    /**
     * Page of the request in flight; it becomes page once its result arrives.
     */
    private var requestedPage = 1
    private var pageSize = 20
    /**
     * Holds every row loaded so far; the adapter always receives this whole list.
     */
    private var dataArray =mutableListOf<WholeData>()
    override fun initBinding(layoutInflater: LayoutInflater): FragmentXianshangBinding {
        return FragmentXianshangBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks on this button reach onNoDoubleClick.
        setOnClickListener(binding.noShiMingBt)
        subscribeUI()
    }

    private fun subscribeUI() {
        wholeMatchAdapter = WholeMatchAdapter(activity as AppCompatActivity, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = wholeMatchAdapter

        viewModel = WholeTeamViewModel(onHttpListener)
        viewModel.getListData(requireActivity(), "4", page, pageSize, null)
        viewModel.wholeMatchData.observe(viewLifecycleOwner) {
            // Each result is appended, so a refresh must clear dataArray first.
            // A failed request posts an empty result, which leaves the page where it was.
            if (it.data.isNotEmpty()) page = requestedPage
            dataArray.addAll(it.data)
            wholeMatchAdapter.setList(dataArray)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()

        }

        binding.refreshLayout.setOnRefreshListener {
            // A pull-to-refresh is ignored while a load-more is still running.
            if (!binding.refreshLayout.isLoading) {
                page = 1
                requestedPage = 1
                dataArray.clear()
                viewModel.getListData(requireActivity(), "4", page, pageSize, null)
            }
        }
        binding.refreshLayout.setOnLoadMoreListener { //上拉加载更多
            // Example: with page 2 this asks for page 3. If rows come back, page becomes 3.
            // Otherwise it stays 2, and the next pull asks for page 3 again.
            requestedPage = page + 1
            viewModel.getListData(requireActivity(), "4", requestedPage, pageSize, null)
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.noShiMingBt -> RealNameJumpActivityUtils.jumpToRealName(requireActivity())

        }
    }
}
