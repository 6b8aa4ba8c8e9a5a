package cn.ixvoro.ixvaren.ui.main.home.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.GroupChatEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.util.ImageUtil
import com.lqr.emoji.MoonUtils

class GroupListAdapter(context: Context):BaseQuickAdapter<GroupChatEntity,BaseViewHolder>(R.layout.item_group_list) {

    init {
        // Taps on the join button go to the owner's child-click listener, not to the row click.
        addChildClickViewIds(R.id.tvIntoGroup)
    }
    override fun convert(holder: BaseViewHolder, item: GroupChatEntity) {
        holder.getViewOrNull<TextView>(R.id.tvGroupName)?.let { it.text= item.name }
        // A group without an IM group id shows the join button in place of the last message.
        if(item.im_group_id.isNullOrEmpty()){
            holder.getViewOrNull<TextView>(R.id.tvLastMessage)?.let { it.visibility=View.GONE }
            holder.getViewOrNull<TextView>(R.id.tvIntoGroup)?.let { it.visibility=View.VISIBLE }
        }else{
            holder.getViewOrNull<TextView>(R.id.tvLastMessage)?.let { it.visibility=View.VISIBLE }
            holder.getViewOrNull<TextView>(R.id.tvIntoGroup)?.let { it.visibility=View.GONE }
        }
        //加载头像
        ImageUtil.loadImage(item.im_head_url){
            holder.getViewOrNull<ImageView>(R.id.ivHeader)?.let { cc ->
                cc.setImageBitmap(it)
            }
        }
        // The badge shows only when unRead is above zero; a null count counts as zero.
        holder.getViewOrNull<TextView>(R.id.tvRot)?.let { tt->
            tt.visibility = if (item.unRead?:0>0) View.VISIBLE else View.GONE
        }
        holder.getViewOrNull<TextView>(R.id.tvRot)?.let {
            it.text=if (item.unRead?:0>99) "99+" else "${item.unRead}"
        }
        // Badge text shrinks as the count grows: 0–9 uses sp_10, 10–99 sp_9, and 100 or more sp_8,
        // shown as "99+".
        if(item.unRead ?:0 >=10){
            if (item.unRead ?:0>=100){
                holder.getViewOrNull<TextView>(R.id.tvRot)?.let {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.sp_8));
                }
            } else{
                holder.getViewOrNull<TextView>(R.id.tvRot)?.let {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.sp_9));
                }
            }
        }else{
            holder.getViewOrNull<TextView>(R.id.tvRot)?.let {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.sp_10));
            }
        }
        // The last message goes through emoji parsing, so face codes render as images.
        MoonUtils.identifyFaceExpression(context,holder.getViewOrNull<View>(R.id.tvLastMessage)
            ,item.lastMessage,0)
        // The draft prompt follows isHasDraft, but its text is set on every bind either way.
        holder.getViewOrNull<TextView>(R.id.promptTextView)?.let {
            it.visibility = if (item.isHasDraft)  View.VISIBLE else View.GONE
        }
        holder.getViewOrNull<TextView>(R.id.promptTextView)?.let {
            it.text = item.draftContent
        }
    }
}
