/*
 * Builds a top-anchored notice with the top animation style and one message set through setData;
 * it registers no click ids, so it has no button handling of its own.
 */
package cn.ixvoro.ixvaren.dialog

import android.content.Context
import android.view.Gravity
import android.widget.TextView

import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class PermissionNotificationDialog(context: Context) :
    BaseDialog.Builder<PermissionNotificationDialog>(context){

    init {
        setContentView(R.layout.dialog_permission_notification)
        setAnimStyle(AnimAction.ANIM_TOP)
        setGravity(Gravity.TOP)
    }

    fun setData( msg: String):PermissionNotificationDialog{
        findViewById<TextView>(R.id.contentText)?.text= msg
        return this
    }



}
