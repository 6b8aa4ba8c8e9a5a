/*
 * Shows the user's favourite groups from ChatManager in a vertical list and opens a group
 * conversation when a row is tapped. initView must create the adapter and attach it before
 * getGroupList runs, because the asynchronous callback writes the fetched groups straight into
 * that adapter. An empty result only shows a toast, and a failure shows the error code; in both
 * cases the list keeps whatever it showed before.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import android.util.Log
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityImfriendListBinding
import cn.ixvoro.ixvaren.ui.chatFriends.adapter.ImFriendGroupAdapter
import cn.brimetec.chat.kit.group.GroupViewModel
import cn.brimetec.chat.kit.utils.ConversationUtil
import cn.wildfirechat.model.GroupInfo
import cn.wildfirechat.remote.ChatManager
import cn.wildfirechat.remote.GetGroupsCallback
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity

class IMFriendListActivity : MyActivity<ActivityImfriendListBinding>() {

    private lateinit var groupViewModel: GroupViewModel

    private lateinit var imFriendGroupAdapter:ImFriendGroupAdapter

    override fun initBind() {
        setBinding(ActivityImfriendListBinding.inflate(inflater))
    }

    override fun initView() {
        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel::class.java)

        imFriendGroupAdapter = ImFriendGroupAdapter()
        binding.recycler.adapter = imFriendGroupAdapter
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        imFriendGroupAdapter.setOnItemClickListener { _, view, position ->
            val item = imFriendGroupAdapter.getItem(position)
            // The row's target is handed to ConversationUtil.toGroup to open that group's
            // conversation.
            ConversationUtil.toGroup(item.target)
        }
        getGroupList()
    }

    private fun getGroupList() {
        ChatManager.Instance().getFavGroups(object : GetGroupsCallback {
            override fun onSuccess(groupInfos: List<GroupInfo>) {
                // The early return skips the adapter, so on first load the list stays blank and
                // only the toast appears.
                if(groupInfos.isEmpty()){
                    ToastUtils.showShort("群组列表为空")
                    return
                }
                for (groupInfo in groupInfos) {
                    Log.d("groupInfo", "groupInfo: $groupInfo")// 在这里处理每个 GroupInfo
                    imFriendGroupAdapter.setList(groupInfos)
                }
            }

            override fun onFail(errorCode: Int) {
                ToastUtils.showShort("error: $errorCode")
            }
        })

    }
}
