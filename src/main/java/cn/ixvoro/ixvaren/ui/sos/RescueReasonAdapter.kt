/*
 * Binds each rescue reason to a grid cell, showing its name and picking the background drawable
 * and text colour from its selection flag. The activity flips that flag and calls
 * notifyItemChanged, which reruns convert and restyles the cell.
 */
package cn.ixvoro.ixvaren.ui.sos

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.RescueReasonEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getColor
import com.lormetix.lutils.res.getResource

class RescueReasonAdapter(var activity: FragmentActivity) : BaseQuickAdapter<RescueReasonEntity,BaseViewHolder>(R.layout.item_resuce_reason) {

    override fun convert(holder: BaseViewHolder, item: RescueReasonEntity) {
        val contentText = holder.getView<TextView>(R.id.nameText)
        contentText.text = item.name

        // isSelected is nullable, and a null flag gets the same unselected look as false.
        if (item.isSelected == true) {
            contentText.background = getResource(this).getDrawable(R.drawable.bg_sos_reason,null)
            contentText.setTextColor(getColor(this, R.color.white))
        } else {
            contentText.background = getResource(this).getDrawable(R.drawable.bg_sos_reason_1,null)
            contentText.setTextColor(getColor(this, R.color.sos_rescue_text))
        }

    }
}
