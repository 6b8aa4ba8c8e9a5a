/*
 * Shows a bottom-anchored picker that lists run records and lets the user choose one before
 * confirming. The header shows the first record's start_time, so the list must be non-empty,
 * because first() throws otherwise. Selection lives in each record's isSelected flag: the
 * item-click handler keeps it to one record, and the confirm button reads it to pick the record
 * passed to mListener.
 */
package cn.ixvoro.ixvaren.dialog.matchrun

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.match.MultiRecordSelectAdapter
import cn.ixvoro.ixvaren.rpc.dto.WatchRunRecordEntity

import com.dortaza.androidbasic.dialog.BaseDialog

class MultiRecordSelectDialog(context: Context,private val list: List<WatchRunRecordEntity>,private val mListener:(WatchRunRecordEntity)->Unit) :
    BaseDialog.Builder<MultiRecordSelectDialog>(context) {

    init {
        setContentView(R.layout.dialog_multi_record_select)
        // Back and outside taps do not close it, and this class only reports the chosen record
        // without dismissing itself.
        setCancelable(false)
        setGravity(Gravity.BOTTOM)
        findViewById<TextView>(R.id.txtRunDate).text = list.first().start_time
        findViewById<RecyclerView>(R.id.recyclerMultiRecord).apply {
            layoutManager = LinearLayoutManager(context)
            // With no animator, the notifyItemChanged calls redraw rows in place.
            itemAnimator = null
            val multiRecordSelect = MultiRecordSelectAdapter()
            multiRecordSelect.setList(list)
            adapter = multiRecordSelect
            // Single selection: clear any previous choice before marking the tapped record
            multiRecordSelect.setOnItemClickListener{
                    _, _, index ->
                val item = multiRecordSelect.getItem(index)
                // Tapping the row that is already selected does nothing; otherwise every selected
                // record is cleared and its row refreshed before the tapped one is marked. For
                // example, with record 1 selected, tapping 3 clears 1 and then sets 3.
                if (!item.isSelected){
                    list.forEachIndexed{i,value->
                        if (value.isSelected){
                            value.isSelected = false
                            multiRecordSelect.notifyItemChanged(i)
                        }
                    }
                    item.isSelected = true
                    multiRecordSelect.notifyItemChanged(index)
                }

            }
        }
        setOnClickListener(R.id.btnConfirmSelect)
    }


    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when(v.id){
            R.id.btnConfirmSelect -> {
                // With nothing selected the click has no effect and mListener is not called.
                val runRecord = list.firstOrNull { it.isSelected }
                runRecord?.let{
                    mListener.invoke(it)
                }
            }
        }
    }

}
