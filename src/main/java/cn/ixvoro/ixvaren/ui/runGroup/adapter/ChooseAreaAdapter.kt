/*
 * Binds a list of prefecture entries to rows, showing each entry's name and deciding for each row
 * whether the drill-down arrow appears.
 */
package cn.ixvoro.ixvaren.ui.runGroup.adapter

import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.PrefectureBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChooseAreaAdapter:BaseQuickAdapter<PrefectureBean,BaseViewHolder>(R.layout.prefecture_list_item) {

    /**
     * The arrow shows when type is "city" or the code is none of 110000, 310000, 120000 and
     * 500000; a non-city item with code 310000 gets GONE, and the same code with type "city" stays
     * VISIBLE.
     */
    override fun convert(holder: BaseViewHolder, item: PrefectureBean) {
          holder.itemView.findViewById<TextView>(R.id.name_view).text = item.name
           // Municipalities have no sub-level, so their arrow is hidden unless the item is already a city
           holder.itemView.findViewById<View>(R.id.arrow_view).visibility =
               if (item.type == "city" || (item.code != 110000 && item.code != 310000 && item.code != 120000 && item.code != 500000)) View.VISIBLE else View.GONE
    }
}
