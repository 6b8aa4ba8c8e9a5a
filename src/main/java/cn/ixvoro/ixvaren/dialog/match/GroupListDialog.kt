/*
 * Shows a bottom-anchored dialog that lists group chats in a vertical RecyclerView and reports the
 * chosen entry to the caller. The init block inflates the layout and wires the close icon, so
 * setData can find its views only after construction. setData then builds the adapter, and both a
 * row tap and a tap on the row's join view go to the select listener. The dialog never closes
 * itself; closing is left to the listeners registered through setListener.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.view.Gravity
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.GroupChatEntity
import cn.ixvoro.ixvaren.ui.main.home.adapter.GroupListAdapter

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class GroupListDialog(context: Context) : BaseDialog.Builder<GroupListDialog>(context) {
    private var selectListener: OnSelectListener? = null
    private var dismissListener: OnDismissListener? = null
    // 包含所有的视图
    private var ivClose: ImageView? = null
    private lateinit var recyclerView: RecyclerView
    private var groupListAdapter: GroupListAdapter? = null

    // 确定按钮监听器
    interface OnSelectListener {
        fun onSubmitClicked(dialog: GroupListDialog?, data: GroupChatEntity)
    }

    // 取消按钮监听器
    interface OnDismissListener {
        fun onDismiss(dialog: GroupListDialog?)
    }

    fun setData(list: MutableList<GroupChatEntity>, context: Context): GroupListDialog {

        ivClose = findViewById(R.id.ivClose)
        recyclerView = findViewById(R.id.recycler)
        // A new adapter is made on every call, so calling setData again replaces the shown list
        // rather than appending to it.
        groupListAdapter = GroupListAdapter(context)
        recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = groupListAdapter
        }
        groupListAdapter?.run {
            setList(list)
            // A tap anywhere on a row and a tap on the tvIntoGroup child both deliver the same
            // entity from getItem(position). Nothing happens if no select listener has been set.
            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
                selectListener?.run {
                    onSubmitClicked(this@GroupListDialog, item)
                }

            }
            setOnItemChildClickListener { adapter, view, position ->
                val item = getItem(position)
                when (view.id) {
                    R.id.tvIntoGroup -> {
                        selectListener?.run {
                            onSubmitClicked(this@GroupListDialog, item)
                        }
                    }
                }
            }
        }
        return this
    }

    /**
     * @param selectListener         选择监听
     * @param dismissListener       关闭监听
     */
    fun setListener(
        selectListener: OnSelectListener,
        dismissListener: OnDismissListener
    ): GroupListDialog {
        this.selectListener = selectListener
        this.dismissListener = dismissListener
        return this
    }

    init {
        setContentView(R.layout.dialog_group_list)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        // The lambda reads dismissListener when the icon is tapped, not when init runs, so a
        // listener set later through setListener still receives the close.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismissListener?.onDismiss(this)
        }
    }
}
