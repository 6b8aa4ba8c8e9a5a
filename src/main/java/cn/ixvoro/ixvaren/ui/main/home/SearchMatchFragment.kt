/*
 * Shows match items in a two-column staggered grid, fetched through an activity-scoped
 * TabViewModel with a page number and optional keyword. Each fetch goes through
 * viewModel.getTabMatchList. Results arrive on matchLiveData, where a page-1 result resets the
 * accumulated list and later pages append to it. A new keyword on contentLiveData, a
 * pull-to-refresh or a resume restarts from page 1, while load-more advances the page and keeps
 * the current keyword. Row taps route by each item's navigate value.
 */
package cn.ixvoro.ixvaren.ui.main.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentSearchMatchBinding
import cn.ixvoro.ixvaren.rpc.dto.TabSaiShiItem
import cn.ixvoro.ixvaren.rpc.request.PhotoApi
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity
import cn.ixvoro.ixvaren.ui.main.home.adapter.SaiShiAdapter
import cn.ixvoro.ixvaren.ui.wholeMatch.BaomingInformationActivity
import cn.ixvoro.ixvaren.utils.JumpSaiShiDetail
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import java.io.Serializable

class SearchMatchFragment : BaseBindingViewFragment<FragmentSearchMatchBinding>(R.layout.fragment_search_match) {

    override fun initBinding(layoutInflater: LayoutInflater): FragmentSearchMatchBinding {
        return FragmentSearchMatchBinding.inflate(layoutInflater)
    }

    private lateinit var saiShiAdapter: SaiShiAdapter
    private lateinit var viewModel: TabViewModel
    /**
     * Read from arguments, defaulting to 0. Only 0, 1 and 2 trigger the initial fetch below.
     */
    private var type: Int? = 0
    private var page: Int = 1
    private var kw: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { type = it.getInt("type", 0) }
        // Scoped to the host activity, so keyword changes posted there by any holder of the same
        // ViewModel reach this fragment's observer.
        viewModel = ViewModelProvider(requireActivity(), TabViewModel.TabViewModelFactory())[TabViewModel::class.java]
        //赛事adapter
        saiShiAdapter = SaiShiAdapter()
        //赛事数据
        binding.recyclerView.layoutManager = object : StaggeredGridLayoutManager(2, RecyclerView.VERTICAL) {
            // Restricts the grid to vertical scrolling.
            override fun canScrollHorizontally(): Boolean = false
            override fun canScrollVertically(): Boolean = true
        }
        binding.recyclerView.adapter = saiShiAdapter
        saiShiAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = saiShiAdapter.getItem(position)
            //item点击事件
            if (view.id == R.id.layout) {
                // Empty, null or any unlisted navigate value does nothing on tap.
                when (item.navigate) {
                    "",null -> {
                    }
                    "game_detail" -> {
                        JumpSaiShiDetail(requireActivity() as LifecycleOwner).jumpToWhichOne(requireActivity(), item.id)
                    }
                    "signup" -> {
                        val intent = Intent(activity, UrlActivity::class.java)
                        // The cast makes the id go through the Serializable overload of putExtra.
                        intent.putExtra("赛事Id", item.id as Serializable)
                        intent.putExtra("赛事Name", item.name)
                        // The url extra carries the item's image field.
                        intent.putExtra("url", item.image)
                        intent.putExtra("报名截止", item.sign_end)
                        intent.putExtra("开赛日期", item.game_start)
                        intent.putExtra("报名即将开始", item.sign_start)
                        startActivity(intent)
                    }
                    "order" -> {
                        BaomingInformationActivity.forward(activity, item.name, item.id)
                    }
                }
            }
        }

        // Other type values load nothing here and wait for a refresh or a keyword.
        if (type == 0 || type==1 || type==2) {
            viewModel.getTabMatchList(activity as ComponentActivity, 1, null)
        }

        viewModel.matchLiveData.observe(viewLifecycleOwner) {
            // Only the page number decides whether the batch replaces or extends the list.
            if (page == 1) list.clear()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // The no-data view shows only when the new batch and the accumulated list are both
            // empty, so an empty later page keeps the existing rows visible.
            if (it.isEmpty() && list.isEmpty()) {
                binding.noData.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.noData.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                // Pages accumulate; a page-1 result replaced list above.
                list.addAll(it)
                saiShiAdapter.setList(list)
            }
        }


        viewModel.contentLiveData.observe(viewLifecycleOwner) {
            list.clear()
            // Stored so that later refresh and load-more requests reuse the same keyword.
            kw =it
            page = 1
            viewModel.getTabMatchList(activity as ComponentActivity, page, it)
        }

        binding.refreshLayout.setOnRefreshListener {
            page = 1
            list.clear()
            viewModel.getTabMatchList(activity as ComponentActivity, page,kw)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page advances before the request, so the matching result appends rather than
            // resets.
            page++
            viewModel.getTabMatchList(activity as ComponentActivity, page,kw)
        }
    }

    override fun onResume() {
        super.onResume()

        // Asks for a refresh each time the fragment resumes, so returning to it reloads from page
        // 1.
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Accumulates items across pages; it is the list always handed to the adapter.
     */
    private var list: MutableList<TabSaiShiItem> = mutableListOf()

    //获取指定赛事的提醒状态
    private fun getTabMatchList(id: Int?) {
        // The id is sent as text together with a fixed "1". A null id becomes the string "null"
        // through toString.
        EasyHttp.get(activity).api(PhotoApi.getRemind(id.toString(), "1"))
            .request(object : OnHttpListener<AppResponse<Boolean>> {
                override fun onHttpSuccess(result: AppResponse<Boolean>?) {

                    // 标识指定赛事设置是否开启提醒
                    if (result != null) {
                        val data = result.data
                        if (data != null) {
                            // Every loaded item whose id matches gets the returned flag, then the
                            // adapter is reset to redraw.
                            for (item in list) {
                                if (item.id == id) {
                                    item.is_remind = data
                                }
                            }
                            saiShiAdapter.setList(list)
                        }
                    }
                }

                // Failures are ignored, leaving every is_remind unchanged.
                override fun onHttpFail(e: Exception?) {
                }
            })
    }
}
