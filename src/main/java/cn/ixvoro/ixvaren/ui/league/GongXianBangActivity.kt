/*
 * Shows a paged league list loaded through LeagueViewModel, with pull-to-refresh, load-more, and a
 * search entry that opens LeagueSearchActivity. Every request is issued after `page` is set. The
 * single `lianMengList` observer reads `page` when results arrive to decide whether to replace or
 * append rows in `dataArray`. A `refresh` signal from the view model re-enters the same path
 * through the refresh listener.
 */
package cn.ixvoro.ixvaren.ui.league

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityGongXianBangBinding
import cn.ixvoro.ixvaren.ui.league.adapter.LeagueListAdapter
import cn.ixvoro.ixvaren.ui.league.bean.LianMengListData
import cn.ixvoro.ixvaren.ui.league.viewModel.LeagueViewModel
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView

class GongXianBangActivity : MyActivity<ActivityGongXianBangBinding>() {

    companion object {
        /**
         * The name travels under the "title" extra and may be null.
         */
        fun forward(activity: Activity, name: String?) {
            val intent = Intent(activity, GongXianBangActivity::class.java)
            intent.putExtra("title", name)
            activity.startActivity(intent)
        }
    }

    private val leagueModel by viewModels<LeagueViewModel>()
    private var adapter: LeagueListAdapter? = null
    /**
     * Shared between the request sites and the observer, so it must be updated before each
     * request.
     */
    private var page = 1
    private val pageSize = 10
    private val dataArray: MutableList<LianMengListData> = mutableListOf<LianMengListData>()

    override fun initBind() {
        binding = ActivityGongXianBangBinding.inflate(inflater)
    }

    override fun initView() {
        setOnClickListener(binding.searchLayout)
        adapter = LeagueListAdapter(this, leagueModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter?.setEmptyView(EmptyTextView(this, "暂无数据"))
        // Resetting to 1 makes the observer clear `dataArray` before adding the new result.
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            leagueModel.getLianMengList(activity as LifecycleOwner, page, pageSize, null)
        }
        // Incrementing first means the observer appends, for example page 2 is added after the
        // rows from page 1.
        binding.refreshLayout.setOnLoadMoreListener {
            page += 1
            leagueModel.getLianMengList(activity as LifecycleOwner, page, pageSize, null)
        }
    }

    override fun initData() {
        super.initData()
        leagueModel.getLianMengList(this, page, pageSize, null)
        leagueModel.lianMengList.observe(this) { entity ->
            // the first page replaces the list, later pages are appended
            if (page == 1) {
                dataArray.clear()
            }
            dataArray.addAll(entity.data)
            adapter?.setList(dataArray)
            // Both are called whichever gesture started the load, so any active indicator stops.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        leagueModel.refresh.observe(this) {
            // This triggers the refresh listener above, so the list reloads from page 1.
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        if (v.id == R.id.searchLayout) {
            LeagueSearchActivity.forward(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning to the foreground reloads page 1, which replaces the current rows.
        page = 1
        leagueModel.getLianMengList(activity as LifecycleOwner, page, pageSize, null)
    }
}
