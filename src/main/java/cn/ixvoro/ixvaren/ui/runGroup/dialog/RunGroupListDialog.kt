/*
 * Bottom-sliding dialog that shows a list of groups and reports the user's choice through
 * callbacks instead of acting on it. setData must run before the list is used: it creates the
 * adapter and binds recyclerView, which is lateinit and throws if it is read earlier. Item taps go
 * to OnSelectListener, and the close icon goes to OnDismissListener. The dialog dismisses itself
 * in neither case, so the listeners decide whether to close it.
 */
package cn.ixvoro.ixvaren.ui.runGroup.dialog

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.GroupItemEntity
import cn.ixvoro.ixvaren.ui.runGroup.adapter.RunGroupListAdapter
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class RunGroupListDialog(context: Context) : BaseDialog.Builder<RunGroupListDialog>(context) {
    private lateinit var recyclerView: RecyclerView
    private var groupListAdapter: RunGroupListAdapter? = null
    private var selectListener: OnSelectListener? = null
    private var dismissListener: OnDismissListener? = null
    private var ivClose: ImageView? = null

    init {
        setContentView(R.layout.dialog_run_group_list)

        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        // Only forwards to dismissListener. If setListener was never called, tapping close does
        // nothing.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismissListener?.onDismiss(this)
        }
    }

    /**
     * Each call builds a fresh adapter and layout manager, replacing any earlier ones. The list is
     * shown as given, and the builder is returned for chaining.
     */
    fun setData(list: List<GroupItemEntity>, context: Context): RunGroupListDialog {
        ivClose = findViewById(R.id.ivClose)
        recyclerView = findViewById(R.id.recycler);
        groupListAdapter = RunGroupListAdapter(context)
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = groupListAdapter
        groupListAdapter?.setList(list)
        // The item is looked up by the clicked position in the adapter's current data and passed
        // on without closing the dialog.
        groupListAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = groupListAdapter?.getItem(position)
            selectListener?.onSubmitClicked(this, item!!)
        }
        return this
    }

    /**
     * Both callbacks are replaced together; the builder is returned so the call can be chained
     * after setData.
     */
    fun setListener(
        selectListener: OnSelectListener,
        dismissListener: OnDismissListener
    ): RunGroupListDialog {
        this.selectListener = selectListener
        this.dismissListener = dismissListener
        return this
    }

    interface OnSelectListener {
        fun onSubmitClicked(dialog: RunGroupListDialog, data: GroupItemEntity)
    }

    interface OnDismissListener {
        fun onDismiss(dialog: RunGroupListDialog)
    }
}
