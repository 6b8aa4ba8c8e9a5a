/*
 * Builds a centered confirmation dialog for removing members from the remove-members layout.
 * getName writes the shown name, the back icon dismisses, and the confirm icon passes the dialog
 * to the listener without closing it. setListener returns the builder for chaining, but getName
 * returns nothing, so it must be called as its own statement.
 */
package cn.ixvoro.ixvaren.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class RemoveMembersDialog(context: Context) : BaseDialog.Builder<RemoveMembersDialog>(context) {
    private var messageListener: OnMessageListener? = null

    init {
        setContentView(R.layout.dialog_remove_members)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.CENTER)
        setOnClickListener( R.id.ivCallback, R.id.ivDefine)

    }
    fun setListener(messageListener: OnMessageListener):RemoveMembersDialog {
        this.messageListener = messageListener
        return this
    }

    interface OnMessageListener {

        fun onMessage(dialog: RemoveMembersDialog)

    }
    /**
     * Despite the name, this writes content into the name view and returns Unit, so it cannot sit
     * in a builder chain.
     */
    fun getName(content: String?){
        findViewById<TextView>(R.id.contentName).setText(content)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.ivCallback -> {
                dismiss()
            }

            R.id.ivDefine -> {
                // The listener owns dismissal here; without one, confirm is ignored.
                messageListener?.onMessage(this)
            }
        }
    }
}
