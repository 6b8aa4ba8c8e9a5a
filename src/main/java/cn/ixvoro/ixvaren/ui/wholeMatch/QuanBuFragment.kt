/*
 * Shows a paged, pull-to-refresh list of WholeData items from WholeTeamViewModel, using the same
 * page and dataArray flow as HuodongFragment. When the list is empty it shows a no-data text and
 * may offer a real-name button. Whether that button shows depends on two values read from
 * EasyStorer. The button leads to the real-name screen through RealNameJumpActivityUtils.
 */
package cn.ixvoro.ixvaren.ui.wholeMatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.WholeMatchAdapter
import cn.ixvoro.ixvaren.databinding.FragmentXianshangBinding
import cn.ixvoro.ixvaren.rpc.dto.WholeData
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.utils.RealNameJumpActivityUtils
import priv.songxusheng.easystorer.EasyStorer

class QuanBuFragment : BaseBindingViewFragment<FragmentXianshangBinding>(R.layout.fragment_xianshang) {
    /**
     * Assigned in subscribeUI, which onViewCreated runs before anything reads it.
     */
    private lateinit var wholeMatchAdapter: WholeMatchAdapter
    private var page = 1
    private var pageSize = 20
    private lateinit var viewModel: WholeTeamViewModel
    private var dataArray: MutableList<WholeData> = ArrayList()

    override fun initBinding(layoutInflater: LayoutInflater): FragmentXianshangBinding {
        return FragmentXianshangBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListener(binding.noShiMingBt)
        subscribeUI()
    }

    private fun subscribeUI() {
        // The cast throws if the fragment is detached or its host is not an AppCompatActivity.
        val mactivity = activity as AppCompatActivity
        wholeMatchAdapter = WholeMatchAdapter(mactivity, false)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = wholeMatchAdapter
        viewModel = WholeTeamViewModel(onHttpListener)
        viewModel.getListData(requireActivity(), "0", page, pageSize, null)

        // Each response is appended, so only the refresh listener's clear() starts the list from
        // empty again.
        viewModel.wholeMatchData.observe(viewLifecycleOwner) { response ->
            response.data?.let { dataArray.addAll(it) }
            textNoMatchInfo()
            wholeMatchAdapter.setList(dataArray)
            // A failed request posts an empty result, which leaves the page where it was.
            if (binding.refreshLayout.isLoading && response.data.isNotEmpty()) page++
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        // Refresh is skipped while a load-more is running, so dataArray is not cleared under a
        // page still on its way.
        binding.refreshLayout.setOnRefreshListener {
            if (!binding.refreshLayout.isLoading) {
                page = 1
                dataArray.clear()
                viewModel.getListData(requireActivity(), "0", page, pageSize, null)
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // page itself is not changed here; the observer raises it once the requested page has
            // arrived with data.
            viewModel.getListData(requireActivity(), "0", page + 1, pageSize, null)
        }
    }

    /**
     * noShiMingBt is the only view handled here; other ids fall through the when and do nothing.
     */
    override fun onNoDoubleClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.noShiMingBt -> {
                RealNameJumpActivityUtils.jumpToRealName(requireActivity())
            }
        }
    }

    private fun textNoMatchInfo() {
        // An empty list shows the no-data text and hides the RecyclerView, and noShiMingLayout is
        // then decided by the stored real-name values.
        if (dataArray.isEmpty()) {
            binding.txtNoMatchInfo.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            // Defaults to 1 when nothing is stored, which falls to the else branch and shows
            // noShiMingLayout.
            val realNameOpen: Int? = EasyStorer.get("RealNameStatus", 1)
            // Only status 3 makes visibility depend on isOpenRealNameDialog. For example, status 3
            // with the flag false hides the layout, while status 1 or 2 always shows it.
            if (realNameOpen != null && realNameOpen == 3) {
                if (EasyStorer.get("isOpenRealNameDialog", false)) {
                    binding.noShiMingLayout.visibility = View.VISIBLE
                } else {
                    binding.noShiMingLayout.visibility = View.GONE
                }
            } else {
                binding.noShiMingLayout.visibility = View.VISIBLE
            }
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.txtNoMatchInfo.visibility = View.GONE
            binding.noShiMingLayout.visibility = View.GONE
        }
    }

}
