/*
 * Shows a pull-to-refresh list of events whose rows open a detail screen. After the view is
 * created it reads userId and type from the arguments, builds the adapter with type, and asks
 * EventViewModel for data once and again on each refresh. Results come back through
 * eventsBeanLiveData, which fills the adapter, switches the empty view and load-more, and ends the
 * refresh; uiStateLiveData ends the refresh when no list arrives.
 */
package cn.ixvoro.ixvaren.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.ActivitiesChallengeAdapter
import cn.ixvoro.ixvaren.databinding.FragmentEventBinding
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.move.MoveDetailActivity
import timber.log.Timber

class EventFragment : BaseBindingViewFragment<FragmentEventBinding>(R.layout.fragment_event) {

    private var userId: String? = null
    /**
     * Stays 1 only when arguments is null; with a bundle that lacks the key, getInt gives 0.
     */
    private var type = 1
    val mViewModel: EventViewModel by viewModels { EventViewModel.EventViewModelFactory() }
    private var activitiesChallengeAdapter: ActivitiesChallengeAdapter? = null
    private lateinit var bottomView: View

    override fun initBinding(layoutInflater: LayoutInflater): FragmentEventBinding {
        return FragmentEventBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            userId = it.getString("userId")
            type = it.getInt("type")
        }
        // Null when the fragment has no context, and then every later adapter call is skipped by
        // the safe calls.
        activitiesChallengeAdapter = context?.let { ActivitiesChallengeAdapter(it, type) }
        activitiesChallengeAdapter?.setOnItemClickListener { _, _, position ->
            val item = activitiesChallengeAdapter!!.getItem(position)
            Timber.e(item.id.toString())
            MoveDetailActivity.forward(activity, item.id, item.name)
        }
        // Inflated without a parent; here it is only removed as a footer, when the list is empty.
        bottomView = LayoutInflater.from(context).inflate(R.layout.item_bottom_run, null)
        binding.recyclerView.adapter = activitiesChallengeAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.refreshLayout.setRefreshHeader(binding.classicsHeader)
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.getHttp()
        }
        mViewModel.getHttp()
        mViewModel.eventsBeanLiveData.observe(viewLifecycleOwner) { data ->
            if (data.data.isEmpty()) {
                binding.refreshLayout.setEnableRefresh(true)
                binding.refreshLayout.setEnableLoadMore(false)
                activitiesChallengeAdapter?.removeFooterView(bottomView)
                binding.idEmpty.root.setVisibility(View.VISIBLE)
            }
            // For 5 items load-more is enabled and the empty view hidden; for 0 items load-more is
            // disabled and the empty view shown; for 10 or more the load-more setting stays as it
            // was.
            if (data.data.isNotEmpty() && data.data.size<10) {
                binding.refreshLayout.setEnableLoadMore(true)
                binding.idEmpty.root.setVisibility(View.GONE)
            }
            if (data.data.isNotEmpty()) binding.idEmpty.root.setVisibility(View.GONE)
            activitiesChallengeAdapter?.setList(data.data)
            // Both are finished on every delivery so the indicator stops whichever gesture started
            // the request.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        // A failed request, or one without data, ends the refresh too.
        mViewModel.uiStateLiveData.observe(viewLifecycleOwner) { binding.refreshLayout.finishRefresh() }
    }
}
