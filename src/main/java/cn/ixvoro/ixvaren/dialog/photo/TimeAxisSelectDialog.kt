/*
 * Shows a two-column grid of time spans for one game, optionally narrowed by album and type, and
 * reports the value of the cell the user taps. Each time the dialog is shown it resets its tap
 * guard and loads the spans again from the photo API. The response is flattened into section
 * headers followed by their items and handed to the adapter. A tap marks the cell as selected,
 * blocks further taps, and after a short delay passes the cell's value to the callback and closes
 * the dialog.
 */
package cn.ixvoro.ixvaren.dialog.photo

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.photo.TimeAxisSelectAdapter
import cn.ixvoro.ixvaren.model.photo.TimeSpanSectionEntity
import cn.ixvoro.ixvaren.rpc.dto.TimeAxisListBean
import cn.ixvoro.ixvaren.rpc.request.PhotoApi
import com.blankj.utilcode.util.ThreadUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.net.AppResponse
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

class TimeAxisSelectDialog(
    context: Context,
    title: CharSequence?,
    private val gameId: Int,
    private val album_id: Int?,
    private val type_id: Int?,
    callback: (String?) -> Unit
) : BaseDialog.Builder<TimeAxisSelectDialog?>(context) {
    /**
     * Backing list for the adapter. It is rebuilt on every successful load and cleared on dismiss.
     */
    private val list: MutableList<TimeSpanSectionEntity> = ArrayList()
    private val selectAdapter: TimeAxisSelectAdapter
    /**
     * Set by the first tap and reset only in the show listener, so only one tap per showing
     * reaches the callback.
     */
    private var selectionPending = false

    init {
        setBackgroundDimEnabled(false)
        setContentView(R.layout.dialog_time_axis_select)
        val titleBar = findViewById<TitleBar>(R.id.titleBarTimeAxis)
        titleBar.title = title
        titleBar.setOnTitleBarListener(object :OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar?) {
                dismiss()
            }
        })
        selectAdapter = TimeAxisSelectAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewTimeAxis)
        // With no animator, the calls to notifyItemChanged below redraw the old and new cells at
        // once, without the default change animation.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = GridLayoutManager(myContext, 2)
        recyclerView.adapter = selectAdapter
        selectAdapter.setOnItemClickListener { _, _, position ->
            if (selectionPending) return@setOnItemClickListener
            // At most one entity is selected, because each tap clears the previous one before
            // marking the new one.
            val preEntity = selectAdapter.data.firstOrNull { it.isSelected }
            preEntity?.let {
                it.isSelected = false
                selectAdapter.notifyItemChanged(selectAdapter.getItemPosition(it))
            }
            val tEntity = selectAdapter.getItem(position)
            tEntity.isSelected = true
            selectAdapter.notifyItemChanged(position)
            // For example, a tap at 0 ms blocks a second tap at 100 ms. The callback runs at 200
            // ms, which leaves time for the highlighted cell to be drawn before the dialog closes.
            selectionPending = true
            ThreadUtils.runOnUiThreadDelayed({
                callback.invoke(tEntity.value)
                dismiss()
            },200)
        }
        addOnShowListener(object : BaseDialog.OnShowListener {
            override fun onShow(dialog: BaseDialog) {
                // Clearing the guard here lets a builder that is shown again accept taps again.
                selectionPending = false
                getTime()
            }
        })
        addOnDismissListener(object : BaseDialog.OnDismissListener {
            override fun onDismiss(dialog: BaseDialog?) {
                list.clear()
            }
        })
    }

    private fun getTime() {
        // The request is tied to the dialog's lifecycle, so it follows the dialog rather than the
        // activity.
        EasyHttp.get(dialog as LifecycleOwner).api(PhotoApi.getTime(gameId, album_id, type_id))
            .request(object : OnHttpListener<AppResponse<List<TimeAxisListBean>?>> {
                override fun onHttpSuccess(result: AppResponse<List<TimeAxisListBean>?>?) {
                    // Clearing first keeps repeated loads from appending duplicate rows.
                    list.clear()
                    // For example, group A with two items and group B with one item give five
                    // rows: header A, A1, A2, header B, B1. Headers carry no value, and null names
                    // become empty text.
                    result?.data?.forEach { timeSpanListBean ->
                        list.add(TimeSpanSectionEntity(true, timeSpanListBean.name ?: ""))
                        timeSpanListBean.data?.forEach {
                            list.add(TimeSpanSectionEntity(false, it.name ?: "", it.value))
                        }
                    }
                    selectAdapter.setList(list)
                }

                // Failures are ignored: the user sees no message and the adapter is not updated.
                override fun onHttpFail(e: Exception?) {}
            })
    }
}
