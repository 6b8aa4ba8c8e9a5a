/*
 * Builds a centered two-button dialog for confirming a user before collecting, where neither
 * button closes the dialog directly. After setListener stores both callbacks, onClick sends
 * quXiaoBt to the dismiss callback and huanBangBt to the submit callback, passing the dialog so
 * the caller can dismiss it.
 */
package cn.ixvoro.ixvaren.dialog

import android.content.Context
import android.view.Gravity
import android.view.View

import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class CheckUserBeforeCollectDialog(context: Context) :
    BaseDialog.Builder<CheckUserBeforeCollectDialog>(context){


    private var selectListener: OnSelectListener? = null

    private var dismissListener: OnDismissListener? = null

    init {
        setContentView(R.layout.dialog_check_user_before_collect)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.CENTER)
        setOnClickListener(R.id.huanBangBt,R.id.quXiaoBt)

    }

    /**
     * Both callbacks must be supplied together; a later call overwrites both, and the builder is
     * returned for chaining.
     */
    fun setListener(selectListener: OnSelectListener,dismissListener: OnDismissListener
    ) :CheckUserBeforeCollectDialog {
        this.selectListener = selectListener
        this.dismissListener = dismissListener
        return this
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.quXiaoBt -> {
                dismissListener?.onDismiss(this)
            }
            R.id.huanBangBt -> {

                // With no listener set, this button does nothing and the dialog remains shown.
                selectListener?.onSubmitClicked(this)
                return
            }
        }
    }

    interface OnSelectListener {
        fun onSubmitClicked(dialog: CheckUserBeforeCollectDialog)
    }

    interface OnDismissListener {
        fun onDismiss(dialog: CheckUserBeforeCollectDialog)
    }
}
