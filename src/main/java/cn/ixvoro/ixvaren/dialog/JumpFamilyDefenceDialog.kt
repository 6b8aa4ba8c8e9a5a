/*
 * Builds a centered confirmation dialog whose message is HTML-formatted text. setMessage renders
 * the message, and setListener stores the confirm callback. onClick closes the dialog on
 * ivCallback, or on ivDefine passes it to the callback without dismissing it.
 */
package cn.ixvoro.ixvaren.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.text.HtmlCompat

import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class JumpFamilyDefenceDialog(context: Context) :
    BaseDialog.Builder<JumpFamilyDefenceDialog>(context){

    private var messageListener: OnMessageListener? = null

    init {
        setContentView(R.layout.dialog_jump_family_defence)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.CENTER)
        setOnClickListener( *intArrayOf(R.id.ivCallback,R.id.ivDefine))
    }
    fun setMessage( message: String) :JumpFamilyDefenceDialog {
        val view = findViewById<TextView>(R.id.tvMessage)
        // Legacy mode turns tags such as <b> or <br> into styled text, so plain text shows
        // unchanged, but characters like '<' and '&' are read as markup.
        view.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        return this
    }
    fun setListener(messageListener: OnMessageListener) :JumpFamilyDefenceDialog {
        this.messageListener = messageListener
        return this
    }
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.ivCallback -> dismiss()
            R.id.ivDefine ->{
                messageListener?.onMessage(this)
            }
        }
    }

    interface OnMessageListener {
         fun onMessage(dialog: JumpFamilyDefenceDialog)
    }
}
