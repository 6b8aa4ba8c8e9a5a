/*
 * Searches offline matches by name and shows them in a paged, pull-to-refresh list. A new search
 * or a refresh clears the list and asks MatchV2ViewModel for page 1, while load-more increases
 * page and asks for the next one. Each result arrives through the offlineMatchData observer in
 * initData. That observer stops the refresh or load spinner, appends each day's games to
 * offlineMatchList and hands the whole list to the adapter. The list stays hidden until a result
 * arrives, and it is hidden again when the keyword is empty.
 */
package cn.ixvoro.ixvaren.ui.main.match

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMatchV2SearchBinding
import cn.ixvoro.ixvaren.dialog.OrderSearchDialog
import cn.ixvoro.ixvaren.rpc.dto.OffLineMatchV2Entity
import cn.ixvoro.ixvaren.ui.main.match.adapter.OffLineMatchAdapter
import cn.ixvoro.ixvaren.ui.main.match.viewmodel.MatchV2ViewModel
import cn.ixvoro.ixvaren.widget.SearchBarWithHistory
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView
import priv.songxusheng.easystorer.EasyStorer

class MatchV2SearchActivity : MyActivity<ActivityMatchV2SearchBinding>() {

    private lateinit var viewModel: MatchV2ViewModel
    private var offLineMatchAdapter: OffLineMatchAdapter? = null
    private var list = listOf<String>()
    private var page = 1
    /**
     * Collects games across pages; only getOfflineMatch clears it, so load-more results are added
     * after the earlier pages.
     */
    private val offlineMatchList = arrayListOf<OffLineMatchV2Entity.SimpleDayData.GameData>()
    private var orderSearchDialog: OrderSearchDialog? = null
    private var keyword: String? = null
    override fun initBind() {
        setBinding(ActivityMatchV2SearchBinding.inflate(inflater))
    }

    override fun getColorTitleBarBg(): Int = R.color.gray_f6

    override fun initView() {
        viewModel = ViewModelProvider(
            this,
            MatchV2ViewModel.MatchV2Factory()
        ).get(MatchV2ViewModel::class.java)

        offLineMatchAdapter = OffLineMatchAdapter().apply {
            sourceTitle = "赛事日历-搜索"
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = offLineMatchAdapter
        offLineMatchAdapter?.setEmptyView(EmptyTextView(activity))
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            getOfflineMatch()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // page is increased before the request, so the first load-more after a search asks for
            // page 2.
            page++
            getOfflineMatchByTime()
        }

        list = EasyStorer.get("match_v2_key", arrayListOf())

        orderSearchDialog = OrderSearchDialog(this)
        binding.searchBarWithHistory.setOnSearchBarHistoryListener(object :
            SearchBarWithHistory.OnSearchBarHistoryListener {
            override fun onBackClick() {
                finish()
            }

            override fun onCleared() {
                // Clearing the search bar follows the same path as an empty search, which hides
                // the list.
                search(null)
            }

            override fun onSearch(s: String) {
                search(s)
            }
        })
        binding.refreshLayout.visibility = View.GONE
    }

    private fun search(s: String?) {
        keyword = s
        // A null or empty keyword sends no request and only hides the list.
        if (!TextUtils.isEmpty(s)) {
            getOfflineMatch()
        } else {
            binding.refreshLayout.visibility = View.GONE
        }
    }

    override fun initData() {
        super.initData()


        viewModel.offlineMatchData.observe(this, {
            // Either spinner may be active depending on which gesture started the request, so each
            // is checked and finished separately.
            if (binding.refreshLayout.isLoading)
                binding.refreshLayout.finishLoadMore()
            if (binding.refreshLayout.isRefreshing)
                binding.refreshLayout.finishRefresh()
            it.data.forEach { item ->
                item.games.forEachIndexed { index, simpleGame ->
                    simpleGame.is_show_Date = (index == 0)
                    offlineMatchList.add(simpleGame)
                }
            }

            binding.refreshLayout.visibility = View.VISIBLE
            // The adapter receives the full list built up so far on every result, not just the new
            // page.
            offLineMatchAdapter?.setList(offlineMatchList)
        })
    }

    private fun getOfflineMatch() {
        offlineMatchList.clear()
        page = 1
        getOfflineMatchByTime()
    }

    private fun getOfflineMatchByTime() {
        // keyword is read when the request is made, so load-more keeps using the last searched
        // name as game_name.
        viewModel.getOfflineMatchList(
            this,
            page,
            null,
            null,
            "0",
            "0",
            "0",
            game_name = keyword
        )
    }

    override fun isStatusBarEnabled(): Boolean = false
}
