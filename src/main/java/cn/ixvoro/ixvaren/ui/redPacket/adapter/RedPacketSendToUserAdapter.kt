/*
 * Lists group members as rows for picking. Each row shows the member's name as displayed in the
 * group, fetched from ChatManager with the group id this adapter was built with. It also shows a
 * rounded avatar loaded by Glide. Null entries are drawn as a blank name with the fallback image,
 * and the divider is hidden only on the last row.
 */
package cn.ixvoro.ixvaren.ui.redPacket.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.brimetec.chat.kit.contact.model.UIUserInfo
import cn.brimetec.chat.kit.third.utils.UIUtils
import cn.wildfirechat.remote.ChatManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *
 * 发红包适配器
 */
class RedPacketSendToUserAdapter(val groupId: String?) : BaseQuickAdapter<UIUserInfo?, BaseViewHolder>(R.layout.item_red_packet_send_to_user) {

    override fun convert(holder: BaseViewHolder, data: UIUserInfo?) {
        // A null slot still needs its views reset, because a recycled holder would otherwise keep
        // the previous member's name and picture.
        if (data == null) {
            holder.getView<TextView>(R.id.nameTextView).text = ""
            holder.getView<ImageView>(R.id.portraitImageView).setImageResource(R.mipmap.tou_xiang_err)
            return
        }
        holder.getView<TextView>(R.id.nameTextView).text = ChatManager.Instance().getGroupMemberDisplayName(groupId, data.userInfo.uid)

        val options: RequestOptions = RequestOptions().apply {
            centerCrop()
            placeholder(R.mipmap.tou_xiang_err) //加载成功之前占位图
            error(R.mipmap.tou_xiang_err) //加载错误之后的错误图
            transform(CenterCrop(), RoundedCorners(UIUtils.dip2Px(context, 5)))
        }
        Glide.with(holder.getView<ImageView>(R.id.portraitImageView))
            .load(data.userInfo.portrait)
            .apply(options)
            .into(holder.getView<ImageView>(R.id.portraitImageView))

        // this.data is the adapter's list, not the parameter. With three members, the one at
        // position 2 hides its divider and positions 0 and 1 show it.
        holder.getView<View>(R.id.viewDiver).setVisibility(if (getItemPosition(data) == this.data.size - 1) View.GONE else View.VISIBLE)
    }
}
