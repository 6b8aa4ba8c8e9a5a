/*
 * Lets the user pick people to add to an existing group and submits them. loadData clears the
 * rows, the selection display and the page counter, then asks SocialIntercourseVM for page 1 of
 * candidates for this groupType, groupId and search text. Refresh and the search key both go
 * through loadData, while load-more fetches the next page without clearing. The addGroupMembers
 * observer appends each result to dataList and gives the adapter the whole list. Submit sends the
 * adapter's selected items to ChatFriendViewModel.joinGroup, and joinGroupResult either closes the
 * screen or shows a failure toast.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityCreateFriendGroupBinding
import cn.ixvoro.ixvaren.ui.chatFriends.adapter.SelectGroupMemberAdapter
import cn.ixvoro.ixvaren.ui.chatFriends.bean.FriendBean
import cn.ixvoro.ixvaren.ui.main.viewModel.SocialIntercourseVM
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.WaitDialog

class AddGroupMembersActivity : MyActivity<ActivityCreateFriendGroupBinding>() {

    private var chatFriendViewModel: ChatFriendViewModel? = null
    private var groupType = 0
    /**
     * Stays in use for later refreshes and load-more pages until another search replaces it; null
     * before the first search.
     */
    private var searchCriteria: String? = null
    private lateinit var selectGroupMemberAdapter: SelectGroupMemberAdapter
    private lateinit var socialIntercourseVM: SocialIntercourseVM
    private var waitDialog: BaseDialog? = null
    private var page = 1
    /**
     * The adapter always receives this whole list, so clearing it in loadData is what makes a
     * refresh or search replace the rows instead of extending them.
     */
    private val dataList: MutableList<FriendBean> = mutableListOf()

    override fun initBind() {
        setBinding(ActivityCreateFriendGroupBinding.inflate(layoutInflater))
    }

    override fun initView() {
        binding.titleBar.title = "添加群成员"

        socialIntercourseVM = SocialIntercourseVM(this)
        chatFriendViewModel = ViewModelProvider(this, ChatFriendViewModel.ChatFriendViewModelFactory())[ChatFriendViewModel::class.java]
        intent?.let {
            groupType = it.getIntExtra("groupType", 0)
            // Overwrites the empty default with the extra, which is null when the extra is
            // missing; every request below is then skipped by its groupId?.let guard.
            groupId = it.getStringExtra("groupId")
        }
        // 隐藏选择分组
        binding.linSelectGroup.visibility = View.GONE
        // 搜索
        binding.tvName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event?.keyCode == KeyEvent.KEYCODE_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER)) {
                // A hardware Enter or Search key sends both a down and an up event. Only the down
                // event runs a search; the up event is still consumed.
                if (event != null && event.action != KeyEvent.ACTION_DOWN) return@setOnEditorActionListener true
                // 在这里处理搜索操作
                // 可以使用editText.text获取用户输入的搜索内容
                searchCriteria = binding.tvName.text.toString()
                // 可选：隐藏软键盘
                KeyboardUtils.hideSoftInput(binding.tvName)
                loadData()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        selectGroupMemberAdapter = SelectGroupMemberAdapter(object : SelectGroupMemberAdapter.OnItemCheckListener {
            override fun onItemCheck(position: Int, isChecked: Boolean) {
                // With 3 of 3 other members checked, the select-all icon turns checked; unchecking
                // one gives 2 of 3 and the icon turns unchecked.
                val selectedCount = selectGroupMemberAdapter.selectedItems.size
                val totalCount = selectGroupMemberAdapter.otherMembers.size
                // 更新界面显示
                updateSelectedCount(selectedCount)
                // 更新全选状态
                updateSelectAllCheckbox(selectedCount == totalCount)
            }
        })
        binding.recyclerView.adapter = selectGroupMemberAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        selectGroupMemberAdapter.setOnItemChildClickListener { _, view, i ->
            val item = selectGroupMemberAdapter.getItem(i)
            when(view.id){
                R.id.portraitImage -> {
                    PersonalPageActivity.forward(this, item.to_user_id)
                }
            }
        }
        binding.linSelect.setOnClickListener {
            // 获取已选中项数和总项数
            val selectedCount = selectGroupMemberAdapter.selectedItems.size
            val totalCount = selectGroupMemberAdapter.otherMembers.size
            // 如果全选，则取消全选，否则全选
            selectGroupMemberAdapter.setAllChecked(selectedCount != totalCount)
            // 更新界面显示
            updateSelectedCount(selectGroupMemberAdapter.selectedItems.size)
            // 更新全选状态
            updateSelectAllCheckbox(selectedCount != totalCount)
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
            // The page advances before the request and dataList is kept, so the observer appends
            // this page below the rows already shown.
            page ++
            groupId?.let { it1 -> socialIntercourseVM.getAddGroupMembers(page, groupType, it1, searchCriteria) }
        }
        socialIntercourseVM.addGroupMembers?.observe(this) {
            waitDialog?.dismiss()
            // The same observer serves the first load, refresh and load-more, so only the
            // indicator that is running is finished.
            if (binding.refreshLayout.isLoading)
                binding.refreshLayout.finishLoadMore()
            if (binding.refreshLayout.isRefreshing)
                binding.refreshLayout.finishRefresh()
            dataList.addAll(it)
            selectGroupMemberAdapter.setList(dataList)
        }
        chatFriendViewModel?.joinGroupResult?.observe(this) {
            waitDialog?.dismiss()
            // On failure the screen stays open with the selection kept, so the user can submit
            // again.
            if (it) {
                finish()
            } else {
                ToastUtils.showShort("加入群组失败")
            }
        }
    }

    /**
     * This initializer runs at construction, before initView reads the intent, so the extra
     * replaces this default.
     */
    private var groupId : String? = ""


    companion object {
        /**
         * 启动当前Activity
         */
        fun forward(activity: FragmentActivity, groupType: Int, groupId: String) {
            val intent = Intent(activity, AddGroupMembersActivity::class.java).apply {
                // These keys must match the ones initView reads.
                putExtra("groupType", groupType)
                putExtra("groupId", groupId)
            }
            activity.startActivity(intent)
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.tvSubmit -> {
                val selectedItems = selectGroupMemberAdapter.selectedItems
                // An empty selection returns here, before a wait dialog is shown.
                if (selectedItems.isNullOrEmpty()) {
                    ToastUtils.showShort("请选择要添加的成员")
                    return
                }
                waitDialog = WaitDialog.Builder(this).show()
                chatFriendViewModel?.joinGroup(this, groupType, selectedItems, groupId)
            }
        }
    }

    private fun updateSelectedCount(count: Int) {
        binding.tvSelectCount.text = "$count"
    }

    private fun updateSelectAllCheckbox(isAllChecked: Boolean) {
        // 根据isAllChecked的值更新CheckBox的选中状态
        binding.ivSelectAll.background = resources.getDrawable(if (isAllChecked) R.mipmap.ic_checkbox_checked else R.mipmap.ic_checkbox_unchecked, null)
    }

    private fun loadData() {
        // Each call opens a new dialog and keeps only the newest reference, which the
        // addGroupMembers observer dismisses.
        waitDialog = WaitDialog.Builder(this).show()
        binding.tvSelectCount.text = "0"
        binding.ivSelectAll.background = resources.getDrawable(R.mipmap.ic_checkbox_unchecked, null)
        dataList.clear()
        page = 1
        groupId?.let { socialIntercourseVM.getAddGroupMembers(page, groupType, it, searchCriteria) }
    }

}
