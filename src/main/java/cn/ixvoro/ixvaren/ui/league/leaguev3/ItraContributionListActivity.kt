/*
 * Shows per-member contribution lists for an activity, one tab per team, fetched page by page
 * through LeagueV2ViewModel. The manageId from the launching intent loads the tab list. Selecting
 * a tab, pulling to refresh or loading more all request a page for the selected tab's
 * league_team_id. One observer rebuilds the tabs and another appends each returned page to
 * dataList. tabPosition and tabList are shared state, and every action first checks that the index
 * is valid.
 */
package cn.ixvoro.ixvaren.ui.league.leaguev3

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityItraContributionListBinding
import cn.ixvoro.ixvaren.rpc.dto.ItemData
import cn.ixvoro.ixvaren.rpc.dto.ItraContributionTabEntity
import cn.ixvoro.ixvaren.ui.league.leaguev3.adapter.ItraContributionListAdapter
import cn.ixvoro.ixvaren.ui.league.leaguev3.viewModel.LeagueV2ViewModel
import cn.ixvoro.ixvaren.ui.settings.LianSaiWebActivity
import com.dortaza.androidbasic.base.MyActivity
import com.google.android.material.tabs.TabLayout

//活动成员贡献
class ItraContributionListActivity : MyActivity<ActivityItraContributionListBinding>() {
    private lateinit var adapter: ItraContributionListAdapter
    private var manageId = 0   //第一页的管理id

    //分页器对应的leagueTeamId只有在选中分页器之后才有值
    private var leagueTeamId = 0

    //远程请求
    private val leagueV2Model: LeagueV2ViewModel by viewModels()
    private var tabList:MutableList<ItraContributionTabEntity> = mutableListOf() // 分页列表
    /**
     * Page number of the last request; refresh resets it to 1 and loadMore advances it.
     */
    private var page = 1
    /**
     * Accumulates rows across pages; refresh clears it so page 1 replaces earlier content instead
     * of adding to it.
     */
    private var dataList: MutableList<ItemData> = mutableListOf()// 渲染 recyclerview 的数据
    private var tabPosition = 0  //分页器的索引

    companion object {
        fun forward(activity: FragmentActivity, manageId: Int?) {
            val intent = Intent(activity, ItraContributionListActivity::class.java)
            intent.putExtra("manageId", manageId)
            activity.startActivity(intent)
        }
    }

    override fun initBind() {
        setBinding(ActivityItraContributionListBinding.inflate((inflater)))
    }

    override fun initView() {
        intent?.let {
            // Falls back to 0 when the intent carries no manageId extra.
            manageId = it.getIntExtra("manageId", 0)
        }

        adapter = ItraContributionListAdapter()
        binding.recyclerView.adapter = adapter

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Switching tabs discards the old tab's rows and reloads from page 1 for the newly
            // selected team.
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabPosition = tab.position
                refresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.refreshLayout.setOnRefreshListener {
            refresh()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            loadMore()
        }

        /**
         * 跳转到当前分页对应的网页
         */
        binding.tvToLeagueWebSite.setOnClickListener {
            // Ignores taps until tabs have loaded, since tabList is empty before then.
            if (tabPosition !in tabList.indices) return@setOnClickListener
            LianSaiWebActivity.forward(activity, tabList[tabPosition].url,
                tabList[tabPosition].name,true)
        }

    }

    override fun initData() {
        super.initData()


        // 拉取活动成员分页数据
        leagueV2Model.getItraContributionTabs(this,manageId)
        // tabList is filled before each tab is added and selected, so any onTabSelected fired here
        // finds a valid index and refresh() can read the team id.
        leagueV2Model.tabListData.observe(this) { data ->
            binding.tabs.removeAllTabs()
            for (item in data) {
                tabList.clear()
                tabList.addAll(data)
                binding.tabs.addTab(binding.tabs.newTab().setText(item.name))
                //拿到第一个默认分页器的索引为0
                binding.tabs.getTabAt(0)?.select()
                tabPosition = 0
            }
        }

        // Appends the returned page and ends both refresh and load-more indicators, because the
        // same callback serves both kinds of request.
        leagueV2Model.itraContributionListData.observe(this) { data ->

            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()

            dataList.addAll(data.data)
            adapter.setList(dataList)
            // Only empty when even page 1 returned nothing, because later pages add to rows
            // already shown.
            if (dataList.isEmpty()) {
                binding.linNoData.visibility = View.VISIBLE
                binding.refreshLayout.visibility = View.GONE
            } else {
                binding.linNoData.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun refresh() {
        // Stops the spinner when there is no valid tab, so a pull before tabs arrive does not
        // hang.
        if (tabPosition !in tabList.indices) {
            binding.refreshLayout.finishRefresh()
            return
        }
        //根据分页器得索引来拿到leagueTeamId
        leagueTeamId = tabList[tabPosition].league_team_id
        dataList.clear()
        page = 1
        leagueV2Model.getItraContributionList(this, leagueTeamId, page)
    }

    private fun loadMore() {
        if (tabPosition !in tabList.indices) {
            binding.refreshLayout.finishLoadMore()
            return
        }
        leagueTeamId = tabList[tabPosition].league_team_id
        // Advances before requesting, e.g. after page 1 the next call asks for page 2.
        page++
        leagueV2Model.getItraContributionList(this, leagueTeamId, page)
    }

    private fun setupFragment() {

    }
}
