/*
 * Lists the ItemData rows that the activity-scoped LeagueV2ViewModel publishes in
 * itraContributionListData for one league team id, which the companion factory passes in through
 * the fragment arguments. initViews reads that id and sets up the adapter and empty view. initData
 * sends the first request and subscribes to the LiveData. refreshData sends the same request
 * again, so every result reaches the screen through that one observer.
 */
package cn.ixvoro.ixvaren.ui.league.leaguev3

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentItraContributionListBinding
import cn.ixvoro.ixvaren.rpc.dto.ItemData
import cn.ixvoro.ixvaren.ui.league.leaguev3.adapter.ItraContributionListAdapter
import cn.ixvoro.ixvaren.ui.league.leaguev3.viewModel.LeagueV2ViewModel
import com.dortaza.androidbasic.base.BaseBindingViewFragment
import com.dortaza.androidbasic.widget.EmptyTextView

class ItraContributionListFragment : BaseBindingViewFragment<FragmentItraContributionListBinding>(R.layout.fragment_itra_contribution_list) {
    private lateinit var adapter: ItraContributionListAdapter

    companion object Instance {
        /**
         * Stores the id under the key that initViews reads back. A fragment built without this
         * factory keeps leagueTeamId at 0.
         */
        fun instance(leagueTeamId: Int): ItraContributionListFragment {
            val bundle = Bundle()
            bundle.putInt("leagueTeamId", leagueTeamId)
            val fragment = ItraContributionListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var leagueTeamId: Int = 0
    /**
     * This model is scoped to the host activity, so other users of LeagueV2ViewModel in that
     * activity share it and its LiveData.
     */
    private val leagueV2Model: LeagueV2ViewModel by activityViewModels()
    private var page: Int = 1
    private val dataList: MutableList<ItemData> = mutableListOf()

    override fun initBinding(layoutInflater: LayoutInflater): FragmentItraContributionListBinding {
        return FragmentItraContributionListBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()
        arguments?.let {
            leagueTeamId = it.getInt("leagueTeamId")
        }
        adapter = ItraContributionListAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter.setEmptyView(EmptyTextView(requireContext(), "战队暂未参加过联赛哦"))

    }

    override fun initData() {
        super.initData()
        // The request goes out before the observer is added. A new LiveData observer receives the
        // current value, so a response that arrives first is still shown.
        xiaLa()
        // Each emission replaces the contents of dataList, so a refresh or a replayed value
        // replaces the rows instead of stacking them.
        leagueV2Model.itraContributionListData.removeObservers(this)
        // Because this fragment's earlier observers are removed just above, a repeated initData
        // leaves a single observer.
        leagueV2Model.itraContributionListData.observe(this) {
            dataList.clear()
            dataList.addAll(it.data)
            adapter.setList(dataList)
        }
    }

    fun refreshData(){
        xiaLa()
    }

    /**
     * Resets page to 1 and clears the local rows before asking the model. The new rows appear only
     * when the observer set up in initData fires.
     */
    private fun xiaLa() {
        dataList.clear()
        page = 1
        leagueV2Model.getItraContributionList(this, leagueTeamId,page)
    }
}
