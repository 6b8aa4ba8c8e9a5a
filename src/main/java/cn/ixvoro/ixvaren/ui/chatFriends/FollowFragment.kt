/*
 * Shows a paged list of followed users, ten per page, with search, pull-to-refresh, load-more,
 * unfollow, notes and a way into a one-to-one chat. Each action calls a method on the
 * activity-scoped ChatFriendViewModel. The answer comes back through a LiveData observer, which
 * edits the shared dataList and hands it to the adapter. The page and searchCriteria fields decide
 * what the next request asks for, and totalNums keeps the header count in step with local
 * removals.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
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
import cn.ixvoro.ixvaren.ui.chatFriends.adapter.ChatFollowAdapter
import cn.ixvoro.ixvaren.ui.chatFriends.bean.FollowBean
import cn.ixvoro.ixvaren.ui.chatFriends.weight.SetNotesDialog
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import cn.brimetec.chat.kit.conversation.ConversationActivity
import cn.wildfirechat.model.Conversation

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.base.BaseBindingViewFragment
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.widget.EmptyTextView

class FollowFragment : BaseBindingViewFragment<FragmentFriend2Binding>(R.layout.fragment_friend2) {

    /**
     * Scoped to the host activity, so the same instance and its last LiveData values outlive this
     * fragment's view.
     */
    var chatFriendViewModel: ChatFriendViewModel? = null
    private lateinit var followAdapter: ChatFollowAdapter
    /**
     * Backing list for the adapter. reloadFirstPage, the page-1 branch of the followsList observer
     * and the removal observers all edit it in place before passing it back through setList.
     */
    private val dataList: MutableList<FollowBean> = ArrayList()
    /**
     * Null until the first search. A non-empty value filters every request and turns load-more
     * into a no-op.
     */
    private var searchCriteria: String? = null
    /**
     * Holds the bottom sheet so the inner click listeners can dismiss it before they act.
     */
    private var dialog: Dialog? = null
    /**
     * Starts from the server's total and drops by one on each unfollow or block result, so 25
     * becomes 24 without a reload.
     */
    private var totalNums:Int = 0
    /**
     * One-based page number. Only reloadFirstPage resets it, and only load-more without a search
     * raises it.
     */
    private var page = 1
    override fun initBinding(layoutInflater: LayoutInflater): FragmentFriend2Binding {
        return FragmentFriend2Binding.inflate(layoutInflater);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chatFriendViewModel = ViewModelProvider(
            requireActivity(),
            ChatFriendViewModel.ChatFriendViewModelFactory()
        )[ChatFriendViewModel::class.java]
        // Values the activity-scoped view model already holds belong to an earlier view and are skipped.
        val staleFollows = chatFriendViewModel?.followsList?.value
        val staleBlockQuery = chatFriendViewModel?.queryIsBlock?.value
        // The first page is requested before the observers below are attached.
        reloadFirstPage()
        // Accepts the keyboard's search action, or a hardware search or enter key. Anything else
        // returns false, so the default handling still runs.
        binding.editText.setOnEditorActionListener({v, actionId, event ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH
                && (event==null|| (event.keyCode != KeyEvent.KEYCODE_SEARCH
                && (event.keyCode != KeyEvent.KEYCODE_ENTER)))) {
                return@setOnEditorActionListener false
            }
            // A key press arrives as a down event and an up event. Only the down event runs the
            // search; the up event is just consumed, so one press sends one request.
            if (event != null && event.action != KeyEvent.ACTION_DOWN) return@setOnEditorActionListener true
            // The current text becomes the filter, and reloadFirstPage starts again from page 1
            // with it. An empty box gives an empty criteria, which lets load-more page again.
            searchCriteria = binding.editText.text.toString()
            KeyboardUtils.hideSoftInput(binding.editText)
            reloadFirstPage()
            true
        })

        // Both branches of the expression pass the host activity to the adapter.
        followAdapter =
            ChatFollowAdapter(arguments?.takeIf { true }?.let { requireActivity() }
                ?: requireActivity())
        binding.recyclerView.adapter = followAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        followAdapter.setEmptyView(EmptyTextView(requireContext(), "暂时没有关注的人"))
        binding.refreshLayout.setOnRefreshListener { reloadFirstPage() }
        binding.refreshLayout.setOnLoadMoreListener {
            // Paging is offered only for the unfiltered list. With a search active the spinner is
            // just closed, so search results stay at the first ten rows.
            if (searchCriteria.isNullOrEmpty()){
                page++
                chatFriendViewModel?.getFollowList("1",page,10, searchCriteria)
            }else{
                if (binding.refreshLayout.isLoading== true) {
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }
        chatFriendViewModel?.followsList?.observe(viewLifecycleOwner){
            // The check is by identity, so only the exact object held before the view was built is
            // skipped. A new emission with equal content still goes through.
            if (it === staleFollows) return@observe
            // The header shows the server's total, not the loaded rows: with a total of 25 after
            // two pages it reads 25 while 20 rows are shown.
            totalNums = it.total
            binding.tvFriendsNum.text = "我关注的（${it.total}）"
            if (binding.refreshLayout.isLoading== true) {
                binding.refreshLayout.finishLoadMore()
            }
            if (binding.refreshLayout.isRefreshing== true) {
                binding.refreshLayout.finishRefresh()
            }
            // A first page replaces the list, so two first-page requests (the new view's and the
            // page select's) do not add their rows twice. Page 2 adds up to 10 items after the 10
            // already loaded.
            if (page == 1) dataList.clear()
            it.data?.let { it1 -> dataList.addAll(it1) }
            followAdapter.setList(dataList)

        }
        // The emitted value is the removed user's id. The row is found by to_user_id and removed,
        // and the count shown in the header drops by one.
        chatFriendViewModel?.delFollowResult?.observe(viewLifecycleOwner){
            dataList.find { t -> t.to_user_id == it }?.let { it1 -> dataList.remove(it1) }
            followAdapter.setList(dataList)
            totalNums--
            binding.tvFriendsNum.text = "我关注的（${totalNums}）"

        }
        chatFriendViewModel?.setNotesResult?.observe(viewLifecycleOwner){
            // Notes change on the existing object in place, so the adapter is only told to redraw
            // rather than given a new list.
            dataList.find { t -> t.to_user_id == it.toUserId }?.apply {
                notes = it.notes
            }
            followAdapter.notifyDataSetChanged()
        }
        // Handled like an unfollow: the blocked user's row leaves this list and the header count
        // drops by one.
        chatFriendViewModel?.addBlockResult?.observe(viewLifecycleOwner){
            dataList.find { t -> t.to_user_id == it }?.let { it1 -> dataList.remove(it1) }
            followAdapter.setList(dataList)
            totalNums--
            binding.tvFriendsNum.text = "我关注的（${totalNums}）"

        }
        chatFriendViewModel?.queryIsBlock?.observe(viewLifecycleOwner){
                if (it === staleBlockQuery) return@observe
                // Only open the chat when the user is not blocked
                if (it.type == 2){
                    if (it.is_block == 0){
                        ActivityUtils.startActivity(Intent(activity, ConversationActivity::class.java).putExtra(
                            "conversation", Conversation(
                                Conversation.ConversationType.Single,
                                it.toUserId.toString(),
                                0
                            )
                        ))
                    }else{
                        // A blocked result shows a non-cancelable notice instead; its confirm
                        // handler does nothing else.
                        MessageDialog.Builder(requireContext())
                            .setMessage("抱歉，您已被拉黑，暂无法发消息哦")
                            .setCancelable(false)
                            .setConfirm("我知道了")
                            .setCancel("")
                            .setListener(object : MessageDialog.OnListener {
                                override fun onConfirm(dialog: BaseDialog) {

                                }
                            })
                            .show()
                    }
                }

            }

        followAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = followAdapter.getItem(position)
            val userID = item.to_user_id
            val notes = item.notes
            // Notes take precedence over the nickname when they are non-empty. The chosen name is
            // what the notes dialog shows.
            val userName = if (notes.isNullOrEmpty()){
                item.nickname
            }else{
                notes
            }
            when (view.id) {
                // This view asks for confirmation and then calls delFollow. The list changes only
                // when delFollowResult answers.
                R.id.tv_send_msg->{//取消关注
                    MessageDialog.Builder(requireContext())
                        .setMessage("确定不再关注TA？")
                        .setCancelable(false)
                        .setCancel("取消")
                        .setListener(object : MessageDialog.OnListener {
                            override fun onConfirm(dialog: BaseDialog) {
                                chatFriendViewModel?.delFollow(userID)
                            }
                        })
                        .show()
                }
                R.id.iv_more->{
                    showBottomChooseDialog(userID, userName!!)
                }
                R.id.portraitImage->{
                    PersonalPageActivity.forward(
                        requireActivity(), item.to_user_id!!
                    )
                }
            }


        }
    }

    /**
     * Public entry for a parent to reload. It clears the rows and asks for page 1 again, keeping
     * any active search.
     */
    fun refreshData(){
        reloadFirstPage()
    }
    /**
     * Resets paging and asks for page 1 with size 10 and the current filter. The rows arrive later
     * through the followsList observer.
     */
    private fun reloadFirstPage() {
        dataList.clear()
        page = 1
        chatFriendViewModel?.getFollowList("1",1,10,searchCriteria)
    }
    private fun showBottomChooseDialog(toUserId: Long,userName:String) {
        dialog = Dialog(requireContext(), R.style.DialogTheme)
        val view: View =
            View.inflate(requireContext(), R.layout.dialog_bottom_chat_friend, null)
        // The shared chat-friend layout is relabelled here: tv_set_notice becomes the private-chat
        // entry and tv_cancel_follow becomes the notes entry, in black.
        val tvMsg = view.findViewById<TextView>(R.id.tv_set_notice)
        tvMsg.text = "私聊"
        view.findViewById<TextView>(R.id.tv_cancel_follow).text = "设置备注"
        view.findViewById<TextView>(R.id.tv_cancel_follow).setTextColor(Color.parseColor("#000000"))
        tvMsg.setOnClickListener(SetMsgClickListener(toUserId))
        view.findViewById<TextView>(R.id.tv_cancel_follow).setOnClickListener(SetNotesClickListener(toUserId, userName!!))
        dialog?.setContentView(view)
        val window = dialog?.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomAnimStyle)
        val lp = window?.attributes
        // Full screen width together with bottom gravity makes the dialog show as a bottom sheet.
        lp?.width = resources.displayMetrics.widthPixels
        window?.setAttributes(lp)
        dialog?.show()
        dialog?.setOnShowListener(DialogInterface.OnShowListener { dialog: DialogInterface? ->

        })
    }
    /**
     * Dismisses the sheet and asks, with type 2, whether the user is blocked. The chat opens only
     * from the queryIsBlock observer.
     */
    private inner class SetMsgClickListener(val toUserId: Long) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog?.dismiss()
            chatFriendViewModel?.queryIsBlock(toUserId,2)
        }
    }
    /**
     * Opens the notes editor showing the current display name and capped at 10 characters.
     * Confirming dismisses it and sends the text through setNotes, and setNotesResult then updates
     * the row.
     */
    private inner class SetNotesClickListener(val toUserId: Long, val userName: String) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog?.dismiss()
            SetNotesDialog.Builder(requireContext())
                .setTitle("设置备注")
                .setMessage(userName)
                .setTip("最多不超过10个字")
                .setMaxLength(10)
                .setCancelable(false)
                .setCancel("取消")
                .setListener(object : SetNotesDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?, str: String?) {
                        dialog?.dismiss()
                        chatFriendViewModel?.setNotes(toUserId,str)
                    }


                })
                .show()
        }
    }
    companion object {
        /**
         * Builds the fragment with an empty arguments bundle, so arguments is non-null once it is
         * created.
         */
        fun instance(): FollowFragment {
            val args = Bundle()
            val fragment = FollowFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
