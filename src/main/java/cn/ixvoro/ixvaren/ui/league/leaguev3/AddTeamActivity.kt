/*
 * Shows a pageable, pull-to-refresh list of teams that the user can add, along with a rules dialog
 * in the title bar. Each request goes through LeagueV2ViewModel, and the LiveData observers set up
 * in initData apply the results to the screen. The page counter ties requests to results: refresh
 * and loadMore set it before asking for a page, and the list observer reads it to decide whether
 * to replace or extend dataList. The item being added is remembered in addingItem until the add
 * result arrives.
 */
package cn.ixvoro.ixvaren.ui.league.leaguev3

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityAddTeamBinding
import cn.ixvoro.ixvaren.rpc.dto.AddTeamEntity.Item
import cn.ixvoro.ixvaren.rpc.dto.PlayDescBean
import cn.ixvoro.ixvaren.ui.league.AddTeamSearchActivity
import cn.ixvoro.ixvaren.ui.league.leaguev3.adapter.AddTeamAdapter
import cn.ixvoro.ixvaren.ui.league.leaguev3.viewModel.LeagueV2ViewModel
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import com.blankj.utilcode.util.ActivityUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.widget.EmptyTextView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty

class AddTeamActivity : MyActivity<ActivityAddTeamBinding>() {
    private val leagueV2Model: LeagueV2ViewModel by viewModels()
    /**
     * Page number of the last list request; the list observer checks it when data arrives, so it
     * must be set before each request.
     */
    private var page = 1
    private var dataList: MutableList<Item> = mutableListOf()
    /**
     * Set when an add button is tapped and read later by the addTeam observer, which receives only
     * a Boolean result.
     */
    private var addingItem: Item? = null
    private var adapter: AddTeamAdapter? = null
    /**
     * Filled by the playDesc observer; null until that first result arrives.
     */
    private var title: String? = null
    private var message: String? = null
    override fun initBind() {
        binding = ActivityAddTeamBinding.inflate(inflater)
    }

    override fun initView() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                super.onRightClick(titleBar)
                // The rules dialog opens only after both title and message are loaded and
                // non-empty; before that, the right button does nothing.
                if (message.isNotNullOrEmpty() && title.isNotNullOrEmpty()) {
                    MessageDialog.Builder(getActivity())
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(true)
                        .setCancelIvVisible(true)
                        .setCancelAndConfirmVisible(false)
                        .show()
                }
            }
        })
        binding.refreshLayout.setOnRefreshListener { refresh() }
        binding.refreshLayout.setOnLoadMoreListener { loadMore() }
        adapter = AddTeamAdapter()
        binding.recyclerViewTeam.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewTeam.adapter = adapter
        // Loading placeholder; the list observer replaces it with a no-data message once any
        // result arrives.
        adapter?.setEmptyView(EmptyTextView(getActivity(), "数据加载中。。。"))
        adapter?.setOnItemChildClickListener { _, view, position ->
            val item = dataList[position]
            when (view.id) {
                R.id.linUser -> {
                    PersonalPageActivity.forward(getActivity(), item.user_id, 0)
                }
                R.id.tvBtn -> {
                    // A request is sent only for rows with status 0; taps on rows with any other
                    // status are ignored.
                    if (item.status == 0) {
                        addingItem = item
                        leagueV2Model.addTeam(this@AddTeamActivity, item.id)
                    }
                }
            }
        }
        binding.searchLayout.setOnClickListener {
            ActivityUtils.startActivity(AddTeamSearchActivity::class.java)
        }
    }

    override fun initData() {
        super.initData()
        leagueV2Model.addTeamList.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // Page 1 replaces the list. For example, refresh loads page 1 into an empty list, and
            // a later loadMore with page 2 appends to it.
            if (page == 1) {
                dataList.clear()
            }
            dataList.addAll(it)
            adapter?.setList(dataList)
            adapter?.setEmptyView(EmptyTextView(getActivity(), "暂无战队数据"))
        }
        leagueV2Model.addTeam.observe(this) {
            if (it) {
                // addingItem holds the row whose add was requested, so a successful add marks that row as 1.
                // Its button then stops sending requests, since only status 0 does.
                addingItem?.let { added ->
                    val index = dataList.indexOfFirst { d -> d.id == added.id }
                    if (index >= 0) {
                        dataList[index].status = 1
                        adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
        leagueV2Model.playDesc.observe(this) {
            title = it.title.toString()
            message = it.content.toString()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so returning from the search screen reloads
        // page 1 and the rules text.
        refresh()
        leagueV2Model.getPlayDesc(this)
    }

    private fun refresh() {
        page = 1
        leagueV2Model.getAddTeamList(this, page, "")
    }

    private fun loadMore() {
        // Increments before the request, so loading after the first page asks for page 2.
        page++
        leagueV2Model.getAddTeamList(this, page, "")
    }
}
