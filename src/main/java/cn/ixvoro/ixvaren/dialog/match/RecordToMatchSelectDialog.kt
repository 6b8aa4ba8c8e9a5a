/*
 * Lets the user pick which matches a run record is submitted to, then checks each chosen match's
 * time limit against the run length before reporting the selection. setList fills both the adapter
 * and the selection set, so every supplied match starts out selected; checkbox taps then add or
 * remove entries. On submit, the first match whose limit is exceeded aborts the submit with a
 * toast.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CheckBox

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.match.RecordSelectAdapter
import cn.ixvoro.ixvaren.db.bean.PathRecord
import cn.ixvoro.ixvaren.rpc.dto.ConMatchBean
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.LogUtils

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

import java.util.LinkedHashSet

/**
 * 选择全部比赛
 */
class RecordToMatchSelectDialog(context: Context) :
    BaseDialog.Builder<RecordToMatchSelectDialog>(context), View.OnClickListener {
    private lateinit var adapter: RecordSelectAdapter

    private var listener: OnSelectListener? = null
    /**
     * Insertion-ordered set of chosen matches. Duplicates collapse by ConMatchBean equality, and
     * this order is the order passed to onSubmitClicked.
     */
    private val selectMatches = LinkedHashSet<ConMatchBean>()

    /**
     * Fallback run length, used only when there is no PathRecord or it has no duration.
     */
    private var duration: Long = 0L

    private var pathRecord: PathRecord? = null

    init {
        setContentView(R.layout.dialog_select_record_to_match)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerSelectMatch)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        adapter = RecordSelectAdapter()
        recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.chkboxSelectMatch -> {
                        val conMatchBean = this@RecordToMatchSelectDialog.adapter.getItem(position)
                        val checkBox = view as CheckBox
                        // The child click arrives after the CheckBox has toggled, so isChecked
                        // already holds the new state and the set follows it.
                        if (checkBox.isChecked()) {
                            selectMatches.add(conMatchBean)
                            checkBox.isChecked = true
                        } else {
                            selectMatches.remove(conMatchBean)
                            checkBox.isChecked = false
                        }
                    }
                }
            }

        })

        setOnClickListener(R.id.btnSubmit)
    }

    fun setInfo(pathRecord: PathRecord): RecordToMatchSelectDialog {
       adapter.pathRecord = pathRecord
        this.pathRecord = pathRecord
        return this
    }

    fun setDuration(duration: Long): RecordToMatchSelectDialog {
        this.duration = duration
        return this
    }

    /**
     * Also adds every item to the selection, so submitting without touching a checkbox sends the
     * whole list.
     */
    fun setList(list: ArrayList<ConMatchBean>): RecordToMatchSelectDialog {
        adapter.setList(list)
        selectMatches.addAll(list)
        return this
    }

    fun setListener(listener: OnSelectListener): RecordToMatchSelectDialog {
        this.listener = listener
        return this
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btnSubmit) {
            if (selectMatches.isEmpty()) {
                ToastUtils.showShort("请至少选择一个赛事")
            } else {
                // The elvis uses pathRecord.duration when both pathRecord and its duration are
                // non-null; otherwise it uses the stored duration. The result goes through
                // DateUtils.secondToHour.
                val hour = DateUtils.secondToHour(pathRecord?.duration?:duration)
                // forEach is inline, so the return statements below exit onClick itself: the
                // listener is not called and the dialog stays open.
                selectMatches.forEach {
                    try {
                        // Checks two separate limits. The completion limit applies when
                        // is_condition_completion() and condition_completion_hour are both 1. The
                        // clock-in limit applies when clock_num is positive and clock_require_time
                        // is 1. For example, a limit of 3 with hour 4 shows the timeout toast and
                        // stops, while a limit of 0 skips the check.
                        if (it.is_condition_completion() == 1 && it.condition_completion_hour == 1 &&
                            it.condition_completion_time > 0 && hour > it.condition_completion_time) {
                            ToastUtils.showLong(it.name+"：跑步超时，规定${it.condition_completion_time}小时内完成，当前用了${hour}小时")
                            return
                        } else if (it.clock_num > 0 && it.clock_require_time == 1 && it.is_clock_require_hour()>0 &&
                            hour>it.is_clock_require_hour()){
                            ToastUtils.showLong(it.name+"：跑步超时，规定${it.is_clock_require_hour()}小时内完成，当前用了${hour}小时")
                            return
                        }
                    }catch (e:Exception){
                        // An exception while checking one match is only logged, and that match
                        // counts as passing.
                        LogUtils.e("RecordToMatchSelectDialog错误信息",e)
                    }
                }
                listener?.onSubmitClicked(selectMatches.toList())
                dismiss()
            }
        }
    }

    interface OnSelectListener {
        fun onSubmitClicked(selectMatches: List<ConMatchBean>)
    }
}
