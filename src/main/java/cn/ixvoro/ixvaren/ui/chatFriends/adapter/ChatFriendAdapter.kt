/*
 * Binds FriendBean rows into item_chat_friend for a friends list, showing the avatar, a display
 * name and an optional signature. Unlike the follow and fans adapters, it never writes
 * tv_send_msg's text. Taps on send, more and portrait reach the adapter's child-click listener.
 */
package cn.ixvoro.ixvaren.ui.chatFriends.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.ui.chatFriends.bean.FriendBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.util.ImageUtil

class ChatFriendAdapter(var activity: Context) :
    BaseQuickAdapter<FriendBean, BaseViewHolder>(R.layout.item_chat_friend) {

    init {
        addChildClickViewIds(R.id.tv_send_msg, R.id.iv_more, R.id.portraitImage)
    }

    override fun convert(holder: BaseViewHolder, item: FriendBean) {
        ImageUtil.loadSmallAvatar(
            holder.getView(R.id.portraitImage), item.head_img
        )
        // The notes value replaces nickname whenever it is non-empty. For example, notes null
        // shows nickname.
        holder.getView<TextView>(R.id.tv_name).text =
            if (item.notes.isNullOrEmpty()) {
                item.nickname
            } else {
                item.notes
            }
        // The signature row collapses with GONE when sign is null or empty.
        if (item.sign.isNullOrEmpty()) {
            holder.getView<TextView>(R.id.tv_sign).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tv_sign).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_sign).text = item.sign
        }

    }
}
