/*
 * Shows a refreshable news list for one game, keyed by the gameId extra. initView wires the
 * adapter, the refresh handlers and one shared LiveData observer. Each request goes through the
 * view model with the current page, and every response reaches the observer. The observer ends any
 * active refresh or load-more animation, appends the results to the list field and hands that list
 * to the adapter. A refresh clears that list and resets page to 1 before it fetches, so the next
 * response replaces the old content and doesn't add to it.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.databinding.ActivityMatchNewsPushBinding
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.MatchNewsPushEntity
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity

import com.dortaza.androidbasic.base.MyActivity

class MatchNewsPushActivity  : MyActivity<ActivityMatchNewsPushBinding>() {

    private lateinit var adapter: MatchNewsPushAdapter
    private  var gameId: String? = null
    private  val viewModel: SaiShiDetailViewModel by viewModels()
    /**
     * The page index is 1-based. Refresh resets it to 1, and each load-more adds one before the
     * request.
     */
    private var page:Int=1
    /**
     * This list collects the results of every page since the last refresh. It is what the adapter
     * is given.
     */
    private var list:MutableList<MatchNewsPushEntity> = mutableListOf()
    override fun initBind() {
        setBinding(ActivityMatchNewsPushBinding.inflate(layoutInflater))
    }

    override fun initView() {
        gameId = intent.getStringExtra("gameId")
        adapter =  MatchNewsPushAdapter()
        binding.recyclerView.adapter=adapter
        binding.recyclerView.layoutManager=LinearLayoutManager(getActivity())

        // A tap opens the item's link_url in the web view activity, with its title as the page
        // heading.
        adapter.setOnItemClickListener { _, _, position ->
            TitleWebViewActivity.forward(getActivity(), this.adapter.getItem(position).link_url, this.adapter.getItem(position).title,false)
        }

        binding.refreshLayout.setEnableRefresh(true)
        // Load-more is turned off here even though a load-more listener is set below.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            list.clear()
            gameId?.let { it1 -> viewModel.getMatchNewsList(getActivity() as LifecycleOwner, it1,page) }
        }

        binding.refreshLayout.setOnLoadMoreListener {
            page += 1
            gameId?.let { it1 -> viewModel.getMatchNewsList(getActivity() as LifecycleOwner, it1,page) }
        }
        // This is the first fetch, for page 1. With no gameId in the intent, no request is ever
        // made and the list stays empty.
        gameId?.let { viewModel.getMatchNewsList(getActivity() as LifecycleOwner, it,page) }

        // The observer doesn't check which request produced the data, so an empty response still
        // ends the indicators and re-submits the unchanged list.
        viewModel.matchNewsPushLiveData.observe(getActivity() as LifecycleOwner ) {
            if (binding.refreshLayout.isLoading()) {
                binding.refreshLayout.finishLoadMore()
            } 
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh()
            }

            list.addAll(it)
            adapter.setList(list)

        }

    }
    companion object {

        /**
         * The "gameId" extra key must match the key read in initView.
         */
        fun forward(activity: Activity, gameId: String) {
            val intent = Intent(activity, MatchNewsPushActivity::class.java)
            intent.putExtra("gameId", gameId)

            activity.startActivity(intent)

        }
    }
}
