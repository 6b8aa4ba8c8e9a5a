/*
 * Searches for runners and lists them with paging, pull-to-refresh and per-row follow actions.
 * loadData resets dataList and page and asks ChatFriendViewModel for page 1, while load-more
 * advances page and asks again. Each result arrives through the runnerList observer, which appends
 * to dataList and hands the whole list to the adapter. Follow, unfollow and unblock results come
 * back on separate LiveData. Each of them patches the matching row's follow_status in dataList and
 * redraws that row.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityRunnerListBinding
import cn.ixvoro.ixvaren.ui.chatFriends.adapter.RunnerAdapter
import cn.ixvoro.ixvaren.ui.chatFriends.bean.RunnerBean
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.umeng.UMengCollection
import com.dortaza.androidbasic.widget.EmptyTextView

class RunnerListActivity : MyActivity<ActivityRunnerListBinding>() {
    private var chatFriendViewModel: ChatFriendViewModel? = null
    private lateinit var runnerAdapter: RunnerAdapter
    /**
     * Page number sent with each list request; loadData resets it to 1, and only load-more without
     * a search key increments it.
     */
    private var page = 1
    /**
     * Text from the search box; null until the first search, and while non-empty it turns
     * load-more into a no-op.
     */
    private var searchKey: String? = null
    private var emptyTextView: EmptyTextView? = null
    private var waitDialog: BaseDialog? = null
    /**
     * Rows gathered across pages; the observer passes this same list to the adapter on every
     * result, so later pages appear beneath earlier ones.
     */
    private var dataList: MutableList<RunnerBean> = ArrayList()
    override fun initBind() {
        setBinding(ActivityRunnerListBinding.inflate(layoutInflater))
    }

    override fun initView() {
        chatFriendViewModel = ViewModelProvider(
            activity, ChatFriendViewModel.ChatFriendViewModelFactory()
        )[ChatFriendViewModel::class.java]

        //key回车事件监听
        binding.tvName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                event != null && (event.keyCode == KeyEvent.KEYCODE_SEARCH || event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                // Hardware keys send both down and up events; only ACTION_DOWN runs the search,
                // and returning true still consumes the up event.
                if (event != null && event.action != KeyEvent.ACTION_DOWN) {
                    return@setOnEditorActionListener true
                }
                //收起键盘
                KeyboardUtils.hideSoftInput(binding.tvName)
                //显示loading
                waitDialog = WaitDialog.Builder(activity).show()
                //获取关键字
                searchKey = binding.tvName.text.toString()
                //吸附数据
                loadData()
                UMengCollection.addEvent("Um_key_SearchClick", "搜索按钮")
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }


        //吸附数据
        loadData()
        runnerAdapter = RunnerAdapter()
        binding.recycler.adapter = runnerAdapter
        binding.recycler.layoutManager = LinearLayoutManager(activity)

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)

        //item click
        runnerAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = runnerAdapter.getItem(position)
            // follow_status picks the tvFollow action: 1 or 5 follows, 4 unblocks, and any other
            // value unfollows. For example, a row with status 2 sends delFollowRunner.
            val follow_status = item.follow_status.toInt()
            val id = item.id
            when (view.id) {
                //关注/取消/解除拉黑
                R.id.tvFollow -> {
                    when (follow_status) {
                        1, 5 -> chatFriendViewModel?.followRunner(id)//关注
                        4 -> chatFriendViewModel?.delBlockRunner(id) //解除拉黑
                        else -> chatFriendViewModel?.delFollowRunner(id) //取消关注
                    }
                    UMengCollection.addEvent("Um_key_ResultsClick", follow_status)
                }
                //点击头像
                R.id.portraitImage -> {
                    //数据统计
                    UMengCollection.addEvent("Um_key_ResultsClick", "点击头像")
                    PersonalPageActivity.forward(activity, id)
                }
            }
        }
        runnerAdapter.setOnItemClickListener { adapter, view, position ->
            //数据统计
            UMengCollection.addEvent("Um_key_ResultsClick", "点击一行")
            val item = runnerAdapter.getItem(position)
            val id = item.id
            //进入个人空间页面
            PersonalPageActivity.forward(activity, id)
        }

        //下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            //吸附数据
            loadData()
        }

        //加载更多
        binding.refreshLayout.setOnLoadMoreListener { //有搜索关键字时，不能加载更多
            // With a search key, load-more is ended at once: the loading indicator is finished and
            // page is left unchanged.
            if (searchKey != null && searchKey!!.isNotEmpty()) {
                if (binding.refreshLayout.isLoading) {
                    binding.refreshLayout.finishLoadMore()
                }
                return@setOnLoadMoreListener
            }
            // page is advanced before the request, so after the initial page 1 the first load-more
            // asks for page 2 and the second for page 3.
            page++
            chatFriendViewModel?.getRunnerList(activity, page, searchKey)
        }

        //observe
        chatFriendViewModel?.runnerList?.observe(this) { runnerBeans ->
            //隐藏dialog
            waitDialog?.dismiss()

            // Both indicators are closed on every result, whichever of refresh or load-more
            // triggered the request.
            if (binding.refreshLayout.isLoading) {
                binding.refreshLayout.finishLoadMore()
            }

            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
            // A null result adds nothing but still resets the adapter to the current dataList.
            if (runnerBeans != null) {
                dataList.addAll(runnerBeans)
            }
            runnerAdapter.setList(dataList)

            // The empty view is attached only once, on the first result, so it cannot show before
            // any data has arrived.
            if (emptyTextView == null) {
                val view = EmptyTextView(this@RunnerListActivity, "没有找到跑友")
                runnerAdapter.setEmptyView(view)
                emptyTextView = view
            }
        }

        chatFriendViewModel?.addFollowRunnerResult?.observe(this) { response ->
            val bean = dataList.find { data -> data.id == response.toUserId }
            // The ?. skips the update when no row in dataList has the response's toUserId.
            bean?.follow_status = response.follow_status
            runnerAdapter.notifyItemChanged(dataList.indexOf(bean))
        }
        chatFriendViewModel?.delFollowRunnerResult?.observe(this) { response ->
            val bean = dataList.find { data -> data.id == response.toUserId }
            bean?.follow_status = response.follow_status
            runnerAdapter.notifyItemChanged(dataList.indexOf(bean))
        }
        chatFriendViewModel?.delBlockRunnerResult?.observe(this) { response ->
            val bean = dataList.find { data -> data.id == response.toUserId }
            bean?.follow_status = response.follow_status
            runnerAdapter.notifyItemChanged(dataList.indexOf(bean))
        }

    }

    /**
     * Clearing dataList first makes the next result replace the list instead of extending it. This
     * runs when the screen opens, on each search and on pull-to-refresh.
     */
    private fun loadData() {
        dataList.clear()
        page= 1
        chatFriendViewModel?.getRunnerList(activity, page,searchKey)
    }

    /**
     * Page name returned by getUmPageName for analytics.
     */
    private val umPageName = "Um_FindRunnerPage"
    override fun getUmPageName(): String {
        return umPageName
    }

}
