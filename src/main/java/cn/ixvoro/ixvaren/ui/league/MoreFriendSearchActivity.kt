/*
 * Searches member entries by name within the id and type passed in through forward, and shows the
 * results in a paged, pull-to-refresh list. No request is made when the screen opens. The first
 * one is sent when the keyboard's search action is pressed, which stores the typed text in name
 * and resets page to 1. Refresh and load-more then repeat the request with that stored name.
 * Results on gengDuoChengYuanList replace dataArray on page 1 and extend it otherwise.
 */
package cn.ixvoro.ixvaren.ui.league

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMoreFriendSearchBinding
import cn.ixvoro.ixvaren.ui.league.adapter.MoreFriendAdapter
import cn.ixvoro.ixvaren.ui.league.bean.MoreFriendDataEntity
import cn.ixvoro.ixvaren.ui.league.viewModel.LeagueViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView

class MoreFriendSearchActivity : MyActivity<ActivityMoreFriendSearchBinding>() {
    private val leagueModel by viewModels<LeagueViewModel>()
    private var id: Int = 0
    private var page: Int = 1
    private var pageSize: Int = 10
    private var adapter: MoreFriendAdapter? = null
    private var dataArray = arrayListOf<MoreFriendDataEntity>()
    private var canDel = false
    /**
     * Null until a search is submitted, so a refresh or load-more before that requests with no
     * name.
     */
    private var name: String? = null
    /**
     * Defaults to 2 here, but forward always supplies a type, so this default applies only when
     * the extra is missing.
     */
    private var type = 2

    companion object {
        fun forward(activity: Activity, id: Int, canDel: Boolean, type: Int) {
            val intent = Intent(activity, MoreFriendSearchActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("canDel", canDel)
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }


    override fun initBind() {
        setBinding(ActivityMoreFriendSearchBinding.inflate(layoutInflater))
    }

    override fun initView() {
        setOnClickListener(binding.btnBack)

        this.intent?.let {
            this.id = it.getIntExtra("id", 0)
            this.canDel = it.getBooleanExtra("canDel", false)
            type = it.getIntExtra("type", 2)
        }

        adapter = MoreFriendAdapter(this@MoreFriendSearchActivity, leagueModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter?.setEmptyView(EmptyTextView(this, "暂无数据"))

        binding.refreshLayout.setOnRefreshListener {
            page = 1
            leagueModel.getChengYuanList(activity, id, name, page, pageSize, type)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Increments before requesting, so the result is appended to the current list instead
            // of replacing it.
            page++
            leagueModel.getChengYuanList(activity, id, name, page, pageSize, type)
        }

        // Only IME_ACTION_SEARCH starts a query, and any other editor action is ignored.
        binding.editText.setOnEditorActionListener { view, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                this@MoreFriendSearchActivity.name = binding.editText.text.toString()
                KeyboardUtils.hideSoftInput(binding.editText)
                // Resetting page makes the observer clear the previous query's results before
                // adding the new ones.
                page = 1

                leagueModel.getChengYuanList(activity, id, name, page, pageSize, type)
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return@setOnEditorActionListener false
        }
    }

    override fun initData() {
        super.initData()

        // The view model comes from viewModels on this activity, so this observer sees only this
        // screen's requests, separate from the list screen's.
        leagueModel.gengDuoChengYuanList.observe(this) {
            if (this.page == 1) {
                this.dataArray.clear()
            }
            this.dataArray.addAll(it.data)
            this.adapter?.setList(this.dataArray)

            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.btnBack -> {
                // btnBack is the only view whose clicks initView registers.
                this.activity.finish()
            }
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}
