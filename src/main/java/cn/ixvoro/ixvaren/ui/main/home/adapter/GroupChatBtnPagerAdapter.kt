/*
 * Renders a list in which each item is a page holding its own list of group-chat entries, shown as
 * a horizontal row inside a nested RecyclerView. Taps on any entry in a row are passed, with the
 * tapped entity, to the listener given to the constructor.
 */
package cn.ixvoro.ixvaren.ui.main.home.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.GroupChatListEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupChatBtnPagerAdapter(val onGroupChatBtnClickListener: OnGroupChatBtnClickListener): BaseQuickAdapter<MutableList<GroupChatListEntity>, BaseViewHolder>(
    R.layout.item_group_chat_btn_page) {

    override fun convert(holder: BaseViewHolder, item: MutableList<GroupChatListEntity>) {
        // Each bind installs a new layout manager and a new inner adapter, so a recycled page
        // never keeps the entries of the page it showed before.
        holder.getView<RecyclerView>(R.id.recyclerMineBtn).let {
            LinearLayoutManager(holder.itemView.context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }.also { layoutManager->
                it.layoutManager = layoutManager
                it.itemAnimator = null
            }
            GroupChatBtnAdapter().apply {
                setList(item)
                // The position indexes this page's own list, which is captured from item.
                setOnItemClickListener { adapter, view, position ->
                    onGroupChatBtnClickListener.onItemClick(item[position])
                }

            }.also { adapter -> it.adapter = adapter }
        }
    }

    interface OnGroupChatBtnClickListener {
        fun onItemClick(groupChatListEntity: GroupChatListEntity)
    }
}
