package cn.ixvoro.ixvaren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.WBImage

/**
 * Photo wall of a match. Each cell shows the photo's thumbnail, or its logo or cloud picture when
 * there is no thumbnail; a tap reports the cell's position.
 */
class WBImgListAdapter(private val context: Context?) : RecyclerView.Adapter<WBImgListAdapter.ViewHolder>() {

    /** The photos shown, in order; callers clear it before a refresh. */
    val images: MutableList<WBImage> = ArrayList()

    private var onItemClick: ((position: Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (position: Int) -> Unit) {
        onItemClick = listener
    }

    /**
     * Appends a page of photos.
     */
    fun addData(list: List<WBImage>?) {
        if (list.isNullOrEmpty()) {
            notifyDataSetChanged()
            return
        }
        val start = images.size
        images.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context ?: parent.context)
            .inflate(R.layout.activity_image_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val image = images[position]
        val url = listOf(image.thumb_name, image.logo_name, image.cloud_name).firstOrNull { !it.isNullOrEmpty() }
        CoilEngine.create()?.loadImage(context, url, holder.imageView)
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemClick?.invoke(pos)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imageView)
    }
}
