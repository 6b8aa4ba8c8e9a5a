/*
 * Shows a paged league ranking with pull-to-refresh and load-more. loadData restarts from page 1
 * with an empty dataList, and the load-more listener asks for the next page. The single
 * leagueRankList observer stops whichever indicator is running, then appends each page to dataList
 * before handing the whole list to the adapter. Tapping a member count opens a member dialog for
 * that league, and the search bar opens the search screen.
 */
package cn.ixvoro.ixvaren.ui.league

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityLeagueRankListBinding
import cn.ixvoro.ixvaren.dialog.liansai.ZhanDuiChengYuanDialog
import cn.ixvoro.ixvaren.ui.league.adapter.LeagueRankListAdapter
import cn.ixvoro.ixvaren.ui.league.bean.LeagueRankListBean
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView

class LeagueRankListActivity : MyActivity<ActivityLeagueRankListBinding>() {


    private var leagueViewModel: LeagueViewModel? = null
    private lateinit var adapter: LeagueRankListAdapter
    private var qunChengYuanDiaLog: ZhanDuiChengYuanDialog? = null
    private var page: Int = 1
    /**
     * Accumulates every page received since the last loadData. For example, after a refresh and
     * two load-mores, page is 3 and this list holds pages 1 to 3 in arrival order.
     */
    private val dataList = mutableListOf<LeagueRankListBean.ItemBean>()

    companion object {
        fun forward(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity,
                    LeagueRankListActivity::class.java
                )
            )
        }
    }

    override fun getColorTitleBarBg(): Int {
        return R.color.F6F7F9
    }

    override fun initBind() {
        setBinding(ActivityLeagueRankListBinding.inflate(inflater))
    }

    override fun initView() {
        intent
        leagueViewModel = ViewModelProvider(
            this,
            LeagueViewModel.LeagueViewModelFactory()
        )[LeagueViewModel::class.java]
        // Both indicators are closed before the data is used, whether the page came from a refresh
        // or a load-more.
        leagueViewModel?.leagueRankList?.observe(this) {
            if (binding.refreshLayout.isLoading) {
                binding.refreshLayout.finishLoadMore()
            }
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
            dataList.addAll(it.data)
            adapter.setList(dataList)
        }
        adapter = LeagueRankListAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)

        adapter.setEmptyView(EmptyTextView(this, "暂无数据"))
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // page is advanced before the request, so it always names the page just asked for.
            page++
            leagueViewModel?.getLeagueRank(page)
        }
        binding.llSearch.setOnClickListener {
            startActivity(Intent(activity, LeagueRankSearchActivity::class.java))
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.tvMemberCount -> {
                    // A league with a member count of 0 opens no dialog.
                    if (item?.member_count == 0) {
                        return@setOnItemChildClickListener
                    }
                    // The dialog is built only when the item and its id are non-null. Otherwise
                    // the safe calls skip show.
                    qunChengYuanDiaLog =
                        item?.id?.let { ZhanDuiChengYuanDialog(activity, it) }
                    qunChengYuanDiaLog?.setGravity(Gravity.CENTER)?.setCancelable(false)?.show()
                }

            }
        }
        loadData()
    }

    private fun loadData() {
        // Clearing before the request keeps a refresh from appending page 1 on top of the old
        // pages.
        dataList.clear()
        page = 1
        leagueViewModel?.getLeagueRank(1)
    }

}
