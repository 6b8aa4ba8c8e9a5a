/*
 * Builds a centered dialog from the face-fail layout whose title is set by the caller. The two
 * buttons each notify one of two listeners, and neither tap dismisses the dialog, so closing is
 * left to the listener code. setData and setListener both return the builder, so a typical chain
 * is setData, then setListener, then show.
 */
package cn.ixvoro.ixvaren.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class UserFaceFailBeforeCollectDialog(context: Context) : BaseDialog.Builder<UserFaceFailBeforeCollectDialog>(context) {
    private var selectListener: OnSelectListener? = null
    private var dismissListener: OnDismissListener? = null

    interface OnSelectListener {

        fun onSubmitClicked(dialog: UserFaceFailBeforeCollectDialog)

    }

    interface OnDismissListener {
        fun onDismiss(dialog: UserFaceFailBeforeCollectDialog)
    }

    init {
        setContentView(R.layout.dialog_user_face_fail_before_collect)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.CENTER)
        setOnClickListener(R.id.huanBangBt, R.id.quXiaoBt)
    }

    /**
     * Replaces the layout's title text; passing null clears it.
     */
    fun setData(msg: String?): UserFaceFailBeforeCollectDialog {
        findViewById<TextView>(R.id.title).text = msg
        return this
    }

    /**
     * Both listeners are stored together, and a second call overwrites both references.
     */
    fun setListener(selectListener: OnSelectListener, dismissListener: OnDismissListener): UserFaceFailBeforeCollectDialog {
        this.selectListener = selectListener
        this.dismissListener = dismissListener
        return this
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.huanBangBt -> {
                // Only notifies; the dialog stays visible until a listener dismisses it.
                selectListener?.onSubmitClicked(this)
            }

            // The cancel button also just notifies, so a dismiss listener that does not call
            // dismiss leaves the dialog open.
            R.id.quXiaoBt -> {
                dismissListener?.onDismiss(this)
            }

        }
    }
}
