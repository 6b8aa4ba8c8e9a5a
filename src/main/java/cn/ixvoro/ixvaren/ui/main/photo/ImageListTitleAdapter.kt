/*
 * Lists tab titles and marks at most one as selected. setCenterIndex stores the index and a cancel
 * flag, then rebinds every row. After the base binding, each row's text selected state and
 * underline visibility are set from those two values. An index of -1, or cancel set to true,
 * clears them all.
 */
package cn.ixvoro.ixvaren.ui.main.photo

import android.view.View
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.ImageTabListEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ImageListTitleAdapter : BaseQuickAdapter<ImageTabListEntity, BaseViewHolder>(R.layout.image_list_title_item) {
    private var selectIndex = -1
    private var selectCancel = false
    init {
        addChildClickViewIds(R.id.text)
    }
    fun setCenterIndex(index: Int, cancel: Boolean) {
        selectIndex = index
        selectCancel = cancel
        this.notifyDataSetChanged()
    }
    override fun convert(holder: BaseViewHolder, item: ImageTabListEntity) {
        holder.getView<TextView>(R.id.text).text = item.name
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // If cancel is set or no index is stored, every row is cleared, because rows are reused
        // and could keep an old highlight.
        if (selectCancel || selectIndex == -1) {
            holder.getView<TextView>(R.id.text).isSelected = false
            holder.getView<View>(R.id.ivLine).visibility = View.GONE
            return
        }
        holder.getView<TextView>(R.id.text).isSelected = position == selectIndex
        holder.getView<View>(R.id.ivLine).visibility = if (position == selectIndex) View.VISIBLE else View.GONE
    }
}
