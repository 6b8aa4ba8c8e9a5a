/*
 * Binds each BindingEquipmentEntity to a row that shows its title, its logo loaded through
 * CoilEngine, and a bound label derived from the has field.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.BindingEquipmentEntity
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BindingEquipmentAdapter :
    BaseQuickAdapter<BindingEquipmentEntity, BaseViewHolder>(R.layout.item_binding_equipment) {
    override fun convert(holder: BaseViewHolder, item: BindingEquipmentEntity) {
        holder.getView<TextView>(R.id.name).text = item.title
        // A null logo clears the image, so a recycled row does not keep the one it last showed.
        item.logo?.let {
            // create() is force-unwrapped, so a null engine throws here rather than skipping the
            // image.
            CoilEngine.create()!!.loadImage(context, it, holder.getView<ImageView>(R.id.image))
        } ?: holder.getView<ImageView>(R.id.image).setImageDrawable(null)
        // A has value of 1 shows the bound label, and 0 clears it so a recycled row loses the
        // label.
        when (item.has) {
            1 -> holder.getView<TextView>(R.id.status).text = "已绑定"
            0 -> holder.getView<TextView>(R.id.status).text = ""
        }
    }
}
