package cn.ixvoro.ixvaren.ui.main.match

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityNewInfoListBinding
import cn.ixvoro.ixvaren.rpc.dto.NewInfoEntity
import cn.ixvoro.ixvaren.ui.main.match.adapter.NewInfoAdapter
import cn.ixvoro.ixvaren.ui.main.match.viewmodel.MatchV2ViewModel
import cn.ixvoro.ixvaren.ui.settings.HtmlWebViewActivity
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView

/**
 * Shows a paged list of news items, ten per page, and opens a web page for the item that is
 * tapped. The first request for page 1 is sent at the end of `initView`, after the observer is
 * registered. Refresh resets `page` and clears `list`, and load-more raises `page`. Each result
 * from `newInfoData` is appended to `list`, which is then handed to the adapter. The tapped item's
 * `type` picks which web view screen opens.
 */
class NewInfoListActivity : MyActivity<ActivityNewInfoListBinding>() {
    private lateinit var viewModel: MatchV2ViewModel
    private lateinit var newInfoAdapter: NewInfoAdapter
    private var page = 1
    /**
     * Holds every page loaded since the last refresh; it is cleared only by the refresh listener.
     */
    private val list = mutableListOf<NewInfoEntity.NewItem>()
    override fun initBind() {
        binding = ActivityNewInfoListBinding.inflate(inflater)
    }

    override fun initView() {
        viewModel =
            ViewModelProvider(this, MatchV2ViewModel.MatchV2Factory())[MatchV2ViewModel::class.java]
        newInfoAdapter = NewInfoAdapter()
        binding.newInfoRecyclerView.adapter = newInfoAdapter
        binding.newInfoRecyclerView.layoutManager = LinearLayoutManager(activity)
        newInfoAdapter.setEmptyView(EmptyTextView(activity, "暂无数据"))
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            list.clear()
            // The page size of 10 is the same in all three requests.
            viewModel.getNewInfoList(activity, page, 10)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            page++
            viewModel.getNewInfoList(activity, page, 10)
        }
        viewModel.newInfoData.observe(this) { entity ->
            if (binding.refreshLayout.isLoading) {
                binding.refreshLayout.finishLoadMore()
            }
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
            // Always appends, so refresh relies on its listener having already cleared the list.
            list.addAll(entity.data)
            newInfoAdapter.setList(list)
        }

        newInfoAdapter.setOnItemClickListener { adapter, view, position ->
            if (newInfoAdapter.getItem(position).type == 2) {
                TitleWebViewActivity.forward(
                    activity,
                    newInfoAdapter.getItem(position).url,
                    newInfoAdapter.getItem(position).title, false
                )
            } else {
                HtmlWebViewActivity.forward(
                    activity,
                    newInfoAdapter.getItem(position).fwb,
                    newInfoAdapter.getItem(position).title
                )
            }
        }
        // Runs after the observer is set up, so the first page goes through the same append path
        // as later pages.
        viewModel.getNewInfoList(activity, page, 10)
    }
}
