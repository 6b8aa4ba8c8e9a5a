/*
 * Builds a centered confirmation dialog with two buttons. ivCallback closes it, while ivDefine
 * only hands the dialog to the listener stored by setListener, leaving that listener to decide
 * whether to dismiss.
 */
package cn.ixvoro.ixvaren.dialog

import android.content.Context
import android.view.Gravity
import android.view.View

import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class CancalRefundDialog(context: Context) :
    BaseDialog.Builder<CancalRefundDialog>(context){

    private var messageListener: OnMessageListener? = null

    init {
        setContentView(R.layout.dialog_cancal_refund)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.CENTER)
        setOnClickListener( *intArrayOf(R.id.ivCallback,R.id.ivDefine))
    }
    fun setListener(messageListener: OnMessageListener) :CancalRefundDialog {
        this.messageListener = messageListener
        return this
    }
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.ivCallback -> dismiss()
            R.id.ivDefine ->{
                // If setListener was never called, tapping ivDefine does nothing and the dialog
                // stays open.
                messageListener?.onMessage(this)
            }
        }
    }

    interface OnMessageListener {
        fun onMessage(dialog: CancalRefundDialog)
    }
}
