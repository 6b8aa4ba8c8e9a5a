/*
 * Shows a paged list of customer-service replies for one channel, fetched through
 * MatchV2ViewModel. Refresh and onResume clear the shared list and request from the current time,
 * while load-more requests from the last loaded reply's time stamp. Each result from replyData is
 * appended to that list and handed to the adapter. Tapping a reply opens a single chat with its
 * sender, zeroes its count and marks it read.
 */
package cn.ixvoro.ixvaren.ui.main.match

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityCustomerServiceReplyBinding
import cn.ixvoro.ixvaren.rpc.dto.CustomerServiceReplyEntity
import cn.ixvoro.ixvaren.ui.main.match.adapter.CustomerServiceReplyAdapter
import cn.ixvoro.ixvaren.ui.main.match.viewmodel.MatchV2ViewModel
import cn.brimetec.chat.kit.conversation.ConversationActivity
import cn.wildfirechat.model.Conversation
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView
import java.text.SimpleDateFormat

class CustomerServiceReplyActivity:MyActivity<ActivityCustomerServiceReplyBinding>() {
    private lateinit var viewModel: MatchV2ViewModel
    /**
     * Sent to the view model as the channel. A missing extra turns into the string "null" through
     * toString.
     */
    private var channel_id:String = "0"
    private lateinit var adapter: CustomerServiceReplyAdapter
    private var time_stamp: String = ""
    /**
     * Uses the default locale and time zone, e.g. "2024-01-05 09:30:00".
     */
    private val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Holds every page loaded since the last reset. The observer appends to it, so a fresh load
     * must clear it first.
     */
    private var list: MutableList<CustomerServiceReplyEntity> = mutableListOf()
    override fun initBind() {
        setBinding(ActivityCustomerServiceReplyBinding.inflate(inflater))
    }

    override fun initView() {
        intent?.let {
            binding.title.setTitle(it.getStringExtra("gameName"))
            channel_id = it.getStringExtra("channel_id").toString()
        }

        viewModel = ViewModelProvider(this, MatchV2ViewModel.MatchV2Factory()).get(MatchV2ViewModel::class.java)
        adapter = CustomerServiceReplyAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val empty = EmptyTextView(this,"暂无数据")
        adapter.setEmptyView(empty)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            val now = System.currentTimeMillis()
            time_stamp = formatter.format(now)
            list.clear()
            viewModel.getCustomerServiceReplyList(this,channel_id, time_stamp)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The next page starts at the time stamp of the last loaded reply
            if (list.isEmpty()) {
                binding.refreshLayout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            time_stamp = list.last().time_stamp.toString()
            viewModel.getCustomerServiceReplyList(this,channel_id,time_stamp)
        }
        viewModel.replyData.observe(this, Observer {
            // Stops whichever indicator started this request.
            if (binding.refreshLayout.isLoading) binding.refreshLayout.finishLoadMore()
            if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh()
            list.addAll(it)
            adapter.setList(list)
        })
        adapter.setOnItemClickListener { _, _, position ->
            val to = adapter.getItem(position).sender_user_id
            to?.let {
                val intent = ConversationActivity.buildConversationIntent(this,
                    Conversation.ConversationType.Single, it,0
                )
                startActivity(intent)
            }
            // The unread count is zeroed locally and the row redrawn without waiting for the
            // server.
            adapter.getItem(position).count = 0
            adapter.notifyItemChanged(position)
            // The sender id must parse as a Long.
            to?.let { viewModel.setReplyMessageRead(this,channel_id,it.toLong()) }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs after initView on the first start, so this does the first load.
        // Returning from a conversation reloads from scratch.
        list.clear()
        val now = System.currentTimeMillis()
        time_stamp = formatter.format(now)
        viewModel.getCustomerServiceReplyList(this,channel_id, time_stamp)
    }

    companion object{
        fun forward(context: Context?,gameName: String?,channel_id:String) {
            context?.let {
                val intent = Intent(it, CustomerServiceReplyActivity::class.java)
                intent.putExtra("gameName", gameName)
                intent.putExtra("channel_id", channel_id)
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                it.startActivity(intent)
            }
        }
    }
}
