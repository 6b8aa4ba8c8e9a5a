/*
 * Binds each NewInfoEntity.NewItem to one item_new_info row: a cover image with rounded corners
 * (radius dp_10) via CoilEngine, the title, an optional message and created_at as plain text.
 */
package cn.ixvoro.ixvaren.ui.main.match.adapter

import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.NewInfoEntity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getDimensionPixelSize

class NewInfoAdapter : BaseQuickAdapter<NewInfoEntity.NewItem, BaseViewHolder>(R.layout.item_new_info){
    override fun convert(holder: BaseViewHolder, item: NewInfoEntity.NewItem) {
        CoilEngine.create()
            ?.loadCenterCropRounded(context, item.image, holder.getView(R.id.imgMatch), getDimensionPixelSize(R.dimen.dp_10))
        holder.getView<TextView>(R.id.txtMatchName).text=item.title
        // The message appears only when content is non-null and non-empty. GONE removes its space,
        // so the time moves up.
        if (item.content?.isNotEmpty() == true){
            holder.getView<TextView>(R.id.txtMessage).text = item.content
            holder.getView<View>(R.id.txtMessage).visibility=View.VISIBLE
        }else{
            holder.getView<View>(R.id.txtMessage).visibility=View.GONE
        }
        holder.getView<TextView>(R.id.txtTime).text=item.created_at
    }
}
