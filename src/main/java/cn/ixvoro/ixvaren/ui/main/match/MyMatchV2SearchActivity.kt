/*
 * Searches the user's matches by keyword and shows the paged results in a list with
 * pull-to-refresh and load-more. A search bar callback stores the keyword and either starts a
 * fresh request or hides the list. Refresh and load-more both call the view model with the shared
 * `page` and `keyword`. The `myMatchV2` observer merges each result into `matchList`, marks the
 * rows where the year changes and pushes the list to the adapter. The list stays hidden until the
 * first result arrives.
 */
package cn.ixvoro.ixvaren.ui.main.match

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMyMatchV2SearchBinding
import cn.ixvoro.ixvaren.rpc.dto.MyMatchV2Entity
import cn.ixvoro.ixvaren.ui.main.match.adapter.MyMatchV2Adapter
import cn.ixvoro.ixvaren.ui.main.match.viewmodel.MatchV2ViewModel
import cn.ixvoro.ixvaren.widget.SearchBarWithHistory
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView

class MyMatchV2SearchActivity : MyActivity<ActivityMyMatchV2SearchBinding>() {

    private lateinit var viewModel: MatchV2ViewModel
    private var adapter: MyMatchV2Adapter? = null
    /**
     * Accumulates every page loaded for the current keyword; the adapter is handed this same list
     * on each update.
     */
    private val matchList = mutableListOf<MyMatchV2Entity.GameData>()
    private var page = 1
    /**
     * Null or empty after the search is cleared; load-more sends whatever value is stored here.
     */
    private var keyword: String? = null

    override fun initBind() {
        binding = ActivityMyMatchV2SearchBinding.inflate(inflater)
    }

    override fun initView() {
        viewModel =
            ViewModelProvider(this, MatchV2ViewModel.MatchV2Factory())[MatchV2ViewModel::class.java]

        adapter = MyMatchV2Adapter(activity)

        binding.recyclerViewMatch.layoutManager = LinearLayoutManager(activity)
        binding.recyclerViewMatch.adapter = adapter
        // This empty view stays until the first result arrives, when the observer replaces it.
        adapter?.setEmptyView(EmptyTextView(activity, "数据加载中。。。"))
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            requestMatch()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page number is raised before the request, so the observer sees a page above 1
            // and appends instead of clearing.
            page++
            viewModel.getMyMatchV2(activity, page, "", keyword)
        }

        binding.searchBarWithHistory.setOnSearchBarHistoryListener(object :
            SearchBarWithHistory.OnSearchBarHistoryListener {
            override fun onBackClick() {
                finish()
            }

            override fun onSearch(keyword: String) {
                search(keyword)
            }

            override fun onCleared() {
                search(null)
            }

        })
        // Hidden until the observer receives data, so nothing shows before a search.
        binding.refreshLayout.visibility = View.GONE
    }

    private fun search(keyword: String?) {
        this.keyword = keyword
        // An empty or null keyword sends no request and only hides the results, so old rows are
        // not reloaded.
        if (!TextUtils.isEmpty(keyword)) {
            requestMatch()
        } else {
            binding.refreshLayout.visibility = View.GONE
        }
    }

    override fun initData() {
        super.initData()

        viewModel.myMatchV2.observe(this) { list ->
            if (binding.refreshLayout.isLoading) {
                binding.refreshLayout.finishLoadMore()
            }
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
            binding.refreshLayout.visibility = View.VISIBLE
            // Page 1 means a new search or a refresh, so earlier rows are dropped before the new
            // ones are added.
            if (page == 1) matchList.clear()
            matchList.addAll(list ?: emptyList())
            // Show the date header wherever the year differs from the previous item
            matchList.forEachIndexed { index, gameData ->
                if (index != 0 && gameData.year != matchList[index - 1].year) gameData.is_show_Date = true
            }
            adapter?.setList(matchList)
            adapter?.setEmptyView(EmptyTextView(activity, "暂无赛事数据"))
        }
    }

    private fun requestMatch() {
        // Restarts paging at 1 so the observer clears and refills the list.
        page = 1
        matchList.clear()
        viewModel.getMyMatchV2(activity, page, "", keyword)
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun getColorTitleBarBg(): Int {
        return R.color.gray_f6
    }
}
