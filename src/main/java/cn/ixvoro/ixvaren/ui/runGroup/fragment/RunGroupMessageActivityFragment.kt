/*
 * Shows a paged list of messages for one run group and opens or explains an item when it is
 * tapped. onViewCreated reads runGroupId, wires the RecyclerView adapter, the refresh and
 * load-more gestures, and the observer on runGroupMessageList. onResume then requests page 1. Each
 * result from RunGroupViewModel lands in dataList, which is then handed to the adapter.
 */
package cn.ixvoro.ixvaren.ui.runGroup.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentRunGroupMessageNoticeBinding
import cn.ixvoro.ixvaren.rpc.dto.RunGroupMessageItem
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.runGroup.activity.RunGroupActivityWebActivity
import cn.ixvoro.ixvaren.ui.runGroup.adapter.RunGroupMessageAdapter
import cn.ixvoro.ixvaren.ui.runGroup.viewmodel.RunGroupViewModel
import com.dortaza.androidbasic.dialog.MessageDialog

class RunGroupMessageActivityFragment :
    BaseBindingViewFragment<FragmentRunGroupMessageNoticeBinding>(R.layout.fragment_run_group_message_notice) {
    private var adapter: RunGroupMessageAdapter? = null
    private val viewModel: RunGroupViewModel by viewModels()
    private var page = 1
    /**
     * Fixed at 2 and sent with every list request; nothing here changes it.
     */
    private var messageType = 2
    private val dataList = mutableListOf<RunGroupMessageItem>()
    /**
     * Stays empty if the arguments lack runGroupId, and that empty id is still sent with each
     * request.
     */
    private var runGroupId = ""
    override fun initBinding(layoutInflater: LayoutInflater): FragmentRunGroupMessageNoticeBinding {
        return FragmentRunGroupMessageNoticeBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { runGroupId = it.getString("runGroupId", "") }

        adapter = RunGroupMessageAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            val message = this.adapter?.data?.get(position)
            // The read flag is set locally before the status check, so even a deleted item redraws
            // as read.
            message?.is_read = 1
            this.adapter?.notifyItemChanged(position)
            // Items with status 0 only get a dialog and are never opened; source_type 0 selects
            // the first of the two texts.
            if (message != null && message.status == 0) {
                val msg = if (message.source_type == 0) "公告已删除" else "通知已删除"
                MessageDialog.Builder(requireContext()).setMessage(msg).setCancel(null).show()
                return@setOnItemClickListener
            }
            // Items without a url are marked read but open nothing.
            message?.url?.let { url ->
                RunGroupActivityWebActivity.forward(
                    requireContext(), url, message.running_group_id, false,
                    message.id
                )
            }
        }

        binding.refreshLayout.let {
            it.setOnLoadMoreListener {
                // page is raised before the request so the observer sees a page above 1 and
                // appends instead of replacing.
                page++
                viewModel.getRunGroupMessageList(viewLifecycleOwner, page, messageType, this.runGroupId)
            }

            it.setOnRefreshListener {
                page = 1
                viewModel.getRunGroupMessageList(viewLifecycleOwner, page, messageType, this.runGroupId)
            }
        }
        viewModel.runGroupMessageList.observe(viewLifecycleOwner, Observer {
            // Both spinners are stopped on every result, since the observer cannot tell which
            // gesture started the load.
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
            // Example: a refresh sets page to 1, so the old rows are dropped; a load-more with
            // page 2 adds its items after them.
            if (page == 1) {
                dataList.clear()
            }
            dataList.addAll(it)
            adapter?.setList(dataList)
        })

    }


    override fun onResume() {
        super.onResume()
        // Reloads on every resume, starting again from the first page.
        page = 1
        viewModel.getRunGroupMessageList(viewLifecycleOwner, page, messageType, runGroupId)
    }

    fun refreshData() {
        // Marks every loaded item read only in memory and redraws all rows; no request is sent.
        dataList.forEach { it.is_read = 1 }
        adapter?.notifyDataSetChanged()
    }
}
