/*
 * Callbacks for moving, selecting, releasing and dismissing RecyclerView rows by touch; every view
 * holder parameter is nullable.
 */
package cn.ixvoro.ixvaren.listener

import androidx.recyclerview.widget.RecyclerView

interface ItemTouchHelperInterface {
    //移动
    fun onItemMove(source: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?)
    //拖曳/释放
    fun onItemClear(source: RecyclerView.ViewHolder?)
    //选中拖曳
    fun onItemSelect(source: RecyclerView.ViewHolder?)
    //删除
    fun onItemDissmiss(source: RecyclerView.ViewHolder?)
}
