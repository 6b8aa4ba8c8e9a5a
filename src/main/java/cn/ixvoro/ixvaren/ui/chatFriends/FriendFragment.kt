/*
 * Shows the user's paged friend list from a ChatFriendViewModel that is scoped to the host
 * activity, with search, pull-to-refresh and load-more. loadFirstPage clears dataList and asks for
 * page 1. The friendsList observer appends each page it receives to dataList and hands that list
 * to the adapter. Results for unfollow, block and set-notes change dataList in place, so no
 * refetch happens. Row buttons open a profile, open a bottom sheet for notes or unfollow, or run a
 * block check before opening a chat.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentFriend2Binding
import cn.ixvoro.ixvaren.ui.chatFriends.adapter.ChatFriendAdapter
import cn.ixvoro.ixvaren.ui.chatFriends.bean.FriendBean
import cn.ixvoro.ixvaren.ui.chatFriends.weight.SetNotesDialog
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import cn.brimetec.chat.kit.conversation.ConversationActivity
import cn.wildfirechat.model.Conversation
import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.base.BaseBindingViewFragment
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.widget.EmptyTextView

class FriendFragment : BaseBindingViewFragment<FragmentFriend2Binding>(R.layout.fragment_friend2) {
    var chatFriendViewModel: ChatFriendViewModel? = null

    override fun initBinding(layoutInflater: LayoutInflater):FragmentFriend2Binding =
        FragmentFriend2Binding.inflate(layoutInflater)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chatFriendViewModel = ViewModelProvider(
            requireActivity(),
            ChatFriendViewModel.ChatFriendViewModelFactory()
        )[ChatFriendViewModel::class.java]
        // The ViewModel belongs to the activity, so LiveData sends its last value to a new
        // observer. This snapshot lets the queryIsBlock observer skip that replay. Without it,
        // coming back to the view would reopen a chat or show the blocked dialog again.
        val staleBlockQuery = chatFriendViewModel?.queryIsBlock?.value

        arguments

        // The search runs on the IME search action or on a hardware search or enter key. Operator
        // precedence groups this as actionId check OR (event non-null AND key check).
        binding.editText.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null
                && (event.keyCode == KeyEvent.KEYCODE_SEARCH
                        || event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                // A key press sends both a down and an up event. Only ACTION_DOWN goes on; other
                // actions are consumed, so one press loads the list once.
                if (event != null && event.action != KeyEvent.ACTION_DOWN) return@setOnEditorActionListener true
                // Keeping the text here lets loadFirstPage and the load-more handler use the same
                // filter.
                searchCriteria = binding.editText.text.toString()
                KeyboardUtils.hideSoftInput(binding.editText)
                loadFirstPage()
                true
            } else false
        }

        friendAdapter = ChatFriendAdapter(requireActivity())
        binding.recyclerView.adapter = friendAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        friendAdapter.setEmptyView(EmptyTextView(requireContext(), "暂无好友"))
        binding.refreshLayout.setEnableRefresh(true)//启用刷新
        binding.refreshLayout.setEnableLoadMore(true)//启用加载更多
        binding.refreshLayout.setOnRefreshListener {
            loadFirstPage()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // Only the unfiltered list pages. For example, page 1 becomes 2 and 10 more rows are
            // requested. When a search is active, the spinner just stops, so search results stay a
            // single page.
            if (searchCriteria.isNullOrEmpty()) {
                page++
                chatFriendViewModel?.getFriendsList(page, 10,searchCriteria)
            } else {
                if (binding.refreshLayout.isLoading) {
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }
        chatFriendViewModel?.friendsList?.observe(viewLifecycleOwner) {
            // The server's total drives the header count, which the delete and block observers
            // then lower locally.
            totalNums = it.total
            binding.tvFriendsNum.text = "我的好友（${it.total}）"
            // 停止刷新和加载更多
            if (binding.refreshLayout.isLoading) {
                binding.refreshLayout.finishLoadMore()
            }
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
            it.data?.run {
                // Each delivery is appended, so a fresh list depends on loadFirstPage having
                // cleared dataList first. A null data field leaves the list as it was.
                dataList.addAll(this)
            }
            friendAdapter.setList(dataList)
        }
        // An unfollow removes the matching row by to_user_id and lowers the shown count by one,
        // without fetching the list again.
        chatFriendViewModel?.delFollowResult?.observe(viewLifecycleOwner) { userId ->
            val foundModel = dataList.find { it.to_user_id == userId }
            if (foundModel != null) {
                dataList.remove(foundModel)
            }
            friendAdapter.setList(dataList)
            totalNums -= 1
            binding.tvFriendsNum.text = "我的好友（$totalNums）"
        }
        chatFriendViewModel?.setNotesResult?.observe(viewLifecycleOwner) { result ->
            val foundModel = dataList.find { it.to_user_id == result.toUserId }
            if (foundModel != null) {
               // Only the note field of the existing object changes and the list object stays the
               // same, so notifyDataSetChanged is used to redraw the rows.
               foundModel.notes=result.notes
            }
           friendAdapter.notifyDataSetChanged()
        }
        // A block is handled like an unfollow: the row goes away and the count drops by one.
        chatFriendViewModel?.addBlockResult?.observe(viewLifecycleOwner) { userId ->
            val foundModel = dataList.find { it.to_user_id == userId }
            if (foundModel != null) {
                dataList.remove(foundModel)
            }
            friendAdapter.setList(dataList)
            totalNums -= 1
            binding.tvFriendsNum.text = "我的好友（$totalNums）"
        }
        chatFriendViewModel?.queryIsBlock?.observe(viewLifecycleOwner){
            if (it === staleBlockQuery) return@observe
            // Type 1 matches the value passed by the send-message button, so only those queries
            // open a chat. is_block 0 starts a single chat with the user id as a string; any other
            // value shows the blocked notice.
            if (it.type==1){
                if (it.is_block==0){
                    startActivity(
                        ConversationActivity.buildConversationIntent(
                            activity,
                            Conversation.ConversationType.Single,
                            it.toUserId.toString(),
                            0
                        )
                    )
                }else{
                    MessageDialog.Builder(requireContext())
                        .setMessage("抱歉，您已被拉黑，暂无法发消息哦")
                        .setCancelable(false)
                        .setConfirm("我知道了")
                        .setCancel("")
                        .setListener(object : MessageDialog.OnListener{
                            override fun onConfirm(dialog: BaseDialog?) {
                            }
                        })
                        .show()
                }

            }

        }
        // One listener handles every clickable child of a row and chooses the action by view id.
        friendAdapter.setOnItemChildClickListener { _, view, position ->
            val item = friendAdapter.getItem(position)
            when (view.id) {
                R.id.portraitImage -> {
                    PersonalPageActivity.forward(requireActivity(), item.to_user_id)
                }
                R.id.iv_more -> {
                    val to_user_id = item.to_user_id
                    // The sheet title uses the note if one is set and falls back to the nickname,
                    // which is asserted non-null below.
                    val userName = if (!item.notes.isNullOrEmpty()) {
                        item.notes!!
                    } else {
                        item.nickname
                    }
                    showBottomChooseDialog(to_user_id, userName!!)
                }
                R.id.tv_send_msg -> {
                    chatFriendViewModel?.queryIsBlock(item.to_user_id,1)
                }
            }
        }
    }

    companion object {
        /**
         * Supplies an empty Bundle so arguments is never null for this fragment.
         */
        fun instance() = FriendFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Lets the host reload from page 1 while keeping the current search text.
     */
    fun refreshData(){
        loadFirstPage()
    }
    /**
     * Clearing first matters because the friendsList observer only appends. The page size is fixed
     * at 10.
     */
    private fun loadFirstPage(){
        dataList.clear()
        page = 1
        chatFriendViewModel?.getFriendsList(page, 10,searchCriteria)

    }
    private var page = 1
    private var totalNums = 0
    private var searchCriteria:String?=null
    private val dataList = mutableListOf<FriendBean>()
    private lateinit var friendAdapter: ChatFriendAdapter

    /**
     * Holds the sheet that is open now, so the inner listeners can dismiss it before showing their
     * own dialog. Each call to showBottomChooseDialog replaces it.
     */
    private var dialog: Dialog?=null

    /**
     * Builds a bottom sheet anchored to the screen bottom. Its two actions get the row's id and
     * name through listener constructors.
     */
    private fun showBottomChooseDialog(toUserId:Long, userName:String) {
        dialog= Dialog(requireContext(), R.style.DialogTheme)
        val view = View.inflate(requireContext(), R.layout.dialog_bottom_chat_friend, null)
        val tvSetNotice = view.findViewById<TextView>(R.id.tv_set_notice)
        tvSetNotice.setOnClickListener(SetNotesClickListener(toUserId,userName))
        val tvCancelFollow = view.findViewById<TextView>(R.id.tv_cancel_follow)
        tvCancelFollow.setOnClickListener(CancelFollowClickListener(toUserId))
        dialog?.setContentView(view)
        val window = dialog?.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomAnimStyle)
        val lp = window?.attributes
        // The width is set to the display width so the sheet spans the screen. The attributes are
        // assigned back so the window applies the change.
        lp?.width = resources.displayMetrics.widthPixels
        window?.attributes = lp
        dialog?.show()
        dialog?.setOnShowListener {

        }
    }
    /**
     * Closes the sheet and asks for confirmation. Only then is delFollow sent, and its result
     * comes back through delFollowResult.
     */
    private inner class CancelFollowClickListener(val toUserId: Long) : View.OnClickListener{
        override fun onClick(p0: View?) {
            dialog?.dismiss()
            //取消关注
            MessageDialog.Builder(requireContext())
                .setMessage("确定不再关注TA？")
                .setCancelable(false)
                .setCancel("取消")
                .setListener(object : MessageDialog.OnListener{
                    override fun onConfirm(dialog: BaseDialog?) {
                        chatFriendViewModel?.delFollow(toUserId)
                    }
                })
                .show()
        }

    }
    /**
     * Opens a note editor prefilled with the current name and limited to 10 characters. setNotes
     * answers through setNotesResult, which updates the row in place.
     */
    private inner class SetNotesClickListener(val toUserId: Long, val userName: String) : View.OnClickListener{
        override fun onClick(p0: View?) {
            dialog?.dismiss()
            //设置备注
            SetNotesDialog.Builder(requireContext())
                .setTitle("设置备注")
                .setMessage(userName)
                .setTip("最多不超过10个字")
                .setMaxLength(10)
                .setCancelable(false)
                .setCancel("取消")
                .setListener(object : SetNotesDialog.OnListener{
                    override fun onConfirm(dialog: BaseDialog?, content: String?) {
                        dialog?.dismiss()
                        chatFriendViewModel?.setNotes(toUserId,content)
                    }

                })
                .show()
        }
    }
}
