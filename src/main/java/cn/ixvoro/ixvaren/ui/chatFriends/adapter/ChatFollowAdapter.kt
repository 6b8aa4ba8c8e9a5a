/*
 * Binds each FollowBean into an item_chat_friend row for a list of followed users. Each row shows
 * the avatar, a display name, an optional signature and a follow-state label on tv_send_msg. Taps
 * on the send button, the more icon and the portrait are passed to the adapter's child-click
 * listener and are not handled here.
 */
package cn.ixvoro.ixvaren.ui.chatFriends.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.ui.chatFriends.bean.FollowBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.util.ImageUtil

class ChatFollowAdapter(var activity: Context) :
    BaseQuickAdapter<FollowBean, BaseViewHolder>(R.layout.item_chat_friend) {

    init {
        addChildClickViewIds(R.id.tv_send_msg, R.id.iv_more, R.id.portraitImage)
    }

    override fun convert(holder: BaseViewHolder, item: FollowBean) {

        ImageUtil.loadSmallAvatar(
            holder.getView(R.id.portraitImage), item.head_img
        )

        // A non-empty notes takes priority. A null or "" notes falls back to nickname.
        holder.getView<TextView>(R.id.tv_name).text =
            if (item.notes.isNullOrEmpty()) {
                item.nickname
            } else {
                item.notes
            }
        // GONE, not INVISIBLE, so a row without a signature takes no space. VISIBLE is set again
        // in the other branch because rows are recycled.
        if (item.sign.isNullOrEmpty()) {
            holder.getView<TextView>(R.id.tv_sign).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tv_sign).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_sign).text = item.sign
        }
        // Only a value of exactly 1 counts as mutual. 0 or any other value shows the plain
        // followed label.
        if (item.mutual_follow==1) {
            holder.getView<TextView>(R.id.tv_send_msg).text = "相互关注"
        } else {
            holder.getView<TextView>(R.id.tv_send_msg).text = "已关注"
        }


    }
}
