/*
 * A generic RecyclerView adapter base keeps its rows in one list: getItemCount and getItem read
 * it, and setData swaps or clears it, then redraws all rows.
 */
package com.hjq.demo.app

import android.content.Context
import androidx.annotation.IntRange
import androidx.annotation.LayoutRes
import com.dortaza.androidbasic.adapter.BaseAdapter

/**
 * RecyclerView 适配器基类
 */
abstract class AppAdapter<T> constructor(context: Context) : BaseAdapter<AppAdapter<T>.AppViewHolder>(
    context) {
    /** 数据集合  */
    protected var items: MutableList<T> = ArrayList()
    var pageIndex = 1

    fun getItem(@IntRange(from = 0) position: Int): T {
        return items[position]
    }

    override fun getItemCount(): Int {
        return dataSize
    }

    val dataSize: Int
        get() = items.size

    /**
     * Non-null data becomes the backing list itself, not a copy, so later edits to the caller's
     * list show here; null empties the current list in place.
     */
    fun setData(data: MutableList<T>?) {
        if (data == null) {
            items.clear()
        } else {
            items = data
        }
        notifyDataSetChanged()
    }

    abstract inner class AppViewHolder(@LayoutRes id: Int) :
        BaseViewHolder(id)

    inner class SimpleViewHolder protected constructor() :
        AppViewHolder(0) {
        override fun onBindView(position: Int) {}
    }
}
