/*
 * Binds message rows with an icon fetched by Coil, a title, the source group name, a time, the
 * content and a red unread dot.
 */
package cn.ixvoro.ixvaren.ui.runGroup.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.RunGroupMessageItem

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeImageView

class RunGroupMessageAdapter : BaseQuickAdapter<RunGroupMessageItem, BaseViewHolder>(R.layout.item_run_group_message) {


    override fun convert(holder: BaseViewHolder, item: RunGroupMessageItem) {
        // Coil queues the request and loads the icon asynchronously into this ImageView, using the
        // image loader that Coil provides for the view's context.
        holder.getView<ImageView>(R.id.ivMessageType).let {
            val data = item.icon
            val imageLoader = Coil.imageLoader(it.context)
            val request = ImageRequest.Builder(it.context)
                .data(data)
                .target(it)
                .build()
            imageLoader.enqueue(request)
        }
        holder.getView<TextView>(R.id.tv_message_type).text = item.title
        holder.getView<TextView>(R.id.tv_group_name).text = item.source_name
        holder.getView<TextView>(R.id.tvTime).text = item.time
        holder.getView<TextView>(R.id.tvContent).text = item.content

        // Only is_read == 0 shows the dot; any other value makes it INVISIBLE, which keeps its
        // space so the row layout does not shift between read and unread.
        if(item.is_read == 0){
            holder.getView<ShapeImageView>(R.id.ivRed).visibility = View.VISIBLE
        }else{
            holder.getView<ShapeImageView>(R.id.ivRed).visibility = View.INVISIBLE
        }

    }
}
