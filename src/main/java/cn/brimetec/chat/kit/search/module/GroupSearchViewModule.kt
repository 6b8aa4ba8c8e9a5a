package cn.brimetec.chat.kit.search.module

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.brimetec.chat.kit.R
import cn.brimetec.chat.kit.conversation.ConversationActivity
import cn.brimetec.chat.kit.search.SearchItemViewHolder
import cn.brimetec.chat.kit.search.SearchableModule
import cn.wildfirechat.model.Conversation
import cn.wildfirechat.model.GroupSearchResult
import cn.wildfirechat.remote.ChatManager
import com.bumptech.glide.Glide

/**
 * My groups whose name or remark, or a member's name, holds the keyword; a tap opens the group
 * chat.
 */
class GroupSearchViewModule : SearchableModule<GroupSearchResult, SearchItemViewHolder>() {

    override fun category(): String = "群聊"

    override fun search(keyword: String): List<GroupSearchResult> = ChatManager.Instance().searchGroups(keyword)

    override fun onCreateViewHolder(fragment: Fragment, parent: ViewGroup): SearchItemViewHolder =
        SearchItemViewHolder.create(parent.context)

    override fun onBind(fragment: Fragment, holder: SearchItemViewHolder, r: GroupSearchResult) {
        val group = r.groupInfo
        holder.nameTextView.text = if (group.remark.isNullOrEmpty()) group.name else group.remark
        // A bit test on the match type: the result is non-zero when a member name or a member
        // alias matched. For example, a match on the group name alone gives 0, so the row shows
        // the member count.
        val byMember = r.marchedType and (GroupSearchResult.GroupSearchMarchTypeMask_Member_Name or
                GroupSearchResult.GroupSearchMarchTypeMask_Member_Alias) != 0
        // Each matched member is shown by their display name in this group, and the names are
        // joined with the separator.
        holder.descTextView.text = if (byMember) {
            "包含：" + r.marchedMembers.joinToString("、") { ChatManager.Instance().getGroupMemberDisplayName(group.target, it) }
        } else {
            "${group.memberCount}人"
        }
        Glide.with(fragment).load(group.portrait).placeholder(R.mipmap.ic_group_chat).error(R.mipmap.ic_group_chat)
            .into(holder.portraitImageView)
    }

    /**
     * The group's target doubles as the conversation target.
     */
    override fun onClick(fragment: Fragment, holder: SearchItemViewHolder, r: GroupSearchResult) {
        fragment.startActivity(
            ConversationActivity.buildConversationIntent(fragment.requireContext(), Conversation.ConversationType.Group, r.groupInfo.target, 0)
        )
    }
}
