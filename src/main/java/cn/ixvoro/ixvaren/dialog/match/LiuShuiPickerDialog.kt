/*
 * Shows a bottom-anchored wheel picker built from a list of id-and-name entities and reports the
 * selected index to the caller. setData fills the wheel with each entity's name and records the
 * wheel's current position in selectedPosition. The confirm and cancel buttons registered in init
 * then pass that index, or a dismissal, to the listeners from setListener. Both buttons clear the
 * name list and reset selectedPosition to 0.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.view.Gravity
import android.view.View

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.IdAndNameEntity
import cn.ixvoro.ixvaren.utils.LogUtils

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView

class LiuShuiPickerDialog(context: Context) : BaseDialog.Builder<LiuShuiPickerDialog>(context) {

    /**
     * This is an index into dataString, and so into the entity list given to setData, since names
     * are added in the same order. It stays 0 until the wheel reports a selection.
     */
    private var selectedPosition = 0
    private lateinit var wheelView: WheelView
    private var selectListener: OnSelectListener? = null
    private val dataString: MutableList<String> = ArrayList()
    private var dismissListener: OnDismissListener? = null
    fun setData(data: MutableList<IdAndNameEntity>?): LiuShuiPickerDialog {
        wheelView = findViewById(R.id.wheel_view)
        // A null list adds nothing. A null name becomes an empty wheel entry, so wheel positions
        // still line up with the entities.
        data?.forEach {
            dataString.add(it.name ?: "")
        }
        wheelView.setData(dataString)
        wheelView.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
            }

            override fun onWheelSelected(view: WheelView?, position: Int) {
                selectedPosition = position
                LogUtils.i("$selectedPosition-------------++$position")
            }

            override fun onWheelScrolled(view: WheelView?, offset: Int) {
            }

            override fun onWheelLoopFinished(view: WheelView?) {
            }
        })
        return this
    }


    interface OnSelectListener {
        fun onSubmitClicked(dialog: LiuShuiPickerDialog?, selectedPosition: Int)
    }

    interface OnDismissListener {
        fun onDismiss(dialog: LiuShuiPickerDialog?)
    }

    fun setListener(selectListener: OnSelectListener, dismissListener: OnDismissListener): LiuShuiPickerDialog {
        this.selectListener = selectListener
        this.dismissListener = dismissListener
        return this
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The index is read before it is reset, so the listener gets the last wheel selection:
            // 2 after scrolling to the third name, or 0 if the wheel was never moved.
            R.id.jinRuBt -> {
                dataString.clear()
                selectListener?.onSubmitClicked(this@LiuShuiPickerDialog, selectedPosition)
                selectedPosition = 0
            }
            R.id.quXiaoBt -> {
                dataString.clear()
                selectedPosition = 0
                dismissListener?.onDismiss(this)
            }
        }
    }

    init {
        setContentView(R.layout.dialog_liushui_picker_layout)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        setOnClickListener(R.id.quXiaoBt, R.id.jinRuBt)
    }
}
