/*
 * Shows a group's members in a checkable list and removes the checked ones from the group.
 * initView reads the GroupInfo passed by forward and wires up search, the adapter and the
 * select-all toggle. initData observes two lists: the owner list, kept in managerMembers, and the
 * member list. The member list goes both to PickUserViewModel, for later searches, and to
 * formatUIData, which turns it into FriendBean rows and marks owners. Submitting calls
 * removeGroupMember, and the screen closes whatever the outcome.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityCreateFriendGroupBinding
import cn.ixvoro.ixvaren.ui.chatFriends.adapter.SelectGroupMemberAdapter
import cn.ixvoro.ixvaren.ui.chatFriends.bean.FriendBean
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import cn.brimetec.chat.kit.contact.model.UIUserInfo
import cn.brimetec.chat.kit.contact.pick.PickUserViewModel
import cn.brimetec.chat.kit.group.GroupViewModel
import cn.wildfirechat.model.GroupInfo
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.WaitDialog

/**
 * 删除群成员
 */
class DeleteGroupMembersActivity : MyActivity<ActivityCreateFriendGroupBinding>() {

    /**
     * Keeps the check state. selectedItems is compared with otherMembers to decide whether the
     * select-all box shows as checked.
     */
    private lateinit var selectGroupMemberAdapter: SelectGroupMemberAdapter
    private var groupViewModel: GroupViewModel? = null
    private var pickUserViewModel: PickUserViewModel? = null
    private var groupInfo: GroupInfo? = null
    /**
     * Filled by the owner LiveData. If member data reaches formatUIData before this is set, every
     * row keeps is_manager unset for that pass.
     */
    private var managerMembers: List<UIUserInfo>? = null
    private var waitDialog: BaseDialog? = null
    /**
     * The same list instance is cleared and refilled on every formatUIData call, then handed to
     * the adapter.
     */
    private var dataList: MutableList<FriendBean> = mutableListOf()

    override fun initBind() {
        binding = ActivityCreateFriendGroupBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.titleBar.title = "删除群成员"
        intent?.apply {
            // The key must match the one used in forward. If it is absent, groupInfo stays null
            // and the LiveData calls receive a null target.
            groupInfo = this.getParcelableExtra<GroupInfo>("groupInfo")
        }

        binding.linSelectGroup.visibility = View.GONE

        groupViewModel = ViewModelProviders.of(activity as FragmentActivity).get(GroupViewModel::class.java)
        pickUserViewModel = ViewModelProviders.of(activity as FragmentActivity).get(PickUserViewModel::class.java)

        val activity = this

        binding.tvName.setOnEditorActionListener(OnEditorActionListener { _, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH || keyEvent != null && (keyEvent.keyCode == KeyEvent.KEYCODE_SEARCH || keyEvent.keyCode == KeyEvent.KEYCODE_ENTER)) {
                // When a key event is present, only ACTION_DOWN goes on. Other actions are
                // consumed with true so one key press runs the search once.
                if (keyEvent != null && keyEvent.action != KeyEvent.ACTION_DOWN) return@OnEditorActionListener true
                // Resets the select-all icon and the count because the list is about to be
                // rebuilt.
                binding.ivSelectAll.background = resources.getDrawable(R.mipmap.ic_checkbox_unchecked, null)
                binding.tvSelectCount.text = "0"
                val content = binding.tvName.text.toString()
                KeyboardUtils.hideSoftInput(binding.tvName)
                if (TextUtils.isEmpty(content)) {
                    // An empty query restores the full member list by observing the member
                    // LiveData again.
                    groupViewModel?.getGroupMemberUIUserInfosLiveData(groupInfo?.target, false)
                        ?.observe(getActivity() as LifecycleOwner, object : Observer<List<UIUserInfo?>?> {
                            override fun onChanged(uiUserInfos: List<UIUserInfo?>?) {
                                if (uiUserInfos != null) {
                                    formatUIData(uiUserInfos)
                                }
                            }
                        })
                } else {
                    search(content)
                }
                return@OnEditorActionListener true
            }
            false
        })

        selectGroupMemberAdapter = SelectGroupMemberAdapter(object : SelectGroupMemberAdapter.OnItemCheckListener {
            override fun onItemCheck(position: Int, isChecked: Boolean) {
                val selectedCount = selectGroupMemberAdapter.selectedItems.size
                // The selection is compared with otherMembers rather than with all rows. For
                // example, 3 selected out of 3 shows the checked icon, while 2 out of 3 shows
                // unchecked.
                val totalCount: Int = selectGroupMemberAdapter!!.otherMembers.size
                binding.tvSelectCount.text = "${selectedCount}"
                val res = if (selectedCount == totalCount) R.mipmap.ic_checkbox_checked
                else R.mipmap.ic_checkbox_unchecked

                binding.ivSelectAll.background = resources.getDrawable(res, null)
            }
        })

