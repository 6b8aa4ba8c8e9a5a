package com.dortaza.androidbasic.dialog

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.dortaza.androidbasic.R
import com.dortaza.androidbasic.action.AnimAction

/**
 * Explains at the top of the screen why a permission is asked for, while the system prompt is up.
 * Nothing in it closes it; the caller dismisses it once the request is answered.
 */
class PermissionRequestNoteDialog(context: Context) :
    BaseDialog.Builder<PermissionRequestNoteDialog>(context) {

    init {
        setContentView(R.layout.dialog_permission_request_note)
        setAnimStyle(AnimAction.ANIM_TOP)
        setGravity(Gravity.TOP)
        setBackgroundDimEnabled(false)
    }

    fun setData(msg: String?): PermissionRequestNoteDialog {
        findViewById<TextView>(R.id.tv_permission_note).text = msg
        return this
    }
}
