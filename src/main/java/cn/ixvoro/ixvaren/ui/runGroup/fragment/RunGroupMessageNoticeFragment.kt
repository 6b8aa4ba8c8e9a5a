/*
 * Shows a paged list of run group messages for the group id passed in the fragment arguments.
 * Refresh, resume and load-more all request through RunGroupViewModel using the shared page
 * counter. A single observer uses that counter to replace or extend dataList before handing it to
 * the adapter. Tapping an item marks it read, then either shows a deleted dialog or opens its url
 * in RunGroupActivityWebActivity.
 */
package cn.ixvoro.ixvaren.ui.runGroup.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentRunGroupMessageNoticeBinding
import cn.ixvoro.ixvaren.rpc.dto.RunGroupMessageItem
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.runGroup.activity.RunGroupActivityWebActivity
import cn.ixvoro.ixvaren.ui.runGroup.adapter.RunGroupMessageAdapter
import cn.ixvoro.ixvaren.ui.runGroup.viewmodel.RunGroupViewModel
import com.dortaza.androidbasic.dialog.MessageDialog

class RunGroupMessageNoticeFragment :
    BaseBindingViewFragment<FragmentRunGroupMessageNoticeBinding>(
        R.layout.fragment_run_group_message_notice,
    ) {
    private var adapter: RunGroupMessageAdapter?=null
    private val viewModel by viewModels<RunGroupViewModel>()
    /**
     * Shared by the load, refresh and resume paths; the observer reads it to tell whether a
     * response is the first page.
     */
    private var page: Int = 1
    /**
     * Sent unchanged with every request.
     */
    private var messageType: Int = 1
    private val dataList= mutableListOf<RunGroupMessageItem>()
    private var runGroupId:String=""

    override fun initBinding(layoutInflater: LayoutInflater): FragmentRunGroupMessageNoticeBinding {
        return FragmentRunGroupMessageNoticeBinding.inflate(layoutInflater);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            runGroupId=it.getString("runGroupId","")
        }
        adapter= RunGroupMessageAdapter()

        with(binding){
            recyclerView.layoutManager =
                LinearLayoutManager(activity)
            recyclerView.adapter = adapter
            // The item is marked read and redrawn before the status check, so even a deleted
            // message stops showing as unread.
            adapter?.setOnItemClickListener { _, _, position ->
                val item=adapter?.data?.get(position)
                item?.let {
                    it.is_read=1
                }
                adapter?.notifyItemChanged(position)
                // Status 0 stops navigation; source_type 0 picks the announcement wording and any
                // other value picks the notice wording.
                if(item!=null&&item.status==0){
                    MessageDialog.Builder(requireContext()).setMessage(if(item.source_type==0) "公告已删除" else "通知已删除").setCancel(null).show()
                    return@setOnItemClickListener
                }
                item?.url?.let {
                    RunGroupActivityWebActivity.forward(requireContext(),it,item.running_group_id,false,item.id)
                }
            }
            // Increments before requesting, so with page 3 loaded the next call asks for page 4
            // and the observer appends its items.
            refreshLayout.setOnLoadMoreListener {
                page++
                viewModel.getRunGroupMessageList(viewLifecycleOwner,page,messageType,runGroupId)
            }
            refreshLayout.setOnRefreshListener {
                page=1
                viewModel.getRunGroupMessageList(viewLifecycleOwner,page,messageType,runGroupId)
            }
        }
        // Both finish calls run on every result because the same observer serves refresh and
        // load-more.
        viewModel.runGroupMessageList.observe(viewLifecycleOwner){
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
            // Page 1 means the result came from refresh or resume, so the old items are dropped
            // first.
            if(page==1){
                dataList.clear()
            }
            dataList.addAll(it!!)
            adapter?.setList(dataList)
        }
    }


    override fun onResume() {
        super.onResume()
        // Reloads from page 1, so the list is replaced rather than appended.
        page=1
        viewModel.getRunGroupMessageList(viewLifecycleOwner,page,messageType,runGroupId)
    }

    /**
     * Marks every loaded message read in the local list only; no request is sent.
     */
    fun refreshData(){
        dataList.forEach {
            it.is_read=1
        }
        adapter?.notifyDataSetChanged()
    }
}
