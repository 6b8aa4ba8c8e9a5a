/*
 * Lets the user pick one member of a group, other than themselves, and returns that member to the
 * caller. forward starts this screen for a result, passing the group id. initView observes the
 * group's member list, removes the current user, and shows what is left in
 * RedPacketSendToUserAdapter. It also hands the same filtered list to PickUserViewModel, which
 * search later asks for keyword matches. Tapping a row puts the member's avatar, group display
 * name and uid into the result and finishes the screen.
 */
package cn.ixvoro.ixvaren.ui.redPacket.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityRedPacketSendToUserBinding
import cn.ixvoro.ixvaren.ui.redPacket.adapter.RedPacketSendToUserAdapter
import cn.brimetec.chat.kit.contact.model.UIUserInfo
import cn.brimetec.chat.kit.contact.pick.PickUserViewModel
import cn.brimetec.chat.kit.group.GroupViewModel
import cn.wildfirechat.remote.ChatManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import priv.songxusheng.easystorer.EasyStorer

class RedPacketSendToUserActivity : MyActivity<ActivityRedPacketSendToUserBinding>() {

    private var adapter: RedPacketSendToUserAdapter? = null

    private var groupViewModel: GroupViewModel? = null

    private var pickUserViewModel: PickUserViewModel? = null

    /**
     * Read from the "groupId" extra in initView. It is null if the caller sent none, and it is
     * passed on as it is to the adapter and to the member name lookups.
     */
    private var groupId: String? = ""

    override fun initBind() {
        setBinding(ActivityRedPacketSendToUserBinding.inflate(inflater))
    }

    override fun initView() {
        groupId = intent.getStringExtra("groupId")
        adapter = RedPacketSendToUserAdapter(groupId)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The row's member is read back from the adapter by position. The name sent back is the
        // group display name, so it matches what the row shows.
        adapter?.setOnItemClickListener { _, view, position ->
            val intent = Intent()
            val group = this@RedPacketSendToUserActivity.adapter?.getItem(position)
            val userName = ChatManager.Instance().getGroupMemberDisplayName(groupId, group?.userInfo?.uid)
            val avatar = group?.userInfo?.portrait
            intent.putExtra("userAvatar", avatar)
            intent.putExtra("userName", userName)
            intent.putExtra("userId", group?.userInfo?.uid)
            // RESULT_OK with these three extras is what the caller of forward receives in
            // onActivityResult under its request code.
            setResult(RESULT_OK, intent)
            finish()
        }

        // The stored number is turned into text so it can be compared with each member's uid
        // string.
        val currentUserId = EasyStorer.get("userId", 0L).toString() //当前用户Id
        pickUserViewModel = ViewModelProviders.of(activity as FragmentActivity).get(PickUserViewModel::class.java)

        groupViewModel = ViewModelProviders.of(activity as FragmentActivity).get(GroupViewModel::class.java)
        groupViewModel?.getGroupMemberUIUserInfosLiveData(groupId, false)
            ?.observe(this, object : Observer<List<UIUserInfo?>?> {
                override fun onChanged(uiUserInfos: List<UIUserInfo?>?) {
                    adapter?.setList(uiUserInfos?.filter { it?.userInfo?.uid != currentUserId })
                    // The same filtered list goes to the view model that search queries, so that
                    // is the source search works from.
                    pickUserViewModel?.setUsers(uiUserInfos?.filter { it?.userInfo?.uid != currentUserId })
                }
            })

        // Handles both the keyboard's search action and a hardware Enter or Search key. Any other
        // action returns false, so the field keeps its default handling.
        binding.tvName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                || event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER || event.keyCode == KeyEvent.KEYCODE_SEARCH)
            ) {
                // A key press arrives as a down event and an up event. The up is consumed without
                // acting, so the search runs once per press.
                if (event != null && event.action != KeyEvent.ACTION_DOWN) return@setOnEditorActionListener true
                val target: String = binding.tvName.text.toString()
                KeyboardUtils.hideSoftInput(binding.tvName)
                if (TextUtils.isEmpty(target)) {
                    // An empty query does not search. It restores the full member list by
                    // observing the group's members again.
                    groupViewModel?.getGroupMemberUIUserInfosLiveData(groupId, false)
                        ?.observe(this, object : Observer<List<UIUserInfo?>?> {
                            override fun onChanged(uiUserInfos: List<UIUserInfo?>?) {
                                val others = uiUserInfos?.filter { it?.userInfo?.uid != currentUserId }
                                adapter?.setList(others)
                                pickUserViewModel?.setUsers(others)
                            }
                        })
                } else {
                    search(target)
                }
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Replaces the list with the view model's matches. If the result is null or empty, the current
     * list stays and a short toast says no group member was found.
     */
    fun search(keyword: String) {
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        val list: List<UIUserInfo?>? = pickUserViewModel?.searchUser(keyword)
        if (list != null && !list.isEmpty()) {
            adapter?.setList(list)
        } else {
            ToastUtils.showShort("没有搜索到相关群成员")
        }
    }

    override fun getColorTitleBarBg(): Int {
        return R.color.picture_color_transparent
    }

    override fun isStatusBarEnabled(): Boolean {
        return true
    }

    companion object {

        /**
         *  检索群成员
         *
         * @param activity
         * @param groupId  群ID
         * @param requestCode the code the pick comes back with in onActivityResult
         */
        fun forward(
            activity: Activity?,
            groupId: String?,
            requestCode: Int
        ) {
            val intent = Intent(activity, RedPacketSendToUserActivity::class.java)
            intent.putExtra("groupId", groupId)
            // With a null activity nothing is started. The pick comes back in the caller's
            // onActivityResult with RESULT_OK and the extras userAvatar, userName and userId.
            activity?.startActivityForResult(intent, requestCode)
        }

    }

}
