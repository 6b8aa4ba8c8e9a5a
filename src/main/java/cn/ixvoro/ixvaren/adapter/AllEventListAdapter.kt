package cn.ixvoro.ixvaren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.databinding.FragmentMatchWholeListItemBinding
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.Data

/**
 * The list of all matches on the match board. A row shows the poster, the name and the start
 * time; a finished match (status "300") shows the end label. A tap reports the match id and name.
 */
class AllEventListAdapter(private val context: Context?) : RecyclerView.Adapter<AllEventListAdapter.ViewHolder>() {

    private val items: MutableList<Data> = ArrayList()
    private var onItemClick: ((id: Int, name: String) -> Unit)? = null

    fun setOnItemClickListener(listener: (id: Int, name: String) -> Unit) {
        onItemClick = listener
    }

    fun clearData() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends the matches of one page.
     */
    fun addData(list: List<Data>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context ?: parent.context)
        return ViewHolder(FragmentMatchWholeListItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        CoilEngine.create()?.loadImage(context, item.image, binding.imageView)
        binding.titleView.text = item.name
        binding.timeText.text = item.game_start
        binding.endText.visibility = if (item.game_status == "300") View.VISIBLE else View.GONE
        binding.xianXiaSaiLayout.visibility = View.GONE
        binding.root.setOnClickListener { onItemClick?.invoke(item.id, item.name) }
    }

    class ViewHolder(val binding: FragmentMatchWholeListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
