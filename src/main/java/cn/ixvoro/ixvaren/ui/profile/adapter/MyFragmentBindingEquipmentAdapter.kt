/*
 * Binds a bound-device row: the title, a logo loaded through CoilEngine, and a status label chosen
 * by the has flag.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.BindingEquipmentEntity
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyFragmentBindingEquipmentAdapter :
    BaseQuickAdapter<BindingEquipmentEntity, BaseViewHolder>(R.layout.item_my_fragment_binding_equipment) {

    override fun convert(holder: BaseViewHolder, item: BindingEquipmentEntity) {
        holder.getView<TextView>(R.id.name).text = item.title
        val logo = item.logo
        if (logo != null) {
            // Because of the non-null assertion, a null engine throws here.
            CoilEngine.create()!!.loadImage(context, logo, holder.getView(R.id.image))
        } else {
            // Clearing the image stops a recycled row from showing the previous logo.
            holder.getView<ImageView>(R.id.image).setImageDrawable(null)
        }
        // Only 0 and 1 set the label; any other value leaves the text from the previous bind.
        when (item.has) {
            0 -> {
                holder.getView<TextView>(R.id.status).text = "未绑定"
            }

            1 -> {
                holder.getView<TextView>(R.id.status).text = "已绑定"
            }
        }
    }
}
