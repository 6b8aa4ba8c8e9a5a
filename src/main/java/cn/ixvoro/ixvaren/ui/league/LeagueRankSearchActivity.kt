/*
 * Searches the team ranking list by keyword and shows the results in a paged, refreshable list. A
 * new search (IME search action, search or enter key, or pull-to-refresh) goes through loadData,
 * which empties dataList and resets page to 1, while load-more only increments page. Both paths
 * call leagueViewModel.getLeagueRank. Its leagueRankList observer appends each returned page to
 * dataList, hands the list to the adapter and ends any pending refresh or load-more. Tapping a
 * row's member count opens a member dialog for that team.
 */
package cn.ixvoro.ixvaren.ui.league

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityLeagueRankSearchBinding
import cn.ixvoro.ixvaren.dialog.liansai.ZhanDuiChengYuanDialog
import cn.ixvoro.ixvaren.ui.league.adapter.LeagueRankListAdapter
import cn.ixvoro.ixvaren.ui.league.bean.LeagueRankListBean
import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView
import java.util.ArrayList

//战队排行榜搜索页面
class LeagueRankSearchActivity : MyActivity<ActivityLeagueRankSearchBinding>() {

    private var leagueViewModel: LeagueViewModel? = null

    /**
     * 1-based index of the last requested page; only loadData resets it.
     */
    private var page = 1

    private lateinit var adapter: LeagueRankListAdapter
    /**
     * Accumulates every page received since the last loadData, and the adapter is given this same
     * list on each update.
     */
    private var dataList: MutableList<LeagueRankListBean.ItemBean> = ArrayList()

    /**
     * Re-read from the search box before every request, so load-more uses the current text, which
     * may differ from the text of the first search.
     */
    private var keyword: String? = null
    private var qunChengYuanDiaLog: ZhanDuiChengYuanDialog? = null

    override fun initBind() {
        binding = ActivityLeagueRankSearchBinding.inflate(inflater)
    }

    override fun initView() {

        leagueViewModel = ViewModelProvider(this, LeagueViewModel.LeagueViewModelFactory()).get(
            LeagueViewModel::class.java
        )

        leagueViewModel?.leagueRankList?.observe(this
        ) { leagueRankListBean ->
            if (binding.refreshLayout.isLoading) binding.refreshLayout.finishLoadMore()
            if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh()
            // Appends rather than replaces: after a 10-item page 1 and a 10-item page 2, dataList
            // holds 20 items.
            dataList.addAll(leagueRankListBean.data)
            adapter.setList(dataList)
        }
        adapter = LeagueRankListAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter.setEmptyView(EmptyTextView(this@LeagueRankSearchActivity, "暂无数据"))

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            keyword = binding.etSearch.text.toString()
            page++
            leagueViewModel?.getLeagueRank(page, keyword)
        }
        binding.etSearch.requestFocus()
        binding.etSearch.setOnEditorActionListener { _, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH || keyEvent != null && (keyEvent.keyCode == KeyEvent.KEYCODE_SEARCH || keyEvent.keyCode == KeyEvent.KEYCODE_ENTER)) {
                // A hardware enter press sends both ACTION_DOWN and ACTION_UP. Skipping non-down
                // events keeps one key press from searching twice, and the event is still
                // consumed.
                if (keyEvent != null && keyEvent.action != KeyEvent.ACTION_DOWN) return@setOnEditorActionListener true
                // 处理搜索事件
                binding.etSearch.performClick()
                KeyboardUtils.hideSoftInput(binding.etSearch)
                loadData()
                return@setOnEditorActionListener true
            }
            false
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // INVISIBLE rather than GONE keeps the clear button's space, so the layout does
                // not shift when text appears.
                if (p0.isNullOrEmpty()) {
                    binding.tvClearSearch.visibility = View.INVISIBLE
                } else {
                    binding.tvClearSearch.visibility = View.VISIBLE
                }
            }

        })
        binding.tvClearSearch.setOnClickListener {
            binding.etSearch.setText("")
            binding.etSearch.requestFocus()
            KeyboardUtils.showSoftInput(binding.etSearch)

        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.tvMemberCount -> {
                    // A team with zero members opens no dialog, but a null count still falls
                    // through.
                    if (item?.member_count != null && item.member_count == 0) return@setOnItemChildClickListener

                    // If the item or its id is null, the dialog field becomes null and the show
                    // call below is skipped.
                    qunChengYuanDiaLog = item?.id?.toInt()
                        ?.let { ZhanDuiChengYuanDialog(activity, it) }
                    qunChengYuanDiaLog?.setGravity(Gravity.CENTER)?.setCancelable(false)?.show()
                }

            }
        }
    }

    private fun loadData() {
        keyword = binding.etSearch.text.toString()
        dataList.clear()
        page = 1
        leagueViewModel?.getLeagueRank(page, keyword)
    }

    override fun getColorTitleBarBg(): Int {
        return R.color.F6F7F9
    }

}
