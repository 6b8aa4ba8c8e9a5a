/*
 * Bottom, non-cancelable dialog that lets the user pick run group custom settings from a
 * three-column grid and hands the picks back through OnAddInfoListener. The settings are requested
 * from a RunGroupViewModel that the dialog creates for itself. When its LiveData emits, entries
 * whose id matches one of selectDates are pre-marked. Taps toggle items. The add button builds the
 * result list and dismisses the dialog. Dismissing removes the LiveData observers.
 */
package cn.ixvoro.ixvaren.ui.runGroup.dialog

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.RunGroupCustomSetInfo
import cn.ixvoro.ixvaren.ui.runGroup.adapter.RunGroupCustomSetSelectAdapter
import cn.ixvoro.ixvaren.ui.runGroup.viewmodel.RunGroupViewModel
import com.dortaza.androidbasic.dialog.BaseDialog
import com.hjq.shape.view.ShapeTextView
import com.lormetix.lutils.res.getDimensionPixelSize

class RunGroupCustomSettingDialog(
    activity: FragmentActivity,
    private val selectDates: List<RunGroupCustomSetInfo>? = null
) : BaseDialog.Builder<RunGroupCustomSettingDialog>(activity) {
    private var viewModel: RunGroupViewModel
    private var mOnAddInfoListener: OnAddInfoListener? = null
    private var newSelectData : MutableList<RunGroupCustomSetInfo> = mutableListOf()
    init {
        setCancelable(false)
        setGravity(Gravity.BOTTOM)
        setContentView(R.layout.dialog_run_group_custom_setting)
        viewModel = RunGroupViewModel()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = RunGroupCustomSetSelectAdapter()
        recyclerView.layoutManager = GridLayoutManager(activity, 3)
        recyclerView.addItemDecoration(RunGroupItemDecoration())
        recyclerView.adapter = adapter
        // The request is issued before the observer is attached; the list reaches the grid only
        // through the observer below.
        viewModel.runGroupCustomSet(activity, null, "2")
        // The observer is bound to the activity's lifecycle, not the dialog's, so it stays
        // registered after the dialog closes unless the dismiss listener removes it.
        viewModel.runGroupCustomSet.observe(activity, Observer {
            // Matching is by id only, and it sets selected on the emitted objects themselves, so
            // the adapter receives items that are already marked.
            selectDates?.forEach { data ->
               it.forEach { it1 ->
                   if (data.id == it1.id) {
                       it1.selected = true
                   }
               }
            }
            adapter.setList(it)
        })
        // Toggles the flag on the adapter's own item and redraws only that cell. Nothing else
        // reads the selection until the add button is tapped.
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            adapter.getItem(position).let {
                it.selected = !it.selected
            }
            adapter.notifyItemChanged(position)
        }
        val tvAdd = findViewById<ShapeTextView>(R.id.tvAddInfo)
        tvAdd.setOnClickListener {
            // Disabled preselected entries go first, even if they are not in the grid. Selected
            // grid items follow, skipping any id already present. Example: selectDates = [A
            // disabled, B] and grid selections {A, C} give [A, C]. B is dropped because it is
            // neither disabled nor selected.
            var list = mutableListOf<RunGroupCustomSetInfo>()

            // 获取外部传递的
            selectDates?.forEach {
                if (it.disabled) {
                    list.add(it)
                }
            }
            adapter.data.forEach {
                if (it.selected && list.none { d -> d.id == it.id }) {
                    list.add(it)
                }
            }
            // With no listener set, the selection is discarded but the dialog still dismisses.
            mOnAddInfoListener?.onAddInfo(list)
            dismiss()
        }
        // Back or an outside tap (the caller makes it cancelable) dismisses it too.
        addOnDismissListener(object : BaseDialog.OnDismissListener {
            override fun onDismiss(dialog: BaseDialog?) {
                // The view model belongs to this dialog alone, so removing every activity-owned
                // observer on it detaches only the observer added above.
                viewModel.runGroupCustomSet.removeObservers(activity)
            }
        })
    }

    /**
     * Adds 5dp on every side of each cell, so neighbouring cells end up 10dp apart and outer cells
     * sit 5dp from the grid edge.
     */
    inner class RunGroupItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val spacing = getDimensionPixelSize(R.dimen.dp_5)
            outRect.left = spacing
            outRect.right = spacing
            outRect.top = spacing
            outRect.bottom = spacing
        }
    }

    /**
     * Must be called before the add button is tapped; only the most recent listener is kept.
     */
    fun setListener(onAddInfoListener: OnAddInfoListener) {
        mOnAddInfoListener = onAddInfoListener
    }

    interface OnAddInfoListener {
        fun onAddInfo(data: MutableList<RunGroupCustomSetInfo>)
    }
}
