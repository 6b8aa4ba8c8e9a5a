/*
 * Binds one red-packet record per row. The avatar is loaded through Glide, center-cropped with
 * rounded corners, and shows a fallback image while loading or on error. The nickname, time and
 * amount are shown exactly as the strings held on DataItem.
 */
package cn.ixvoro.ixvaren.ui.redPacket.adapter

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.DataItem
import cn.brimetec.chat.kit.third.utils.UIUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.resource

class RedPacketRecordAdapter :
    BaseQuickAdapter<DataItem, BaseViewHolder>(R.layout.item_red_packet_record) {

    private val typeface: Typeface

    init {
        // Registers the avatar as a child view, so taps on it reach the adapter's child-click
        // listener rather than the row's click listener.
        addChildClickViewIds(R.id.ivAvatar)
        typeface = Typeface.createFromAsset(resource.assets, "fonts/D-DIN-PRO-700-Bold.otf")
    }

    override fun convert(holder: BaseViewHolder, item: DataItem) {
        val options: RequestOptions = RequestOptions()
            .placeholder(R.mipmap.tou_xiang_err)
            .error(R.mipmap.tou_xiang_err)
            .transforms(CenterCrop(), RoundedCorners(UIUtils.dip2Px(context, 5)))
        Glide.with(context).load(item.avatar).apply(options)
            .into(holder.getView<ImageView>(R.id.ivAvatar))
        holder.getView<TextView>(R.id.tvNickName).text = item.nickname
        holder.getView<TextView>(R.id.tvTime).text = item.time
        holder.getView<TextView>(R.id.tvAmount).text = item.amount

    }

}
