/*
 * Shows a paged list of run group messages in a RecyclerView, with data coming from
 * RunGroupViewModel. Pull-to-refresh, load-more and onResume each request a page through
 * getRunGroupMessageList, and a single observer merges every response into dataList according to
 * the shared page counter. Tapping an item marks it read locally, then either shows a
 * deleted-message dialog or opens its url in RunGroupActivityWebActivity. refreshData marks all
 * loaded items read without fetching again.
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

/**
 *  跑组 通知 公告
 */
class RunGroupMessageAllFragment : BaseBindingViewFragment<FragmentRunGroupMessageNoticeBinding>(R.layout.fragment_run_group_message_notice)  {

    private var adapter:RunGroupMessageAdapter? = null
    /**
     * Not reassigned in this class, so every request passes type 0.
     */
    private var messageType = 0;
    private val viewModel: RunGroupViewModel by viewModels()
    /**
     * One-based page counter, read by the observer to choose between replacing and appending.
     */
    private var page = 1
    private var dataList : MutableList<RunGroupMessageItem> = ArrayList()
    private var runGroupId = ""
    override fun initBinding(layoutInflater: LayoutInflater): FragmentRunGroupMessageNoticeBinding =
        FragmentRunGroupMessageNoticeBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // Falls back to an empty id when the argument is absent.
            runGroupId = it.getString("runGroupId", "")
        }

        adapter = RunGroupMessageAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener{  ada,view, position ->
            adapter?.data?.get(position)?.apply {
                // Only the in-memory item changes here; the row is redrawn to show it as read.
                is_read = 1
                adapter?.notifyItemChanged(position)
                // Status 0 shows a deletion dialog whose wording depends on source_type, with 0
                // meaning announcement and anything else meaning notice.
                if(status == 0){
                    MessageDialog.Builder(requireContext())
                        .setMessage(if ((source_type == 0)) "公告已删除" else "通知已删除")
                        .setCancel(null)
                        .show()
                }else{
                    // A null url returns from the click listener, so nothing opens.
                    RunGroupActivityWebActivity.forward(requireContext(),
                        url ?: return@setOnItemClickListener,
                        running_group_id,
                        false,id)
                }
            }
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // Incremented before the request, so after page 2 the next load asks for page 3.
            page += 1
            viewModel.getRunGroupMessageList(viewLifecycleOwner, page, messageType,runGroupId)
        }

        binding.refreshLayout.setOnRefreshListener {
            page = 1
            viewModel.getRunGroupMessageList(viewLifecycleOwner, page, messageType,runGroupId)
        }

        viewModel.runGroupMessageList.observe(viewLifecycleOwner){
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
            // A page-1 response replaces the accumulated items, while later pages are appended
            // after them.
            if(page == 1){
                dataList.clear()
            }
            dataList.addAll(it)
            adapter?.setList(dataList)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 so the list is replaced rather than appended on return.
        page = 1
        viewModel.getRunGroupMessageList(viewLifecycleOwner, page, messageType,runGroupId)
    }

    fun refreshData(){
        dataList.forEach {
            it.is_read = 1
        }
        // Every row may have changed, so the whole list is redrawn.
        adapter?.notifyDataSetChanged()
    }
}
