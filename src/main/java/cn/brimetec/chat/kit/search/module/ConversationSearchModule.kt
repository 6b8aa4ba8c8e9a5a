/*
 * Fills the chat-history section of the search screen. search returns one ConversationSearchResult
 * per matching chat, and onBind shows it differently for a group chat and for a single chat: the
 * name and portrait come from the group info or from the user info. The second line shows either
 * the one matched message or how many messages matched. onClick reopens the chat with the type,
 * target and line that the result carries.
 */
package cn.brimetec.chat.kit.search.module

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.brimetec.chat.kit.R
import cn.brimetec.chat.kit.conversation.ConversationActivity
import cn.brimetec.chat.kit.search.SearchItemViewHolder
import cn.brimetec.chat.kit.search.SearchableModule
import cn.brimetec.chat.kit.utils.WfcTextUtils
import cn.wildfirechat.model.Conversation
import cn.wildfirechat.model.ConversationSearchResult
import cn.wildfirechat.remote.ChatManager
import com.bumptech.glide.Glide

/**
 * My single and group chats with messages that hold the keyword: one match shows the message, more
 * their count. A tap opens the chat.
 */
class ConversationSearchModule : SearchableModule<ConversationSearchResult, SearchItemViewHolder>() {

    override fun category(): String = "聊天记录"

    override fun search(keyword: String): List<ConversationSearchResult> = ChatManager.Instance().searchConversation(
        keyword,
        listOf(Conversation.ConversationType.Single, Conversation.ConversationType.Group),
        listOf(0)
    )

    override fun onCreateViewHolder(fragment: Fragment, parent: ViewGroup): SearchItemViewHolder =
        SearchItemViewHolder.create(parent.context)

    override fun onBind(fragment: Fragment, holder: SearchItemViewHolder, r: ConversationSearchResult) {
        val conversation = r.conversation
        val portrait: String?
        val placeholder: Int
        // Group rows prefer my remark for the group and fall back to the group name. They use the
        // group placeholder instead of the avatar one.
        if (conversation.type == Conversation.ConversationType.Group) {
            val group = ChatManager.Instance().getGroupInfo(conversation.target, false)
            holder.nameTextView.text = if (group.remark.isNullOrEmpty()) group.name else group.remark
            portrait = group.portrait
            placeholder = R.mipmap.ic_group_chat
        } else {
            holder.nameTextView.text = ChatManager.Instance().getUserDisplayName(conversation.target)
            portrait = ChatManager.Instance().getUserInfo(conversation.target, false).portrait
            placeholder = R.mipmap.avatar_def
        }
        // For example, one match with a message shows that message's digest with its markup
        // removed. Three matches show "3" followed by the label. A count of 1 with a null message
        // also falls back to the count text.
        holder.descTextView.text = if (r.marchedCount == 1 && r.marchedMessage != null) {
            WfcTextUtils.htmlToText(r.marchedMessage.digest())
        } else {
            "${r.marchedCount}条相关聊天记录"
        }
        // placeholder is set above to fit the chat type, so a group never shows a person avatar
        // while loading or after a failed load.
        Glide.with(fragment).load(portrait).placeholder(placeholder).error(placeholder).into(holder.portraitImageView)
    }

    override fun onClick(fragment: Fragment, holder: SearchItemViewHolder, r: ConversationSearchResult) {
        val conversation = r.conversation
        fragment.startActivity(
            ConversationActivity.buildConversationIntent(fragment.requireContext(), conversation.type, conversation.target, conversation.line)
        )
    }
}
