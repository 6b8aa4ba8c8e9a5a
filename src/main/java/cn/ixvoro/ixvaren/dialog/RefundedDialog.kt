/*
 * Builds a centered dialog from the paid-failed layout in which the message text is itself the
 * action. Tapping contentText passes the dialog to the listener, while tvClose closes it.
 */
package cn.ixvoro.ixvaren.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class RefundedDialog(context: Context) :
    BaseDialog.Builder<RefundedDialog>(context){

    private var messageListener: OnMessageListener? = null

    init {
        setContentView(R.layout.dialog_paid_failed)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.CENTER)
        // contentText is both a clickable id and the text that setData fills.
        setOnClickListener( *intArrayOf(R.id.contentText,R.id.tvClose))
    }
    fun setData( msg: String?):RefundedDialog{
        findViewById<TextView>(R.id.contentText)?.text= msg
        return this
    }
    fun setListener(messageListener: OnMessageListener) :RefundedDialog {
        this.messageListener = messageListener
        return this
    }
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tvClose -> dismiss()
            // Without a listener, tapping the message does nothing and the dialog stays open.
            R.id.contentText ->{
                messageListener?.onMessage(this)
            }
        }
    }

    interface OnMessageListener {
        fun onMessage(dialog: RefundedDialog)
    }
}
