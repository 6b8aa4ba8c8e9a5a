/*
 * Binds each CustomizeDisplayEntity to a customize_display_item row, choosing its image and text
 * colour from the entity's selected flag. Changing that flag and rebinding the row is what changes
 * its look.
 */
package cn.ixvoro.ixvaren.ui.matchrun.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.CustomizeDisplayEntity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getColor

class CustomizeDisplayAdapter(var fragment: Fragment) :
    BaseQuickAdapter<CustomizeDisplayEntity, BaseViewHolder>(R.layout.customize_display_item) {

    override fun convert(holder: BaseViewHolder, item: CustomizeDisplayEntity) {


        // A null selected counts as unselected, because only an exact true takes this branch. The
        // image id for whichever branch runs must be non-null, or the !! throws.
        if (item.selected == true) {
            holder.getView<ImageView>(R.id.image).setImageResource(item.selected_img!!)
            holder.getView<TextView>(R.id.text).setTextColor(getColor(R.color.white))
        } else {
            holder.getView<ImageView>(R.id.image).setImageResource(item.no_selected_img!!)
            holder.getView<TextView>(R.id.text).setTextColor(getColor(R.color.sos_rescue_text))

        }
        holder.getView<TextView>(R.id.text).text = item.content

    }


}
