/*
 * Builds a dialog on CommonDialog with a custom layout holding an editable text field. setMessage
 * fills the field, and the confirm button hands the field's current text to the listener. Both
 * buttons call autoDismiss before they call back.
 */
package cn.ixvoro.ixvaren.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.CommonDialog
import com.hjq.shape.view.ShapeEditText

class SendNoticeDialog {
    /**
     * onCancel has an empty default, so implementers only need onConfirm.
     */
    interface OnListener {
        /**
         * 点击确定时回调
         */
        fun onConfirm(dialog: BaseDialog, message: String)

        /**
         * 点击取消时回调
         */
        fun onCancel(dialog: BaseDialog?) {}
    }

    class Builder(context: Context) : CommonDialog.Builder<Builder>(context) {
        private val mMessageView: ShapeEditText
        private var mListener: OnListener? = null
        fun setMessage(id: Int): Builder {
            return setMessage(getString(id))
        }

        fun setMessage(str: String?): Builder {
            mMessageView.setText(str, TextView.BufferType.NORMAL)
            return this
        }

        fun setListener(listener: OnListener?): Builder {
            mListener = listener
            return this
        }

        override fun create(): BaseDialog {
            return super.create()
        }

        override fun onClick(v: View) {
            when (v.id) {
                // onCancel gets the dialog as a nullable value, while onConfirm asserts it is
                // non-null.
                R.id.tv_ui_cancel -> {
                    autoDismiss()
                    if (mListener != null) {
                        mListener!!.onCancel(dialog)
                    }
                }
                R.id.tv_ui_confirm -> {
                    autoDismiss()
                    if (mListener != null) {
                        mListener!!.onConfirm(dialog!!, mMessageView.text.toString())
                    }
                }
            }
        }

        init {
            // The custom view must be set before findViewById can locate the et_name field.
            setCustomView(R.layout.dialog_send_notice)
            mMessageView = findViewById(R.id.et_name)
        }
    }
}
