/*
 * Builds a dismissible dialog that slides in at the top of the screen and shows a message from the
 * caller. setData fills the text view and returns the builder, so it can be chained before
 * showing.
 */
package cn.brimetec.chat.kit.conversation.dialog

import android.content.Context
import android.view.Gravity
import android.widget.TextView

import cn.brimetec.chat.kit.R

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class PermissionNotificationV2Dialog(context: Context) : BaseDialog.Builder<PermissionNotificationV2Dialog?>(context) {
    fun setData(msg: String): PermissionNotificationV2Dialog {
        findViewById<TextView>(R.id.contentText).text = msg
        return this@PermissionNotificationV2Dialog
    }

    init {
        setContentView(R.layout.dialog_permission_notification)
        setAnimStyle(AnimAction.ANIM_TOP)
        setGravity(Gravity.TOP)
        setCancelable(true)
    }
}
