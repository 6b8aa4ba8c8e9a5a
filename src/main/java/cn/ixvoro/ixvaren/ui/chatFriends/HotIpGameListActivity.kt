/*
 * Shows a paged list of groups the user can join, loaded through ChatFriendViewModel. Pull to
 * refresh clears the collected list and asks for page 1, while load more asks for the next page.
 * The list observer appends each delivered page to dataList and hands the whole list to the
 * adapter. Tapping a row's join button stores that row's im_group_id, shows a wait dialog and asks
 * the view model to add the current user. The join result either opens the group conversation and
 * closes this screen or shows a failure toast.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityHotIpGameListBinding
import cn.ixvoro.ixvaren.ui.chatFriends.adapter.HotIpGameGroupAdapter
import cn.ixvoro.ixvaren.ui.chatFriends.bean.HotIpGameItemBean
import cn.brimetec.chat.kit.group.GroupViewModel
import cn.brimetec.chat.kit.utils.ConversationUtil
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.umeng.UMengCollection
import priv.songxusheng.easystorer.EasyStorer

class HotIpGameListActivity : MyActivity<ActivityHotIpGameListBinding>() {

    private val umPageName = "Um_Event_JoinGroupPage"
    override fun getUmPageName(): String {
        return umPageName
    }

    /**
     * 1-based number of the last requested page; loadData resets it to 1 and load more increments
     * it.
     */
    private var page = 1

    /**
     * Kept from the tapped row so the joinGroupResult observer knows which conversation to open.
     */
    private var groupId: String? = null

    private var chatFriendViewModel: ChatFriendViewModel? = null

    private var groupViewModel: GroupViewModel? = null

    private var hotIpGameAdapter: HotIpGameGroupAdapter? = null

    /**
     * Holds every page received since the last refresh, and only loadData clears it.
     */
    private val dataList: MutableList<HotIpGameItemBean> = ArrayList()

    private var waitDialog: BaseDialog? = null

    override fun initBind() {
        binding = ActivityHotIpGameListBinding.inflate(inflater)
    }

    override fun initView() {
        groupViewModel = ViewModelProviders.of(this)[GroupViewModel::class.java]
        chatFriendViewModel = ViewModelProvider(
            activity,
            ChatFriendViewModel.ChatFriendViewModelFactory()
        )[ChatFriendViewModel::class.java]
        loadData()
        hotIpGameAdapter = HotIpGameGroupAdapter()
        binding.recycler.adapter = hotIpGameAdapter
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        hotIpGameAdapter?.setOnItemChildClickListener { _, view, position ->
            val item = hotIpGameAdapter?.getItem(position)
            when (view.id) {
                R.id.tvIntoGroup -> {
                    UMengCollection.addEvent("Um_key_joinGroupClick", "加入群聊")
                    // Rows without an im_group_id are ignored, so no dialog or request is made for
                    // them.
                    if (item?.im_group_id != null) {
                        groupId = item.im_group_id
                        addGroupConversation()
                    }
                }
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            page++
            chatFriendViewModel?.getHotIpGameList(activity, page)
        }
        // Whichever indicator is running is stopped, even when the delivered list is null. For
        // example, page 1 with 20 items followed by page 2 with 5 leaves 25 items shown.
        chatFriendViewModel?.hotIpGameList?.observe(this) { list: List<HotIpGameItemBean>? ->
            if (binding.refreshLayout.isLoading) {
                binding.refreshLayout.finishLoadMore()
            }
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
            list?.let {
                dataList.addAll(it)
            }
            hotIpGameAdapter?.setList(dataList)
        }
        chatFriendViewModel?.joinGroupResult?.observe(this) {
            // The wait dialog is closed on both outcomes.
            waitDialog?.dismiss()
            if (it) {
                ConversationUtil.toGroup(groupId)
                finish()
            } else {
                ToastUtils.showShort("加入群组失败")
            }
        }
    }

    private fun loadData() {
        dataList.clear()
        page = 1
        chatFriendViewModel?.getHotIpGameList(activity, page)
    }

    private fun addGroupConversation() {
        waitDialog = WaitDialog.Builder(activity)
            .show()
        // The stored user id defaults to 0 when absent and is sent as a string in a one-item list
        // of users to add.
        val userId = EasyStorer.get("userId", 0L).toString()
        val selectedUserIds: ArrayList<String> = ArrayList()
        selectedUserIds.add(userId)
        val watchTime = 8
        chatFriendViewModel?.joinGroup(activity, watchTime, selectedUserIds, groupId)
    }
}