        binding.recyclerView.adapter = selectGroupMemberAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(getActivity())

        selectGroupMemberAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = selectGroupMemberAdapter.getItem(position)
            if (view.id == R.id.portraitImage) {
                // Tapping a portrait opens that member's personal page by to_user_id.
                PersonalPageActivity.forward(activity.getActivity(), bean.to_user_id)
            }
        }

        binding.linSelect.setOnClickListener {
            val select: Int = selectGroupMemberAdapter!!.selectedItems.size
            val other: Int = selectGroupMemberAdapter!!.otherMembers.size

            // Toggles the selection. When fewer than all are selected (e.g. 2 of 5), everything
            // gets checked. When select equals other, everything gets cleared.
            selectGroupMemberAdapter!!.setAllChecked(select != other)
            val res = if (select != other) R.mipmap.ic_checkbox_checked
            else R.mipmap.ic_checkbox_unchecked
            binding.ivSelectAll.background = resources.getDrawable(res, null)

            // Read after setAllChecked so the count reflects the new state rather than select.
            binding.tvSelectCount.text = "${selectGroupMemberAdapter.selectedItems.size}"
        }


        // Submit taps are routed to onNoDoubleClick.
        setOnClickListener(binding.tvSubmit)
    }

    override fun initData() {
        super.initData()

        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        // Owner entries are stored only so formatUIData can set is_manager.
        groupViewModel?.getGroupOwnerUIUserInfosLiveData(groupInfo?.target, false)?.observe(getActivity() as LifecycleOwner,
            Observer<List<UIUserInfo>> { members -> managerMembers = members }
        )

        groupViewModel?.getGroupMemberUIUserInfosLiveData(groupInfo?.target, false)?.observe(getActivity() as LifecycleOwner,
            Observer<List<UIUserInfo>?> { uiUserInfos ->
                if (uiUserInfos != null) {
                    // Gives PickUserViewModel the member set that search later queries through
                    // searchUser.
                    pickUserViewModel?.setUsers(uiUserInfos)
                    formatUIData(uiUserInfos)
                }
            })
    }

    private fun formatUIData(uiUserInfos: List<UIUserInfo?>) {
        dataList.clear()
        for (uiUserInfo in uiUserInfos) {
            val user = uiUserInfo!!.userInfo
            val bean = FriendBean()
            // uid is parsed as a Long, so a null uid or one that is not numeric throws here.
            bean.to_user_id = user.uid?.toLong()!!
            bean.head_img = user.portrait
            bean.nickname = user.displayName
            bean.nickname = user.displayName

            // is_manager becomes 1 when the member's uid equals any owner's uid.
            if (managerMembers != null && managerMembers!!.isNotEmpty()) {
                for (m in managerMembers!!) {
                    if (user?.uid == m?.userInfo?.uid) {
                        bean.is_manager = 1
                    }
                }
            }

            dataList.add(bean)
        }
        selectGroupMemberAdapter.setList(dataList)
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)

        when (v.id) {
            R.id.tvSubmit -> {
                val selectItems = selectGroupMemberAdapter!!.selectedItems
                // With nothing selected, a toast is shown and no removal request is made.
                if (selectItems == null || selectItems.isEmpty()) {
                    ToastUtils.showShort("请选择要删除的成员")
                    return
                }
                // The wait dialog stays up until the removal LiveData reports a result.
                waitDialog = WaitDialog.Builder(getActivity()).show()
                val data = groupViewModel?.removeGroupMember(groupInfo, selectItems, null, listOf(0))
                data?.observe(getActivity() as LifecycleOwner,
                    Observer<Boolean> { b: Boolean ->
                        waitDialog?.dismiss()
                        if (b) {
                            Toast.makeText(this, getString(R.string.del_member_success), Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this, getString(R.string.del_member_fail), Toast.LENGTH_SHORT).show()
                        }
                        // The activity closes after either a success or a failure toast.
                        finish()
                    })

            }
        }
    }


    fun search(keyword: String?) {
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        // Searches only the users handed to setUsers in initData.
        val searchedUsers: MutableList<UIUserInfo>? = pickUserViewModel?.searchUser(keyword)?.toMutableList()
        // No match leaves the current list unchanged and shows a toast instead.
        if (!searchedUsers.isNullOrEmpty()) {
            formatUIData(searchedUsers)
        } else {
            ToastUtils.showShort("没有搜索到相关群成员")
        }
    }

    companion object {
        /**
         * Starts this screen with the group under the "groupInfo" extra that initView reads back.
         */
        fun forward(activity: FragmentActivity, groupInfo: GroupInfo) {
            val intent = Intent(activity, DeleteGroupMembersActivity::class.java)
            intent.putExtra("groupInfo", groupInfo)
            activity.startActivity(intent)
        }
    }
}
