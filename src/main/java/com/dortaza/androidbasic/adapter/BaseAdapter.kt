package com.dortaza.androidbasic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.dortaza.androidbasic.action.ResourcesAction

/**
 * RecyclerView 适配器技术基类: view holders bind themselves in [BaseAdapter.ViewHolder.onBindView],
 * and a click on an item's view is reported to the [OnItemClickListener].
 */
abstract class BaseAdapter<VH : BaseAdapter<VH>.ViewHolder>(private val context: Context) :
    RecyclerView.Adapter<VH>(), ResourcesAction {

    /** RecyclerView 对象 */
    private var recyclerView: RecyclerView? = null

    /** 条目点击监听器 */
    private var itemClickListener: OnItemClickListener? = null

    override val myContext: Context
        get() = context

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.onBindView(position)
    }

    fun getRecyclerView(): RecyclerView? = recyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * 设置 RecyclerView 条目点击监听
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    /**
     * 条目 ViewHolder: created either from a layout id (inflated into the RecyclerView) or from
     * a ready view.
     */
    abstract inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        constructor(@LayoutRes id: Int) : this(
            LayoutInflater.from(context).inflate(id, recyclerView, false)
        )

        init {
            // 设置条目的点击事件
            itemView.setOnClickListener(this)
        }

        /**
         * 数据绑定回调
         */
        abstract fun onBindView(position: Int)

        /**
         * The holder's position in the adapter, or -1 when it has none.
         */
        fun getViewHolderPosition(): Int = bindingAdapterPosition

        override fun onClick(view: View) {
            val position = getViewHolderPosition()
            if (position < 0 || position >= itemCount) {
                return
            }
            if (view === itemView) {
                itemClickListener?.onItemClick(recyclerView, view, position)
            }
        }

        fun <V : View> findViewById(@IdRes id: Int): V? = itemView.findViewById(id)
    }

    /**
     * RecyclerView 条目点击监听类
     */
    interface OnItemClickListener {
        fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int)
    }
}
