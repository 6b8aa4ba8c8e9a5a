/*
 * Binds InviteMemberBean rows of item_invite_member, showing a small avatar, the nickname, an
 * optional signature line and a sex icon. Taps on tvSendInvite and iv_portrait are registered as
 * child clicks, so the screen that owns the adapter handles them through the adapter's child click
 * listener.
 */
package cn.ixvoro.ixvaren.ui.league.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.ui.league.bean.InviteMemberListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.util.ImageUtil

class InviteMemberAdapter : BaseQuickAdapter<InviteMemberListBean.InviteMemberBean, BaseViewHolder>(R.layout.item_invite_member) {
    init {
        addChildClickViewIds(R.id.tvSendInvite, R.id.iv_portrait)
    }

    override fun convert(holder: BaseViewHolder, item: InviteMemberListBean.InviteMemberBean) {
        ImageUtil.loadSmallAvatar(holder.getView(R.id.iv_portrait), item.head_img)
        holder.getView<TextView>(R.id.tv_name).text = item.nickname
        // A null or empty user_talk hides the signature line instead of leaving a blank gap. The
        // else branch makes it visible again, which rows reused from a hidden state need.
        if (item.user_talk.isNullOrEmpty()) {
            holder.getView<TextView>(R.id.tv_sign).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tv_sign).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_sign).text = item.user_talk
        }

        holder.getView<ImageView>(R.id.iv_sex).setImageResource(
            when (item.sex) {
                2 -> {
                    R.mipmap.ic_female_sex
                }

                1 -> {
                    R.mipmap.ic_male_sex
                }

                else -> {
                    // 0 names no resource, so any sex other than 1 or 2 leaves the icon without an
                    // image.
                    0
                }
            }
        )
    }
}
