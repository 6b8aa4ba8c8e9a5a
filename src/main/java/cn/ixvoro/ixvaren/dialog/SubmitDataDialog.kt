/*
 * Builds a centered dialog that routes its two icons to two separate callbacks and never closes
 * itself on a tap. The callback icon fires the submit listener and the define icon fires the
 * dismiss listener, so the caller decides when to dismiss. Both listeners are registered together
 * through setListener, which returns the builder.
 */
package cn.ixvoro.ixvaren.dialog

import android.content.Context
import android.view.Gravity
import android.view.View

import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

/**
 *    desc   : 提交资料
 */

class SubmitDataDialog(context: Context) : BaseDialog.Builder<SubmitDataDialog>(context) {
    private var selectListener: OnSelectListener? = null
    private var dismissListener: OnDismissListener? = null

    interface OnSelectListener {

        fun onSubmitClicked(dialog: SubmitDataDialog)

    }
    interface OnDismissListener {

        fun onDismiss(dialog: SubmitDataDialog)

    }

    init {
        setContentView(R.layout.dialog_submit_data)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.CENTER)
        setOnClickListener(R.id.ivCallback, R.id.ivDefine)
    }
    /**
     * Both listeners must be given at once; a later call replaces both.
     */
    fun setListener(selectListener: OnSelectListener,param: OnDismissListener): SubmitDataDialog {
        this.selectListener = selectListener
        this.dismissListener = param
        return this
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.ivCallback -> {
                // The callback icon maps to submit, not to closing the dialog.
                selectListener?.onSubmitClicked(this)
            }
            R.id.ivDefine -> {
                dismissListener?.onDismiss(this)
            }

        }
    }
}
