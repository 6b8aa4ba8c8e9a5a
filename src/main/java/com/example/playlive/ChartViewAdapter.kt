package com.example.playlive

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.playlive.bean.ChartBean
import com.example.playlive.databinding.ItemChartNewBinding

/**
 * 直播间聊天列表. The adapter shows the caller's own list, not a copy: after setList, rows added to
 * that list only need the matching notify call (e.g. notifyItemRangeInserted for older history put
 * in front).
 */
class ChartViewAdapter : RecyclerView.Adapter<ChartViewAdapter.ViewHolder>() {

    private var list: MutableList<ChartBean> = mutableListOf()

    fun setList(courseDataArrayList: MutableList<ChartBean>) {
        list = courseDataArrayList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemChartNewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvCharts.text = text(list[position])
    }

    /**
     * The row text by message type: a room notice shows only its content, a chat line is
     * "name：content", a ranking line has no content and shows the place instead, anything else
     * (e.g. a join) is "name content".
     */
    private fun text(item: ChartBean): String {
        val name = item.name ?: ""
        val content = item.nameChart ?: ""
        return when (item.type) {
            "notice" -> content
            "chat" -> "$name：$content"
            "rank" -> "$name 排名第${item.order ?: ""}名"
            else -> "$name $content"
        }
    }

    class ViewHolder(val binding: ItemChartNewBinding) : RecyclerView.ViewHolder(binding.root)
}
