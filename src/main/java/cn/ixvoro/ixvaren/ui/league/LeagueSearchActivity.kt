/*
 * Searches leagues by name and lists them in pages of ten, with pull-to-refresh and load-more.
 * Only the IME search action stores the typed text in name. Refresh and load-more reuse that
 * stored name, so text that has not been submitted is ignored. Every request goes through
 * leagueModel.getLianMengList. The lianMengList observer clears dataArray when page is 1, appends
 * the new data and ends both refresh and load-more. A refresh event from the view model calls
 * autoRefresh, which reloads from page 1.
 */
package cn.ixvoro.ixvaren.ui.league

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityLeagueSearchBinding
import cn.ixvoro.ixvaren.ui.league.adapter.LeagueListAdapter
import cn.ixvoro.ixvaren.ui.league.bean.LianMengListData
import cn.ixvoro.ixvaren.ui.league.viewModel.LeagueViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView
import java.util.ArrayList

class LeagueSearchActivity : MyActivity<ActivityLeagueSearchBinding>() {
    override fun initBind() {
        binding = ActivityLeagueSearchBinding.inflate(inflater)
    }
    private val leagueModel: LeagueViewModel by viewModels()

    private var name : String? = null
    private var page = 1
    private var pageSize = 10

    /**
     * Holds every page received for the current search, and is cleared only when a result arrives
     * while page is 1.
     */
    private val dataArray: MutableList<LianMengListData> = ArrayList()

    companion object {

        fun forward(activity: Activity) {
            val intent = Intent(activity, LeagueSearchActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private var adapter: LeagueListAdapter? = null
    override fun initView() {
        setOnClickListener(binding.btnBack)
        adapter = LeagueListAdapter(this,leagueModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter?.setEmptyView(EmptyTextView(this, "暂无数据"))
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            leagueModel.getLianMengList(this,page,pageSize,name)
        }.setOnLoadMoreListener {
            page++
            leagueModel.getLianMengList(this,page,pageSize,name)

        }
        binding.editText.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                name = binding.editText.text.toString()
                page = 1
                KeyboardUtils.hideSoftInput(binding.editText)
                leagueModel.getLianMengList(this,page,pageSize,name)
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the search.
            false
        }
    }



    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun initData() {
        super.initData()
        leagueModel.lianMengList.observe(this) {
            // The check reads page when the result is delivered: after load-more sets page to 2,
            // the result is appended to the existing rows.
            if (page == 1) {
                dataArray.clear()
            }
            dataArray.addAll(it.data)
            adapter?.setList(dataArray)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        leagueModel.refresh.observe(this){
            binding.refreshLayout.autoRefresh()
        }
    }


    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.btnBack -> finish()
        }
    }
}
