/*
 * Builds each row in code as a full-width 13sp TextView, so the layout id 0 handed to the base
 * adapter is never used to inflate anything here.
 */
package cn.brimetec.chat.kit

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import cn.brimetec.chat.kit.entity.ValueAndname
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Rows of the profile dialog, one "name：value" line each.
 */
class PersonalInfoAdapter : BaseQuickAdapter<ValueAndname, BaseViewHolder>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val textView = TextView(parent.context)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        return createBaseViewHolder(textView)
    }

    /**
     * A missing name or value shows as empty: name "Age" with no value gives "Age：".
     */
    override fun convert(holder: BaseViewHolder, item: ValueAndname) {
        (holder.itemView as TextView).text = "${item.name ?: ""}：${item.value ?: ""}"
    }
}
