/*
 * Lays out group-chat shortcut buttons four per screen width, each with an icon, a title and an
 * unread badge. setUnReadCount shows or hides the badge, caps its text, and shrinks the font as
 * the digit count grows.
 */
package cn.ixvoro.ixvaren.ui.main.home.adapter

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.GroupChatListEntity
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getDimens

class GroupChatBtnAdapter : BaseQuickAdapter<GroupChatListEntity, BaseViewHolder>(R.layout.item_group_chat_btn, null) {

    override fun convert(holder: BaseViewHolder, item: GroupChatListEntity) {

        // Screen width minus a dp_30 margin on each side, split in four. For example, a 1080 px
        // screen with dp_30 = 90 px gives (1080 − 180) / 4 = 225 px.
        val itemWidth = ((ScreenUtils.getScreenWidth()- getDimens(R.dimen.dp_30)*2)/4).toInt()
        holder.getView<ConstraintLayout>(R.id.rootParent).layoutParams.also {
            it.width = itemWidth
            holder.getView<ConstraintLayout>(R.id.rootParent).layoutParams=it
        }
        Glide.with(context).load(item.btn_icon).into(holder.getView<ImageView>(R.id.ivIcon1))
        holder.setText(R.id.tvBtnName, item.btn_title)
        setUnReadCount(holder.getView(R.id.tvRot1), item.unTotalRead)

    }

    private fun setUnReadCount(textview: TextView, unReadCount: Int) {
        // A count of zero or less hides the badge.
        textview.visibility = if (unReadCount > 0) View.VISIBLE else View.GONE
        // Counts above 99 show "99+", so the text never exceeds three characters.
        textview.text = if (unReadCount > 99) "99+" else unReadCount.toString()
        // 0–9 uses sp_13, 10–99 uses sp_12, and 100 or more ("99+") uses sp_11. For example, 150
        // shows "99+" at sp_11.
        if (unReadCount < 10) {
            textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp_13))
        } else if (unReadCount < 100) {
            textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp_12))
        } else {
            textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp_11))
        }
    }
}
