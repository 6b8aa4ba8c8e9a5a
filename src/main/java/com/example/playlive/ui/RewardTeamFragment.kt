/*
 * Shows a pageable team list for one activity and pack, loaded through an activity-scoped
 * PlayViewModel and held in a local list that feeds the adapter. Requests start from reloadList
 * (first page) or the load-more listener (next page), and results return through the
 * rewardTeamListData observer. Tapping a row's gift icon records that team's id and name, so a
 * later giftPlay value adds points to that team and re-sorts the rows. Like taps go to the view
 * model, and likeData then updates the matching row.
 */
package com.example.playlive.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.playlive.R
import com.example.playlive.adapter.RewardTeamListAdapter
import com.example.playlive.anim.ShowBottomDialogCallBack
import com.example.playlive.bean.RewardTeamListEntity
import com.example.playlive.databinding.FragmentRewardTeamBinding
import com.dortaza.androidbasic.base.BaseBindingViewFragment

class RewardTeamFragment : BaseBindingViewFragment<FragmentRewardTeamBinding>(R.layout.fragment_reward_team) {
    private var mSearchCriteria: String? = null
    /**
     * Sent with every list request alongside activityId; it stays 0 when arguments lack it.
     */
    private var packId:Int=0
    /**
     * playName and playId are set by a gift tap and matched by the giftPlay observer, so a gift
     * lands only on the last team whose gift icon was tapped.
     */
    private var playName:String?=null
    private var playViewModel:PlayViewModel?=null
    private lateinit var rewardTeamListAdapter: RewardTeamListAdapter
    /**
     * One-based page index: reloadList resets it to 1 and load-more raises it by one per request.
     */
    private var page=1
    private var activityId:Int?=0
    private var playId:Long?=0
    /**
     * Sort key sent to the request: "points" by default, or "like" after tapping tvLike.
     */
    private var sortBy="points"
    private var dataList = java.util.ArrayList<RewardTeamListEntity.RewardTeamItem>()
    override fun initBinding(layoutInflater: LayoutInflater)=
        FragmentRewardTeamBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity rather than the fragment, so this fragment sees LiveData values
        // set by other parts of the same activity.
        playViewModel = ViewModelProvider(
            requireActivity() as ViewModelStoreOwner,
            PlayViewModel.PlayViewModelFactory()
        )[PlayViewModel::class.java]
        val bundle = arguments
        if (bundle != null) {
            activityId = bundle.getInt(ACTIVITY_ID, 0)
            packId = bundle.getInt(PACK_ID,0)
        }
        binding.tvTitleName.text="战队名称"
        // Add gifted points to the team that was gifted, then re-sort by points
        playViewModel?.giftPlay?.observe(viewLifecycleOwner){
            for (item in dataList) {
                if (item.team_name==playName&&item.id==playId) {
                    // The posted value is the gifted amount. For example, a team with 10 points
                    // gifted 5 reaches 15 and, after the sort below, moves ahead of a team with
                    // 12.
                    item.points += it!!
                }
            }
            // The sort runs only when there is more than one row.
            if (dataList.size > 1) {
                 dataList.sortByDescending {
                     it.points
                 }
            }
            dataList = java.util.ArrayList(dataList.distinct())
           rewardTeamListAdapter.setList(dataList)
        }
        playViewModel?.likeData?.observe(viewLifecycleOwner){
            // Rows are matched by id alone; the matched row takes both the like count and the like
            // flag from the posted value.
            dataList.forEach { item->
                if (item.id==it?.id){
                    item.like_count=it?.like_count!!
                    item.is_like = it?.like!!
                }
            }
          rewardTeamListAdapter.setList(dataList)

        }
        // Created before reloadList runs, so the adapter exists when the first response reaches
        // the observers above.
        rewardTeamListAdapter = RewardTeamListAdapter(requireActivity())
        binding.recyclerView.adapter = rewardTeamListAdapter
        rewardTeamListAdapter.setOnItemChildClickListener { _, view, position ->
            val item: RewardTeamListEntity.RewardTeamItem = rewardTeamListAdapter.getItem(position)
            when (view.id) {
                R.id.giftImage -> {
                    val id = item.id
                    ShowBottomDialogCallBack.listener.isShow(false,id,item.team_name,"",false)
                    playId=id
                    playName=item.team_name
                }
                R.id.rlLick -> {
                    item.is_like
                    playViewModel?.setLick(item.id)
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
              reloadList()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // While a search is set, load-more sends no request and only closes the loading
            // indicator, so filtered results stay on one page.
            if (!mSearchCriteria.isNullOrEmpty()) {
                if(binding.refreshLayout.isLoading)  binding.refreshLayout.finishLoadMore()
            } else {
                page++
                activityId?.let {
                    playViewModel?.rewardTeamListNew(it, mSearchCriteria, page, packId, sortBy)
                }
            }
        }
        // Changing the sort starts again from the first page, since rows already loaded came in
        // the old order.
        binding.tvPoints.setOnClickListener {
            sortBy="points"
            reloadList()
        }
        binding.tvLike.setOnClickListener {
            sortBy="like"
            reloadList()
        }
        // A list already held by the activity-scoped LiveData is replayed on observe; it is skipped.
        val staleList = playViewModel?.rewardTeamListData?.value
        playViewModel?.rewardTeamListData?.observe(viewLifecycleOwner) {
            if (staleList != null && it === staleList) return@observe
            if (binding.refreshLayout.isLoading) binding.refreshLayout.finishLoadMore()
            if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh()
            // A response while on the first page replaces the list, so an answer to an earlier
            // reload is not kept beside the fresh one. Load-more pages stack below earlier ones.
            if (page == 1) dataList.clear()
            it?.data?.let { it1 -> dataList.addAll(it1) }
            rewardTeamListAdapter.setList(dataList)
        }
        // Runs after the results observer is registered, so the first response is received.
        reloadList()
    }
    /**
     * Setting a new search restarts the list; an empty string still lets load-more page, but it is
     * passed to the request as given.
     */
    fun refreshData(searchCriteria: String) {
        mSearchCriteria = searchCriteria
        reloadList()
    }

    private fun reloadList() {
        // The results observer appends every later page it receives, so the list is cleared and
        // paging reset to the first page before a fresh request; otherwise old rows would stay in
        // front of new ones.
        dataList.clear()
        page = 1
        activityId?.let { playViewModel?.rewardTeamListNew(it,mSearchCriteria,page,packId,sortBy) }

    }
    companion object {
        private const val ACTIVITY_ID = "activity_id"
        private const val PACK_ID = "pack_id"
        /**
         * Stores both ids in the arguments bundle, where onViewCreated reads them back.
         */
        fun instance(activityId: Int,packId:Int): RewardTeamFragment {
            val args = Bundle().apply {
                putInt(ACTIVITY_ID, activityId)
                putInt(PACK_ID, packId)
            }
            return RewardTeamFragment().apply {
                arguments = args
            }
        }
    }

}
