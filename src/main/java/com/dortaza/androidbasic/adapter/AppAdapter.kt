package com.dortaza.androidbasic.adapter

import android.content.Context
import android.view.View
import androidx.annotation.IntRange
import androidx.annotation.LayoutRes

/**
 * RecyclerView 适配器: a [BaseAdapter] over a list of items of type T.
 */
abstract class AppAdapter<T>(context: Context) : BaseAdapter<AppAdapter<T>.AppViewHolder>(context) {

    /** 列表数据 */
    private var dataSet: MutableList<T> = ArrayList()

    /**
     * The items shown. Setting a list shows a copy of it; null shows nothing.
     */
    var data: List<T>?
        get() = dataSet
        @JvmName("assignData")
        set(value) {
            dataSet = if (value == null) ArrayList() else ArrayList(value)
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = dataSet.size

    fun getItem(@IntRange(from = 0) position: Int): T = dataSet[position]

    /**
     * Java-style name for assigning [data].
     */
    fun setData(list: MutableList<T>?) {
        data = list
    }

    fun addItem(item: T) {
        dataSet.add(item)
        notifyItemInserted(dataSet.size - 1)
    }

    fun clearData() {
        data = null
    }

    abstract inner class AppViewHolder : BaseAdapter<AppAdapter<T>.AppViewHolder>.ViewHolder {
        constructor(@LayoutRes id: Int) : super(id)
        constructor(itemView: View) : super(itemView)
    }
}
