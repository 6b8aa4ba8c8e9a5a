/*
 * Binds FollowBean rows into item_chat_friend for a fans list. It uses the same name and signature
 * rules as the follow list, but offers a follow-back label when the follow is not mutual. Taps on
 * the send button, more icon and portrait go to the adapter's child-click listener.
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

class FansAdapter(var activity: Context) :
    BaseQuickAdapter<FollowBean, BaseViewHolder>(R.layout.item_chat_friend) {

    init {
        addChildClickViewIds(R.id.tv_send_msg, R.id.iv_more, R.id.portraitImage)
    }

    override fun convert(holder: BaseViewHolder, item: FollowBean) {

        ImageUtil.loadSmallAvatar(
            holder.getView(R.id.portraitImage), item.head_img
        )

        // Non-empty notes wins; otherwise nickname is shown.
        holder.getView<TextView>(R.id.tv_name).text =
            if (item.notes.isNullOrEmpty()) {
                item.nickname
            } else {
                item.notes
            }
        if (item.sign.isNullOrEmpty()) {
            holder.getView<TextView>(R.id.tv_sign).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tv_sign).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_sign).text = item.sign
        }
        // A mutual_follow of 1 shows the mutual label. Any other value shows the follow-back label
        // on the same button.
        if (item.mutual_follow==1) {
            holder.getView<TextView>(R.id.tv_send_msg).text = "相互关注"
        } else {
            holder.getView<TextView>(R.id.tv_send_msg).text = "回关"
        }

    }
}
