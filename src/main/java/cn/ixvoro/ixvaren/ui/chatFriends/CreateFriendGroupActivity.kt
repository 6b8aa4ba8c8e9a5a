/*
 * Lets the user pick friends from a paged, searchable list and create a group chat from them.
 * Pages arrive through ChatFriendViewModel's friendsList LiveData, are added to dataList, and the
 * whole list is handed to SelectGroupMemberAdapter. loadData resets the page counter, the list and
 * the selection display before asking for page 1. The count text and select-all icon follow the
 * adapter's selectedItems and otherMembers. Submitting sends selectedItems to
 * SocialIntercourseVM.createGroup; the getGroupId observer then closes the wait dialog and opens
 * the new group or shows a failure toast.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityCreateFriendGroupBinding
import cn.ixvoro.ixvaren.ui.chatFriends.adapter.SelectGroupMemberAdapter
import cn.ixvoro.ixvaren.ui.chatFriends.bean.FriendBean
import cn.ixvoro.ixvaren.ui.main.viewModel.SocialIntercourseVM
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import cn.brimetec.chat.kit.utils.ConversationUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.umeng.UMengCollection
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty

class CreateFriendGroupActivity : MyActivity<ActivityCreateFriendGroupBinding>() {
    private var waitDialog: BaseDialog?=null
    private var searchCriteria :String?=null
    private var chatFriendViewModel: ChatFriendViewModel?=null
    private lateinit var socialIntercourseVM:SocialIntercourseVM
    private lateinit var friendAdapter: SelectGroupMemberAdapter
    /**
     * Page counter for paging: set back to 1 by loadData and raised by one on each unfiltered
     * load-more.
     */
    private var page = 1
    /**
     * Holds every loaded page; the adapter always receives this whole list, not only the latest
     * page.
     */
    private val dataList = mutableListOf<FriendBean>()
    override fun initBind() {
        binding = ActivityCreateFriendGroupBinding.inflate(inflater)
    }

    override fun getUmPageName(): String = "Um_CreateGroupPage"



    override fun initView() {
        chatFriendViewModel = ViewModelProvider(activity, ChatFriendViewModel.ChatFriendViewModelFactory()).get(ChatFriendViewModel::class.java)
        socialIntercourseVM=SocialIntercourseVM(activity)
        binding.tvName.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && (event.keyCode == KeyEvent.KEYCODE_SEARCH || event.keyCode == KeyEvent.KEYCODE_ENTER))) {
                // Key events other than ACTION_DOWN are consumed without searching, so one press
                // of Enter or Search runs only one search.
                if (event != null && event.action != KeyEvent.ACTION_DOWN) return@setOnEditorActionListener true
                // Kept so that later loads reuse the term; a non-empty value also turns load-more
                // into a no-op below.
                searchCriteria = binding.tvName.text.toString()
                KeyboardUtils.hideSoftInput(binding.tvName)
                loadData()
                UMengCollection.addEvent("Um_key_SearchClick","搜索按钮")
                true
            } else {
                false
            }
        }
        friendAdapter = SelectGroupMemberAdapter(object : SelectGroupMemberAdapter.OnItemCheckListener {
            override fun onItemCheck(position: Int, isChecked: Boolean) {
                // 在此处理 item 被选中或取消选中的逻辑

                // 获取选中的成员数量和总成员数量
                val selectedCount = friendAdapter.selectedItems.size
                val totalCount = friendAdapter.otherMembers.size

                // 更新 TextView 或其他视图
                binding.tvSelectCount.text =selectedCount.toString()
                // The icon shows checked only when every member is selected, for example 3 of 3; 2
                // of 3 shows unchecked.
                val im=if(selectedCount==totalCount) R.mipmap.ic_checkbox_checked else R.mipmap.ic_checkbox_unchecked
                binding.ivSelectAll.background=resources.getDrawable(im,null)
            }
        })
        binding.recyclerView.adapter = friendAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.linSelectGroup.setOnClickListener { ActivityUtils.startActivity(IMFriendListActivity::class.java) }
        friendAdapter.setOnItemChildClickListener { _, view, position ->
            val itemBean=friendAdapter.getItem(position)
            when(view.id){
                R.id.portraitImage->{
                    PersonalPageActivity.forward(activity,itemBean.to_user_id)
                }
            }
        }
        binding.linSelect.setOnClickListener {
            val selectedCount = friendAdapter.selectedItems.size
            val totalCount = friendAdapter.otherMembers.size
            // Toggles the selection: with 2 of 5 selected this selects all, and with 5 of 5 it
            // clears them.
            friendAdapter.setAllChecked(selectedCount!=totalCount)
            // Uses the counts taken before the toggle, so "not all selected before" means "all
            // selected now".
            val im=if(selectedCount!=totalCount) R.mipmap.ic_checkbox_checked else R.mipmap.ic_checkbox_unchecked
            binding.ivSelectAll.background=resources.getDrawable(im,null)
            // Read after setAllChecked so the count shows the new selection.
            binding.tvSelectCount.text =friendAdapter.selectedItems.size.toString()
            UMengCollection.addEvent("Um_key_CreateClick","全选")
        }
        setOnClickListener(binding.tvSubmit)

    }

    override fun initData() {
        super.initData()
        loadData()

        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Paging works only without a search term; with one, load-more just stops the loading
            // indicator.
            if(!searchCriteria.isNullOrEmpty()){
                if(binding.refreshLayout.isLoading){
                    binding.refreshLayout.finishLoadMore()
                }
            } else{
                page +=1
                chatFriendViewModel?.getFriendsList(page,10,searchCriteria)
            }

        }

        chatFriendViewModel?.friendsList?.observe(activity) {
            if(binding.refreshLayout.isLoading){
                binding.refreshLayout.finishLoadMore()
            }
            if(binding.refreshLayout.isRefreshing){
                binding.refreshLayout.finishRefresh()
            }
            // Appends the received page. dataList was cleared by loadData on refresh or search, so
            // pages add up only through load-more.
            it.data?.let { it1 -> dataList.addAll(it1) }
            friendAdapter.setList(dataList)
        }
        socialIntercourseVM.getGroupId.observe(this){
            waitDialog?.dismiss()
            // A null or empty group id counts as failure, and the screen stays open.
            if(it.isNotNullOrEmpty()){
                ConversationUtil.toGroup(it)
                finish()
            }else{
                ToastUtils.showShort("创建群组失败")
            }
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when(v.id){
            R.id.tvSubmit->{
                val list=friendAdapter.selectedItems
                if(list.isEmpty()) {
                    ToastUtils.showShort("请选择好友")
                }
                else {
                    UMengCollection.addEvent("Um_key_CreateClick","确定")
                    // The dialog is kept in waitDialog so the getGroupId observer can dismiss it
                    // when the result arrives.
                    waitDialog=WaitDialog.Builder(activity).show()
                    socialIntercourseVM.createGroup(7,list)
                }
            }
        }
    }

    private fun loadData(){
        // Resets the count and icon because the list is rebuilt from page 1.
        binding.tvSelectCount.text="0"
        binding.ivSelectAll.background=resources.getDrawable(R.mipmap.ic_checkbox_unchecked,null)
        dataList.clear()
        page=1
        // Always asks for the first page of 10 with the current search term.
        chatFriendViewModel?.getFriendsList(1,10,searchCriteria)
    }
}
