/*
 * Fills the contact section of the search screen. search asks the IM client for matching friends,
 * and each UserInfo it returns becomes one shared search row. onBind fills that row with a name,
 * an optional second line and a portrait. onClick opens a single chat with that user.
 */
package cn.brimetec.chat.kit.search.module

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.brimetec.chat.kit.R
import cn.brimetec.chat.kit.conversation.ConversationActivity
import cn.brimetec.chat.kit.search.SearchItemViewHolder
import cn.brimetec.chat.kit.search.SearchableModule
import cn.wildfirechat.model.Conversation
import cn.wildfirechat.model.UserInfo
import cn.wildfirechat.remote.ChatManager
import com.bumptech.glide.Glide

/**
 * My friends whose alias, name or id holds the keyword; a tap opens the chat with them.
 */
class ContactSearchModule : SearchableModule<UserInfo, SearchItemViewHolder>() {

    /**
     * The section label that the search screen shows above these rows.
     */
    override fun category(): String = "联系人"

    override fun search(keyword: String): List<UserInfo> = ChatManager.Instance().searchFriends(keyword)

    override fun onCreateViewHolder(fragment: Fragment, parent: ViewGroup): SearchItemViewHolder =
        SearchItemViewHolder.create(parent.context)

    override fun onBind(fragment: Fragment, holder: SearchItemViewHolder, r: UserInfo) {
        holder.nameTextView.text = ChatManager.Instance().getUserDisplayName(r)
        // The second line shows only when a friend alias is set. Its text is still filled in when
        // the line is hidden.
        holder.descTextView.visibility = if (r.friendAlias.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Shows the first non-null of the display name, the name and the uid.
        holder.descTextView.text = "昵称：${r.displayName ?: r.name ?: r.uid}"
        // The default avatar shows while the portrait loads and again if loading fails.
        Glide.with(fragment).load(r.portrait).placeholder(R.mipmap.avatar_def).error(R.mipmap.avatar_def)
            .into(holder.portraitImageView)
    }

    override fun onClick(fragment: Fragment, holder: SearchItemViewHolder, r: UserInfo) {
        fragment.startActivity(
            ConversationActivity.buildConversationIntent(fragment.requireContext(), Conversation.ConversationType.Single, r.uid, 0)
        )
    }
}
