/*
 * Builds a centered dialog from the paid-success layout with a bottom animation and puts caller
 * text into its price view. The close button dismisses it, while the confirm button only hands the
 * dialog to the listener, which must dismiss it itself. Both setters return the builder, so they
 * can be chained before showing.
 */
package cn.ixvoro.ixvaren.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class RefundingDialog(context: Context) : BaseDialog.Builder<RefundingDialog>(context) {
    private var messageListener: OnMessageListener? = null

    init {
        setContentView(R.layout.dialog_paid_success)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.CENTER)
        setOnClickListener(R.id.contentText, R.id.tvClose, R.id.tvConfirm)

    }
    /**
     * A null msg leaves the price view empty.
     */
    fun setData(msg:String?):RefundingDialog{
        findViewById<TextView>(R.id.tvPaidPrice).text = msg
        return this
    }
    fun setListener(messageListener: OnMessageListener):RefundingDialog {
        this.messageListener = messageListener
        return this
    }

    interface OnMessageListener {

        fun onMessage(dialog: RefundingDialog)

    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tvClose -> {
                dismiss()
            }

            R.id.tvConfirm -> {
                // With no listener set, tapping confirm does nothing and the dialog stays open.
                messageListener?.onMessage(this)
            }
        }
    }
}
