/*
 * Backs a ListView-style widget with search results. Each row shows an avatar, name and number,
 * and a follow checkbox whose taps are passed to the listener given at construction.
 */
package cn.ixvoro.ixvaren.adapter.match.clockin

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.SearchPlayerBean

import com.dortaza.androidbasic.util.ImageUtil

/**
 * 线下打卡搜索球员关注适配器
 */
class SearchPlayerFollowAdapter(private val context: Context, private val listener: (SearchPlayerBean) -> Unit) : BaseAdapter() {
    /**
     * Assigning a new list does not refresh the view by itself; the caller must call
     * notifyDataSetChanged afterwards.
     */
    var data: List<SearchPlayerBean> = ArrayList()
    override fun getCount() = data.size
    override fun getItem(position: Int) = data[position]
    override fun getItemId(position: Int) = data[position].id.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val convertView = convertView ?: View.inflate(context, R.layout.item_clock_in_search_player, null)
        val item = getItem(position)

        ImageUtil.loadSmallAvatar(convertView.findViewById<ImageView>(R.id.imgPlayerAvatar), item.head_img)
        convertView.findViewById<TextView>(R.id.txtPlayerName).text = String.format("%s  %s", item.username ?: "", item.no ?: "")
        // The checked state comes from item.checked == 1. The click listener is set on every bind
        // so that a recycled view reports its current item, and the listener gets the item without
        // this adapter changing checked.
        convertView.findViewById<CheckBox>(R.id.checkBoxFocus).apply {
            isChecked = item.checked == 1
            setOnClickListener {
                listener.invoke(item)
            }
        }
        return convertView
    }
}
