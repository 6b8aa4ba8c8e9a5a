/*
 * Builds a centered two-button dialog whose buttons report to caller-supplied callbacks instead of
 * closing it themselves. setListener stores both callbacks as a pair before the dialog is used.
 * onClick then sends quXiaoBt to the dismiss callback and huanBangBt to the submit callback, each
 * receiving the dialog so it can call dismiss.
 */
package cn.ixvoro.ixvaren.dialog

import android.content.Context
import android.view.Gravity
import android.view.View

import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class CheckIdCardBeforeCollectDialog(context: Context) :
    BaseDialog.Builder<CheckIdCardBeforeCollectDialog>(context){


    private var selectListener: OnSelectListener? = null

    private var dismissListener: OnDismissListener? = null

    init {
        setContentView(R.layout.dialog_check_idcard_before_collect)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.CENTER)
        setOnClickListener(R.id.huanBangBt,R.id.quXiaoBt)

    }

    /**
     * Both listeners are required and replace any earlier pair; the builder is returned for
     * chaining.
     */
    fun setListener(selectListener: OnSelectListener,dismissListener: OnDismissListener
    ) :CheckIdCardBeforeCollectDialog {
        this.selectListener = selectListener
        this.dismissListener = dismissListener
        return this
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.quXiaoBt -> {
                // Only notifies the callback; the dialog stays open unless the callback dismisses
                // it.
                dismissListener?.onDismiss(this)
            }
            R.id.huanBangBt -> {

                selectListener?.onSubmitClicked(this)
                return
            }
        }
    }

    interface OnSelectListener {
        fun onSubmitClicked(dialog: CheckIdCardBeforeCollectDialog)
    }

    interface OnDismissListener {
        fun onDismiss(dialog: CheckIdCardBeforeCollectDialog)
    }
}
