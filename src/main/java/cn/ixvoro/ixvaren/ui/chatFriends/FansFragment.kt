/*
 * Shows a paged, searchable list of the user's fans, backed by an activity-scoped
 * ChatFriendViewModel, and lets the user follow back, unfollow, open a profile, start a private
 * chat or block a fan. Requests go out through the view model, and results come back through
 * LiveData observers registered in onViewCreated, which update dataList and push it to
 * FansAdapter. The page, totalNums and searchCriteria fields are shared between the request
 * helpers and the fansList observer. The blockPending and blockQueryPending flags are set just
 * before a request, so that a result arriving with no request pending, such as a value replayed to
 * a new observer, is ignored.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import android.app.Dialog
import android.content.Intent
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
import cn.ixvoro.ixvaren.ui.chatFriends.adapter.FansAdapter
import cn.ixvoro.ixvaren.ui.chatFriends.bean.FollowBean
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import cn.brimetec.chat.kit.conversation.ConversationActivity
import cn.wildfirechat.model.Conversation

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.BaseBindingViewFragment
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.widget.EmptyTextView

class FansFragment : BaseBindingViewFragment<FragmentFriend2Binding>(R.layout.fragment_friend2) {
    /**
     * Null until onViewCreated, so every ?. call before then does nothing.
     */
    var chatFriendViewModel: ChatFriendViewModel?=null
    /**
     * The 1-based page last requested. Load-more pre-increments it, so with 10 rows per page a
     * third request asks for rows 21 to 30.
     */
    private var page=1
    /**
     * Total from the last fansList result. A block decrements it locally, so the header count
     * drops without a reload.
     */
    private var totalNums=0
    private val dataList: MutableList<FollowBean> = ArrayList()
    private lateinit var fansAdapter: FansAdapter
    /**
     * Null, or the text submitted from the editor. While it is non-empty, load-more is refused and
     * search results stay on one page.
     */
    private var searchCriteria: String?=null
    /**
     * The bottom sheet most recently built, kept so its click listeners can dismiss it.
     */
    private var dialog: Dialog? = null
    /**
     * True only between confirming a block and its first addBlockResult.
     */
    private var blockPending=false
    /**
     * True only between a private-chat tap and its first queryIsBlock result.
     */
    private var blockQueryPending=false


    override fun initBinding(layoutInflater: LayoutInflater): FragmentFriend2Binding {
        return FragmentFriend2Binding.inflate(layoutInflater)
    }


    companion object{
        fun instance():FansFragment{
            val args=Bundle()
            val fragment=FansFragment()
            fragment.arguments=args
            return fragment
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so this instance and its LiveData outlive this fragment's view.
        chatFriendViewModel=ViewModelProvider(requireActivity(), ChatFriendViewModel.ChatFriendViewModelFactory()).get(ChatFriendViewModel::class.java)
        // The value already held before this view existed. The fansList observer skips exactly
        // this object, by identity, so an old page replayed on observe is not mixed into the fresh
        // request's rows.
        val staleFans=chatFriendViewModel?.fansList?.value
        reloadFirstPage()

        binding.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && (event.keyCode == KeyEvent.KEYCODE_SEARCH || event.keyCode == KeyEvent.KEYCODE_ENTER))) {
                // A hardware key sends both a down and an up event. Only the down starts a search,
                // and the up is consumed so the search runs once.
                if (event != null && event.action != KeyEvent.ACTION_DOWN) return@setOnEditorActionListener true
                // Submitting an empty field stores "", which load-more treats the same as no
                // search.
                searchCriteria=binding.editText.text.toString()
                KeyboardUtils.hideSoftInput(binding.editText)
                reloadFirstPage()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        arguments?.let { args->

        }
        fansAdapter=FansAdapter(requireActivity())
        binding.recyclerView.adapter=fansAdapter
        binding.recyclerView.layoutManager=LinearLayoutManager(activity)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        fansAdapter.setEmptyView(EmptyTextView(requireContext(),"暂时没有粉丝"))

        binding.refreshLayout.setOnRefreshListener {
            reloadFirstPage()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // While searching, load-more stops its animation without sending a request.
            if (!searchCriteria.isNullOrEmpty()){
                if (binding.refreshLayout.isLoading){
                    binding.refreshLayout.finishLoadMore()
                }
                return@setOnLoadMoreListener
            }
            // The pre-increment raises page above 1 before the reply arrives, so the observer
            // appends rather than clears.
            chatFriendViewModel?.getFansList("2",++page,10,searchCriteria)
        }


        chatFriendViewModel?.fansList?.observe(viewLifecycleOwner){bean->
            if (bean === staleFans) return@observe
            // Each reply ends whichever refresh or load-more animation is running, and sets the
            // header to the server's total.
            totalNums=bean.total
            binding.tvFriendsNum.text="我的粉丝（${bean.total}）"
            if (binding.refreshLayout.isLoading){
                binding.refreshLayout.finishLoadMore()
            }

            if (binding.refreshLayout.isRefreshing){
                binding.refreshLayout.finishRefresh()
            }

            // A first page replaces the list, so two first-page requests (the new view's and the
            // page select's) do not add their rows twice. Later pages are appended.
            if (page == 1) dataList.clear()
            // Null data adds no rows, but the adapter is still refreshed with the current list.
            bean.data?.let { dataList.addAll(it) }
            fansAdapter.setList(dataList)
        }

        // 关注成功
        chatFriendViewModel?.addFollowResult?.observe(viewLifecycleOwner){toUserId->
            val temp = dataList.firstOrNull { toUserId!=null&&it.to_user_id==toUserId }
            // Marks the first row whose to_user_id matches the returned id. A null id matches no
            // row, so nothing changes.
            temp?.mutual_follow=1
            fansAdapter.notifyDataSetChanged()
        }

        chatFriendViewModel?.delFollowResult?.observe(viewLifecycleOwner){toUserId->
            val temp = dataList.firstOrNull { toUserId!=null&&it.to_user_id==toUserId }
            temp?.mutual_follow=0
            fansAdapter.notifyDataSetChanged()
        }

        chatFriendViewModel?.addBlockResult?.observe(viewLifecycleOwner){toUserId->
            if (!blockPending) return@observe
            blockPending=false
            ToastUtils.showShort("已拉黑，可在“设置”中查看")

            val temp = dataList.firstOrNull { toUserId!=null&&it.to_user_id==toUserId }
            temp?.let { dataList.remove(it) }
            fansAdapter.setList(dataList)
            // For example, a total of 5 becomes 4 in the header after the row is removed locally.
            binding.tvFriendsNum.text="我的粉丝（${--totalNums}）"

        }


        // 是否拉黑
        chatFriendViewModel?.queryIsBlock?.observe(viewLifecycleOwner){bean->
            if (!blockQueryPending) return@observe
            // Cleared first, so a later replay of the same value neither navigates nor shows the
            // dialog again.
            blockQueryPending=false
            // Only type 3 replies are handled, and that is the type SendMsgClickListener sends.
            if (bean.type==3){
                // 不是拉黑  跳转到会话页
                if (bean.is_block==0){
                    val intent=Intent(activity, ConversationActivity::class.java)
                    // Opens a single-user conversation keyed by the target id as a string.
                    intent.putExtra("conversation",Conversation(Conversation.ConversationType.Single,bean.toUserId.toString(), 0))
                    ActivityUtils.startActivity(intent)
                }else{
                    // The empty cancel text is passed to the builder, and the confirm handler does
                    // nothing.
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


        fansAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = fansAdapter.getItem(position)
            when(view.id){
                R.id.tv_send_msg->{ // 关注 / 取消关注
                    // mutual_follow 1 means the user already follows back, so a confirmation leads
                    // to delFollow. Any other value follows directly.
                    if (bean.mutual_follow==1){ // 已关注
                        MessageDialog.Builder(requireContext())
                            .setMessage("确定不再关注TA？")
                            .setCancelable(false)
                            .setCancel("取消")
                            .setListener(object : MessageDialog.OnListener{
                                override fun onConfirm(dialog: BaseDialog?) {
                                    chatFriendViewModel?.delFollow(bean.to_user_id)
                                }
                            })
                            .show()
                        return@setOnItemChildClickListener
                    }
                    chatFriendViewModel?.addFollow(bean.to_user_id)

                }
                R.id.iv_more->{
                    showBottomChooseDialog(bean.to_user_id)
                }
                R.id.portraitImage->{
                    PersonalPageActivity.forward(requireActivity(), bean.to_user_id)
                }
            }
        }

    }

    /**
     * Public entry point for the host to reload the list with the current search text.
     */
    fun refreshData( ) {
        reloadFirstPage()
    }


    /**
     * Clears the list and resets page before the request, so the reply is treated as a first page.
     */
    private fun reloadFirstPage(){
        dataList.clear()
        page=1
        chatFriendViewModel?.getFansList("2",1,10,searchCriteria)
    }


    // 显示底部弹框
    private fun showBottomChooseDialog(toUserId:Long){
        // A new dialog is built on every tap, and the field is overwritten to point at it.
        dialog = Dialog(requireContext(), R.style.DialogTheme)
        val view = View.inflate(requireContext(), R.layout.dialog_bottom_chat_friend, null)
        view.findViewById<TextView>(R.id.tv_set_notice).text="私聊"
        view.findViewById<TextView>(R.id.tv_cancel_follow).text="拉黑TA"

        view.findViewById<TextView>(R.id.tv_set_notice).setOnClickListener(SendMsgClickListener(toUserId))
        view.findViewById<TextView>(R.id.tv_cancel_follow).setOnClickListener(AddBlockClickListener(toUserId))

        dialog?.setContentView(view)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setWindowAnimations(R.style.BottomAnimStyle)
        val lp = dialog?.window?.attributes
        // Stretches the sheet to the full screen width.
        lp?.width = resources.displayMetrics.widthPixels
        dialog?.window?.attributes = lp
        dialog?.show()
        dialog?.setOnShowListener {

        }
    }


    // 发送私聊的点击事件
    private inner class SendMsgClickListener(val toUserId:Long):View.OnClickListener{
        /**
         * Dismisses the sheet, then sets the flag before the query so its reply is accepted.
         */
        override fun onClick(v: View?) {
            dialog?.dismiss()
            blockQueryPending=true
            chatFriendViewModel?.queryIsBlock(toUserId,3)
        }
    }

    // 拉黑TA的点击事件
    inner class AddBlockClickListener(val toUserId:Long):View.OnClickListener{
        /**
         * The flag is set only when the confirm button is pressed, so cancelling leaves later
         * addBlockResult values ignored.
         */
        override fun onClick(v: View?) {
            dialog?.dismiss()
            MessageDialog.Builder(requireContext())
                .setTitle("确定将TA拉黑？")
                .setMessage("拉黑后，TA将无法搜索到你，也无法给你发消息")
                .setCancelable(false)
                .setCancel("取消")
                .setListener(object : MessageDialog.OnListener{
                    override fun onConfirm(dialog: BaseDialog?) {
                        blockPending=true
                        chatFriendViewModel?.addBlock(toUserId)
                    }
                })
                .show()

        }
    }

}
