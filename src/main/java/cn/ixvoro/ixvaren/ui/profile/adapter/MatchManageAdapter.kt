/*
 * Binds each match-management row. Its rounded cover and status images are loaded through
 * CoilEngine, and its name, sign-up count and time are shown as text. An unread-message badge is
 * shown only for a positive count, with a text size and label chosen by how large the count is.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.MatchManageItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getDimensionPixelSize

class MatchManageAdapter : BaseQuickAdapter<MatchManageItem, BaseViewHolder>(R.layout.item_match_manage) {

    override fun convert(holder: BaseViewHolder, item: MatchManageItem) {
        // The safe call means that when create() returns null, neither image is loaded. The two
        // images are rounded with the dp_4 and dp_1 dimensions respectively.
        CoilEngine.create()?.loadCenterCropRounded(
            context,
            item.image,
            holder.getView<ImageView>(R.id.imgMatch),
            getDimensionPixelSize(R.dimen.dp_4)
        )
        CoilEngine.create()?.loadCenterCropRounded(
            context,
            item.status_image,
            holder.getView<ImageView>(R.id.imgMatchStatus),
            getDimensionPixelSize(R.dimen.dp_1)
        )
        holder.getView<TextView>(R.id.txtMatchName).text = item.name
        holder.getView<TextView>(R.id.signNum).text = item.sign_count
        holder.getView<TextView>(R.id.txtTime).text = item.time_show

        holder.getView<View>(R.id.txtUnreadMsgCount).visibility =
            if (item.unread_count > 0) View.VISIBLE else View.GONE
        // The exact count is written first. Counts of 100 or more are overwritten below with a
        // capped label.
        holder.getView<TextView>(R.id.txtUnreadMsgCount).text = item.unread_count.toString()
        // Counts under 10 use sp_13, counts from 10 to 99 use sp_12, and counts of 100 or more use
        // sp_11 with "99+". For example, 7 is shown at sp_13, 42 at sp_12, and 150 as "99+" at
        // sp_11.
        if (item.unread_count < 10) {
            holder.getView<TextView>(R.id.txtUnreadMsgCount).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.sp_13)
            )
        } else {
            if (item.unread_count < 100) {
                holder.getView<TextView>(R.id.txtUnreadMsgCount).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.sp_12)
                )
            } else {
                holder.getView<TextView>(R.id.txtUnreadMsgCount).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.sp_11)
                )
                holder.getView<TextView>(R.id.txtUnreadMsgCount).text = "99+"
            }
        }
    }
}
