package cn.ixvoro.ixvaren.ui.main.match.adapter

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.CustomerServiceReplyEntity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getDimensionPixelSize

class CustomerServiceReplyAdapter :
    BaseQuickAdapter<CustomerServiceReplyEntity, BaseViewHolder>(R.layout.item_customer_service_reply) {
    override fun convert(holder: BaseViewHolder, item: CustomerServiceReplyEntity) {
        CoilEngine.create()?.loadCenterCropRounded(
            context,
            item.head_img,
            holder.getView<ImageView>(R.id.portraitImageView),
            getDimensionPixelSize(R.dimen.dp_5)
        )
        val unReadCountTextView = holder.getView<TextView>(R.id.unreadCountTextView)
        // Positive counts show the badge, capped at "99+". Zero or negative hides it.
        if (item.count > 0) {
            unReadCountTextView.visibility = View.VISIBLE
            unReadCountTextView.text = if (item.count > 99) "99+" else "${item.count}"
            // The font shrinks as the text widens. One digit uses sp_10, two digits use sp_9 and
            // "99+" uses sp_8.
            if (item.count < 10) {
                // getDimension already returns pixels, so the size is applied as PX. The default
                // SP unit would scale it a second time.
                unReadCountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.sp_10))
            } else if (item.count < 100) {
                unReadCountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.sp_9))
            } else {
                unReadCountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.sp_8))
            }
        } else {
            unReadCountTextView.visibility = View.GONE
        }
        holder.getView<TextView>(R.id.tvUserName).text = item.nickname
        holder.getView<TextView>(R.id.timeTextView).text = item.message?.created_at
        // Type 3 shows a voice label and type 2 an image label. Any other type shows
        // searchable_content, and a null message or content renders as "null".
        holder.getView<TextView>(R.id.promptTextView).text = if (item.message?.type==3){
            "[语音]"
        }else{
            if (item.message?.type==2){
                "[图片]"
            }else{
                "${item.message?.searchable_content}"
            }
        }

    }
}
