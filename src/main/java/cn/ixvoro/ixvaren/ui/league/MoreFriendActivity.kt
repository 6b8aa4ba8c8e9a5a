/*
 * Shows a paged, pull-to-refresh list of member entries for the id and type passed in through
 * forward, with an entry point to the search screen. initView reads the intent extras and wires
 * the list and refresh callbacks. initData then sends the first page request and observes the
 * results, so it depends on initView having set id and type first. Every request, whether refresh
 * or load-more, goes through getChengYuanList with a null name. Results arrive on
 * gengDuoChengYuanList, where page decides whether they replace or extend dataArray.
 */
package cn.ixvoro.ixvaren.ui.league

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMoreFriendBinding
import cn.ixvoro.ixvaren.ui.league.adapter.MoreFriendAdapter
import cn.ixvoro.ixvaren.ui.league.bean.MoreFriendDataEntity
import cn.ixvoro.ixvaren.ui.league.viewModel.LeagueViewModel
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView

class MoreFriendActivity : MyActivity<ActivityMoreFriendBinding>() {
    private val leagueModel by viewModels<LeagueViewModel>()
    /**
     * Context id from the "id" extra, passed unchanged to every list request and on to the search
     * screen.
     */
    private var id: Int = 0
    /**
     * One-based page counter: 1 means the next result replaces the list, and any higher value
     * means it is appended.
     */
    private var page: Int = 1
    private var pageSize: Int = 10

    private var adapter: MoreFriendAdapter? = null
    /**
     * Accumulates every page received since the last page-1 result and is handed whole to the
     * adapter each time.
     */
    private var dataArray = arrayListOf<MoreFriendDataEntity>()

    /**
     * Not used by this screen's list; it is only forwarded to the search screen.
     */
    private var canDel = false
    private var type = 1
    private var title: String? = null

    companion object {
        /**
         * Packs the four arguments under the keys that initView reads back, so the key names must
         * stay in step with it.
         */
        fun forward(activity: Activity, id: Int, canDel: Boolean, type: Int, title: String) {
            val intent = Intent(activity, MoreFriendActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("canDel", canDel)
            intent.putExtra("type", type)
            intent.putExtra("title", title)
            activity.startActivity(intent)
        }
    }

    override fun initBind() {
        setBinding(ActivityMoreFriendBinding.inflate(layoutInflater))
    }

    override fun initView() {
        setOnClickListener(binding.llSearch)

        val intent = this.intent
        intent?.let { it ->
            id = it.getIntExtra("id", 0)
            canDel = it.getBooleanExtra("canDel", false)
            // Defaults to 1 when the extra is absent, unlike the search screen's default of 2.
            type = it.getIntExtra("type", 1)
            title = it.getStringExtra("title")
        }

        binding.title.setTitle(title)

        adapter = MoreFriendAdapter(activity as ComponentActivity, leagueModel)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = manager

        binding.recyclerView.adapter = adapter
        adapter?.setEmptyView(EmptyTextView(this, "暂无数据"))

        binding.refreshLayout.setOnRefreshListener {
            page = 1
            leagueModel.getChengYuanList(activity, id, null, page, pageSize, type)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Advances before the request so the observer sees a page above 1 and appends; for
            // example, after page 1 brings 10 items, page 2's items are added after those 10.
            page++
            leagueModel.getChengYuanList(activity, id, null, page, pageSize, type)
        }
    }

    override fun initData() {
        super.initData()

        leagueModel.getChengYuanList(activity, id, null, page, pageSize, type)

        leagueModel.gengDuoChengYuanList.observe(activity) {
            // Page 1 results replace the list, as after a pull-to-refresh.
            if (this.page == 1) {
                this.dataArray.clear()
            }
            this.dataArray.addAll(it.data)
            this.adapter?.setList(this.dataArray)

            // Both finish calls run on every result, because the same observer serves refresh and
            // load-more.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }

        // Reload the list whenever the view model asks for a refresh
        leagueModel.refresh.observe(this){
            // autoRefresh fires the refresh listener set in initView, which resets page to 1 and
            // reloads.
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.llSearch -> {
                // The search screen gets no title, only id, canDel and type.
                MoreFriendSearchActivity.forward(this, id, canDel, type)
            }
        }
    }
}
