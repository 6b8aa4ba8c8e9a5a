package cn.ixvoro.ixvaren.ui.main

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.listener.DefaultItemTouchHelpCallback

/**
 * Long-press drag helper whose dragging can be switched on and off. Dragging starts off: the list
 * is remembered on attach and the touch handling is only hooked up while dragging is enabled.
 */
class DefaultItemTouchHelper(callback: DefaultItemTouchHelpCallback) : ItemTouchHelper(callback) {

    private var recyclerView: RecyclerView? = null
    private var dragEnable = false

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        super.attachToRecyclerView(if (dragEnable) recyclerView else null)
    }

    /**
     * false不可拖动
     */
    fun setDragEnable(enable: Boolean) {
        dragEnable = enable
        super.attachToRecyclerView(if (enable) recyclerView else null)
    }
}
