/*
 * Shows one user's match-career rows in a paged list that supports pull-to-refresh and load-more.
 * onViewCreated reads the viewer's id from EasyStorer and the profile's id from the arguments,
 * then builds the view model and the adapter. It wires refresh to refreshData and load-more to
 * loadData. Those two methods only set the page counter and request a page. Every response,
 * including null ones, comes back through the single matchCareerLiveData observer. That observer
 * closes the refresh or load indicator, merges the rows into dataList and picks the empty view
 * from the block status and the privacy switch.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentMatchCareerBinding
import cn.ixvoro.ixvaren.rpc.dto.MatchCareerItem
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.profile.adapter.MatchCareerAdapter
import cn.ixvoro.ixvaren.ui.profile.viewmodel.PersonalPageViewModel

import com.dortaza.androidbasic.widget.EmptyTextView
import com.lormetix.lutils.res.getDimensionPixelSize

import priv.songxusheng.easystorer.EasyStorer

class MatchCareerFragment :
    BaseBindingViewFragment<FragmentMatchCareerBinding>(R.layout.fragment_match_career) {

    private lateinit var matchCareerAdapter: MatchCareerAdapter
    private var personalPageViewModel: PersonalPageViewModel? = null
    private var mUserId: Long = 0
    private var myUserId: Long = 0

    companion object {
        /**
         * Stores userId under "user_id", the same key onViewCreated reads back, falling back to 0
         * when the argument is absent.
         */
        fun instance(userId :Long): MatchCareerFragment {
            val bundle = Bundle().apply {
                putLong("user_id", userId)
            }
            return MatchCareerFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun initBinding(layoutInflater: LayoutInflater): FragmentMatchCareerBinding {
        return FragmentMatchCareerBinding.inflate(layoutInflater)
    }

    /**
     * Page numbers start at 1, and loadData raises the counter before it asks. The observer lowers
     * it again when a later page comes back null or empty, so the next load-more asks for the same
     * page: at page 2, load-more sets 3, an empty list drops it back to 2.
     */
    private var page: Int = 1
    /**
     * Rows collect here across pages and the whole list is handed to the adapter each time; only a
     * page-1 response clears it.
     */
    private var dataList = mutableListOf<MatchCareerItem>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myUserId = EasyStorer["userId", 0L]
        arguments?.let {
            mUserId = it.getLong("user_id",0)
        }
        // A new view model is built each time the view is created, so the observer below is
        // attached to this instance only.
        personalPageViewModel = PersonalPageViewModel(CustomApp.sInstance as Application, requireActivity())
        matchCareerAdapter = MatchCareerAdapter()
        binding.recyclerView.adapter = matchCareerAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(getActivity())
        matchCareerAdapter.setEmptyView(EmptyTextView(requireContext(),"数据加载中。。。",R.mipmap.no_data_image))
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadData()
        }
        personalPageViewModel?.matchCareerLiveData?.observe(viewLifecycleOwner) { data ->
            if (data == null && page > 1) page -= 1
            if (binding.refreshLayout.isRefreshing) {
                // Passing whether data arrived lets the refresh layout end the gesture as a
                // success or a failure.
                binding.refreshLayout.finishRefresh(data != null)
            }
            if (binding.refreshLayout.isLoading) {
                binding.refreshLayout.finishLoadMore(data != null)
            }
            // A null response keeps the rows already shown; the page counter was rolled back above.
            if (data == null) {
                return@observe
            }
            // Only status 1 allows the content to be shown; privacy may still lock it for other users
            if (data != null && data.user_black_status == 1) {
                when (data.user_privacy_switch) {
                    0 -> {
                        // Switch value 0 locks the list only for other viewers; on one's own
                        // profile, and for any other switch value, the code falls through to the
                        // list.
                        if (mUserId != myUserId){
                            matchCareerAdapter.setEmptyView(EmptyTextView(requireContext(),"啊哦，主人已上锁，看不了啦~",R.mipmap.bg_lock_data_image))
                            matchCareerAdapter.setList(null)
                            return@observe
                        }
                    }
                }
                // A page-1 response replaces the rows; later pages append.
                if (page == 1) {
                    dataList.clear()
                } else {
                    if (data.data_list.isNullOrEmpty()){
                        page -= 1
                    }
                }
                data.data_list?.let { it1 -> dataList.addAll(it1) }
                // The loading placeholder set earlier is swapped for the no-data view only when
                // nothing has been collected at all.
                if (dataList.isEmpty()) {
                    matchCareerAdapter.setEmptyView(
                        EmptyTextView(
                            requireContext(),
                            "啊哦，主人什么数据也没有哎~",
                            R.mipmap.no_data_image
                        )
                    )
                }
                matchCareerAdapter.setList(dataList)
                return@observe
            }
            // Any status other than 1, 2 or 3 lands in the else branch and shows the "other side's
            // setting" message.
            when (data?.user_black_status) {
                // Statuses 2 and 3 share one message; both branches clear the list so only the
                // empty view shows.
                2, 3 -> {
                    matchCareerAdapter.setEmptyView(
                            EmptyTextView(
                                    requireContext(),
                                    "你已经拉黑对方，无法查看TA的内容",
                                    R.mipmap.bg_block_no_data,
                                    getDimensionPixelSize(R.dimen.dp_26)
                            )
                    )
                    matchCareerAdapter.setList(null)
                }

                else -> {
                    matchCareerAdapter.setEmptyView(
                            EmptyTextView(
                                    requireContext(),
                                    "由于对方设置，你无法查看TA的内容",
                                    R.mipmap.bg_block_no_data,
                                    getDimensionPixelSize(R.dimen.dp_26)
                            )
                    )
                    matchCareerAdapter.setList(null)

                }
            }
        }

        // The first request is sent after the observer is attached, so its page-1 response is
        // handled above.
        refreshData()
    }

    /**
     * Moves to the next page before requesting it; the observer undoes the step if that page fails
     * or is empty.
     */
    private fun loadData() {
        page += 1
        personalPageViewModel?.getMatchCareerList(page,mUserId)
    }

    /**
     * Resetting to 1 makes the next response clear dataList instead of appending to it.
     */
    fun refreshData() {
        page = 1
        personalPageViewModel?.getMatchCareerList(1,mUserId)
    }

}
