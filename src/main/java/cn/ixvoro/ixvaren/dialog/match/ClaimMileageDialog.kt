/*
 * Bottom dialog that lets the user pick a mileage from a vertical, snapping list of whole numbers
 * between a team's minimum and maximum limits. init builds the RecyclerView and adapter; setList
 * must be called afterwards to fill the list and the min, max and remaining labels. onClick
 * resolves the choice and hands it to the listener as a string.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.match.ClaimMileageAdapter
import cn.ixvoro.ixvaren.rpc.dto.TeamInfoBean
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class ClaimMileageDialog(context: Context) : BaseDialog.Builder<ClaimMileageDialog>(context) {
    private var listener: OnSelectListener? = null
    /**
     * Holds the numbers as strings; setList appends without clearing, so calling it twice repeats
     * the entries.
     */
    private var list: MutableList<String>
    private lateinit var adapter: ClaimMileageAdapter
    /**
     * Stays null until the user taps an item; submit then falls back to the first item.
     */
    private var selectedData: String? = null
    private lateinit var dialogData: TeamInfoBean

    init {
        list = mutableListOf()
        setContentView(R.layout.dialog_claim_mileage)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)


        /**
         * 设置列表数据
         */
        findViewById<RecyclerView>(R.id.recyclerview).run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
            // The snap helper settles scrolling so that one item ends up centred.
            LinearSnapHelper().attachToRecyclerView(this)

            this@ClaimMileageDialog.adapter = ClaimMileageAdapter()
            this.adapter = this@ClaimMileageDialog.adapter

            // Tapping an item highlights it through setCenterIndex and records that item's text as
            // the current choice.
            this@ClaimMileageDialog.adapter.setOnItemClickListener { _, _, position ->
                this@ClaimMileageDialog.adapter.setCenterIndex(position)
                selectedData = this@ClaimMileageDialog.adapter.getItem(position)
            }
        }
        setOnClickListener(R.id.btnSubmit)

    }

    fun setList(data: TeamInfoBean): ClaimMileageDialog {
        dialogData = data
        // Inclusive range: limit_min 5 and limit_max 8 give "5","6","7","8"; if limit_min exceeds
        // limit_max, no items are added and the list stays empty.
        for (i in data.limit_min..data.limit_max) {
            list.add(i.toString())
        }
        findViewById<TextView>(R.id.minText).text = "最低：${dialogData.limit_min}km"
        findViewById<TextView>(R.id.maxText).text = "最大：${dialogData.limit_max}km"
        findViewById<TextView>(R.id.surplusText).text = "剩余里程：：${dialogData.aim_surplus}km"
        adapter.setList(list)
        return this
    }


    fun setListener(listener: OnSelectListener): ClaimMileageDialog {
        this.listener = listener
        return this
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSubmit -> {
                // With no tap recorded, an empty list shows a toast and dismisses; otherwise the
                // first item, which is the minimum, becomes the choice.
                if (selectedData == null) {
                    if (list.size == 0) {
                        ToastUtils.showShort("领取里程为0")
                        dismiss()
                    } else {
                        selectedData = adapter.getItem(0)
                    }
                }

                // With an empty list selectedData is still null here, so the listener is skipped
                // and only dismiss runs.
                selectedData?.let { listener?.onSubmitClicked(it) }

                dismiss()
            }

        }
    }

    interface OnSelectListener {
        fun onSubmitClicked(selectedItem: String)
    }


}
