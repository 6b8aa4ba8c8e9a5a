/*
 * Builds a centered notice dialog whose only registered button, ivCallback, closes it; getName
 * fills the contentName text.
 */
package cn.ixvoro.ixvaren.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class IKnowsDialog(context: Context) :
    BaseDialog.Builder<IKnowsDialog>(context){

    init {
        setContentView(R.layout.dialog_me_knows)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.CENTER)
        setOnClickListener( *intArrayOf(R.id.ivCallback))
    }
    /**
     * Returns Unit rather than the builder, so unlike the other setters it cannot be chained; a
     * null content leaves the view empty.
     */
    fun getName( content: String?) {
        findViewById<TextView>(R.id.contentName)?.text= content
    }
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.ivCallback -> dismiss()
        }
    }
}
