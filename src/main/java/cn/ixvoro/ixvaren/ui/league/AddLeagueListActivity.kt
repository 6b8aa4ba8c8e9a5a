/*
 * Shows a paged, pull-to-refresh list of league entries fetched through LeagueViewModel, and opens
 * a search screen from the search bar. The shared page counter decides how each getLianMengList
 * result is merged: page 1 replaces the accumulated dataArray, and later pages are appended to it.
 * Refresh, load-more, onResume and the view model's refresh signal all issue requests whose
 * results reach the one observer in initData.
 */
package cn.ixvoro.ixvaren.ui.league

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityAddLeagueListBinding
import cn.ixvoro.ixvaren.ui.league.adapter.LeagueListAdapter
import cn.ixvoro.ixvaren.ui.league.bean.LianMengListData
import cn.ixvoro.ixvaren.ui.league.viewModel.LeagueViewModel
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView

class AddLeagueListActivity : MyActivity<ActivityAddLeagueListBinding>() {
    private var adapter: LeagueListAdapter? = null
    private val leagueModel: LeagueViewModel by viewModels()
    /**
     * Next page to request; it is reset to 1 on refresh and onResume, raised by load-more, and
     * read by the observer when a response arrives.
     */
    private var page = 1
    private var pageSize = 10
    /**
     * Rows gathered across pages, passed whole to the adapter after each response.
     */
    private var dataArray: MutableList<LianMengListData> = ArrayList()

    companion object {
        fun forward(activity: Activity) {
            activity.startActivity(Intent(activity, AddLeagueListActivity::class.java))
        }
    }

    override fun initBind() {
        setBinding(ActivityAddLeagueListBinding.inflate(inflater))
    }

    override fun initView() {
        setOnClickListener(binding.searchLayout)
        adapter = LeagueListAdapter(this, leagueModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter?.setEmptyView(EmptyTextView(this, "暂无数据"))

        binding.refreshLayout.setOnRefreshListener {
            page = 1
            leagueModel.getLianMengList(getActivity() as LifecycleOwner, page, pageSize, null)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page advances before the request, so with pageSize 10 the second load asks for
            // page 2, and its rows are appended after the first ten.
            page++
            leagueModel.getLianMengList(getActivity() as LifecycleOwner, page, pageSize, null)
        }
    }

    override fun initData() {
        super.initData()
        leagueModel.getLianMengList(this, page, pageSize, null)
        leagueModel.lianMengList.observe(this) { response ->
            if (page == 1) { //表示下拉刷新
                dataArray.clear()
            }
            dataArray.addAll(response.data)
            adapter?.setList(dataArray)
            // Both indicators are finished on every response, because the same observer serves
            // refresh and load-more.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        // A refresh signal from the view model goes through autoRefresh, which runs the refresh
        // listener's page-1 request.
        leagueModel.refresh.observe(this){
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.searchLayout -> LeagueSearchActivity.forward(this)
        }
    }

    /**
     * Reloads from page 1 each time the screen resumes, such as on return from the search screen.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        leagueModel.getLianMengList(getActivity() as LifecycleOwner, page, pageSize, null)
    }

    override fun getColorTitleBarBg(): Int {
        return R.color.F6F7F9
    }
}
