/*
 * Shows a paged, pull-to-refresh list of WholeData items loaded through WholeTeamViewModel, and
 * opens a detail screen when an item is tapped. subscribeUI builds the view model and adapter and
 * requests the first page. It also wires one observer that appends each response to dataArray and
 * hands the whole list to the adapter. Refresh resets page and dataArray before asking again,
 * while load-more asks for the page after the current one. A RESULT_OK returned to
 * startActivityLaunch runs subscribeUI again to reload.
 */
package cn.ixvoro.ixvaren.ui.wholeMatch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.HuoDongAdapter
import cn.ixvoro.ixvaren.databinding.FragmentHuodongBinding
import cn.ixvoro.ixvaren.rpc.dto.WholeData
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.utils.JumpSaiShiDetail
import timber.log.Timber

class HuodongFragment :
    BaseBindingViewFragment<FragmentHuodongBinding>(R.layout.fragment_huodong) {

    private var wholeMatchAdapter: HuoDongAdapter? = null
    /**
     * Last page whose data has arrived; it starts at 1 and only grows in the observer after a
     * load-more that returned items.
     */
    private var page = 1
    private var pageSize = 20
    private lateinit var viewModel: WholeTeamViewModel
    /**
     * Holds every item received since the last refresh; the adapter is always given this whole
     * list, never a single page.
     */
    private var dataArray: MutableList<WholeData> = ArrayList()
    private lateinit var startActivityLaunch: ActivityResultLauncher<Intent>

    override fun initBinding(layoutInflater: LayoutInflater): FragmentHuodongBinding {
        return FragmentHuodongBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because an activity-result launcher has to be registered before
        // the fragment starts; any result other than RESULT_OK leaves the list as it is.
        startActivityLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    //刷新数据
                    subscribeUI()
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeUI()
        // Set after subscribeUI because that call creates the adapter; before it wholeMatchAdapter
        // is null and the safe call would drop the listener.
        wholeMatchAdapter?.setOnItemClickListener { _, _, position ->
            val data = wholeMatchAdapter?.getItem(position)
            Timber.e(data?.id.toString())
            // A null item from getItem skips navigation.
            data?.let {
                val sactivity = requireActivity()
                JumpSaiShiDetail(sactivity).jumpToWhichOne(requireActivity(), it.id)
            }
        }
    }

    private fun subscribeUI() {
        viewModel = WholeTeamViewModel(onHttpListener)

        // First-page request; the result arrives through wholeMatchData in the observer below, not
        // as a return value.
        viewModel.getListData(requireActivity(), "2", page, pageSize, null)
        val mactivity = requireActivity() as AppCompatActivity
        wholeMatchAdapter = HuoDongAdapter(mactivity)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = wholeMatchAdapter
        // Responses are appended rather than replacing the list, so a refresh depends on the
        // refresh listener clearing dataArray before it requests data.
        viewModel.wholeMatchData.observe(viewLifecycleOwner) { response ->
            response.data?.let { dataArray.addAll(it) }
            textNoMatchInfo()
            wholeMatchAdapter?.setList(dataArray)
            // A failed request posts an empty result, which leaves the page where it was.
            if (binding.refreshLayout.isLoading && response.data.isNotEmpty()) page++
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        binding.refreshLayout.setOnRefreshListener {
            // Ignores a refresh while a load-more is running, so the list is not cleared under a
            // page that is still loading.
            if (!binding.refreshLayout.isLoading) {
                page = 1
                dataArray.clear()
                viewModel.getListData(requireActivity(), "2", page, pageSize, null)
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The next page is requested and the page number goes up when its data arrives, so
            // two load-mores after the first page ask for page 3.
            viewModel.getListData(requireActivity(), "2", page + 1, pageSize, null)
        }
    }


    private fun textNoMatchInfo() {
        // With no items the list is hidden, and with items it is shown; txtNoMatchInfo is set to
        // GONE in both branches.
        if (dataArray.isEmpty()) {
            binding.txtNoMatchInfo.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.txtNoMatchInfo.visibility = View.GONE
        }
    }

}
