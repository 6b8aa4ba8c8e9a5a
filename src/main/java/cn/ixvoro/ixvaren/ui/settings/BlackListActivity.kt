/*
 * Lists the user's blocked users page by page, with pull-to-refresh and load-more, and opens a
 * user's personal page on tap. Requests go through a PersonalPageViewModel created in initView.
 * One observer on its blackList LiveData ends the pending refresh or load-more, appends the page
 * to dataList and shows the whole accumulated list.
 */
package cn.ixvoro.ixvaren.ui.settings

import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.databinding.ActivityBlackListBinding
import cn.ixvoro.ixvaren.rpc.dto.BlackItem
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import cn.ixvoro.ixvaren.ui.profile.viewmodel.PersonalPageViewModel
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView

class BlackListActivity : MyActivity<ActivityBlackListBinding>() {
    private lateinit var blackAdapter: BlackListAdapter
    private val dataList: MutableList<BlackItem> = ArrayList()
    private var personalPageViewModel: PersonalPageViewModel? = null
    /**
     * The last page requested: loadData sets it to 1, and each load-more raises it by one before
     * asking.
     */
    private var page = 1

    override fun initBind() {
        binding = ActivityBlackListBinding.inflate(inflater)
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }


    override fun initView() {
        blackAdapter = BlackListAdapter()
        binding.recyclerView.adapter = blackAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(getActivity())

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        blackAdapter.setEmptyView(
            EmptyTextView(
                getActivity(),
                "暂无数据",
            )
        )

        // Created with its constructor from the application instance and this activity, not
        // obtained from a ViewModelProvider.
        personalPageViewModel = PersonalPageViewModel(CustomApp.sInstance, this)

        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Example: after page 1, load-more asks for page 2; if that reply is null, page falls
            // back to 1 and the next load-more asks for 2 again.
            personalPageViewModel?.getBlackUserList(++page)
        }
        personalPageViewModel?.blackList?.observe(this){
            if (binding.refreshLayout.isLoading) {
                // A failed page is asked for again by the next load-more.
                if (it == null) page--
                binding.refreshLayout.finishLoadMore()
            }
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
            // Pages accumulate in dataList, so setList always receives every page loaded since the
            // last loadData.
            it?.data?.let { data ->
                dataList.addAll(data)
            }
            blackAdapter.setList(dataList)
        }

        blackAdapter.setOnItemClickListener{
                _, _, position ->
            val item = blackAdapter.getItem(position)
            // Rows without to_user_id do nothing on tap.
            item.to_user_id?.let {
                PersonalPageActivity.forward(getActivity(), it)
            }

        }
    }

    private fun loadData() {
        // Clearing before asking for page 1 makes the next reply replace the list instead of
        // adding to it.
        dataList.clear()
        page = 1
        personalPageViewModel?.getBlackUserList(1)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the list restarts at page 1 and previously loaded
        // pages are dropped.
        loadData()
    }
}
