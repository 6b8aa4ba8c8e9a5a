/*
 * Builder for an image dialog. Its init block installs the image_dialog layout, setImage loads a
 * drawable into that layout's tv_image_image view, and one click handler dismisses the dialog and
 * then forwards a close, cancel or confirm to an optional listener. A listener has to implement
 * only onConfirm, because the other two callbacks default to doing nothing.
 */
package cn.ixvoro.ixvaren.ui

import android.content.Context
import android.view.View
import android.widget.ImageView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import com.dortaza.androidbasic.dialog.CommonDialog

import com.dortaza.androidbasic.annotation.SingleClick
import com.dortaza.androidbasic.dialog.BaseDialog

/**
 * messgae弹窗
 */
class MessageDialog {


    interface OnListener {


        /**
         * 点击确定时回调
         */
        fun onConfirm(dialog: BaseDialog?)

        /**
         * 点击取消时回调
         */
        fun onCancel(dialog: BaseDialog?) {}

        /**
         * 点击关闭时回调
         */
        fun onClose(dialog: BaseDialog?) {}
    }


    class Builder(context: Context) : CommonDialog.Builder<Builder?>(context) {

        private var listener: OnListener? = null

        /**
         * Looked up in the custom layout on first use. It is null if the layout has no such view.
         */
        private val messageView: ImageView? by lazy {
            findViewById<ImageView>(R.id.tv_image_image)
        }

        init {
            setCustomView(R.layout.image_dialog)
        }

        fun setImage(id: Int): Builder {
            if (messageView != null) {
                // Nothing is loaded when the view or the drawable can't be found, or when
                // CoilEngine.create returns null.
                val drawable = getDrawable(id)
                if (drawable != null) {
                    val  imageEngine = CoilEngine.create()
                    imageEngine?.imageOrGifs(myContext, drawable, messageView!!)
                }
            }
            return this
        }

        fun setListener(listener: OnListener?): Builder {
            this.listener = listener
            return this
        }

        override fun create(): BaseDialog {
            if ("" == messageView.toString()) {
                throw IllegalArgumentException("Dialog message not null")
            }
            return super.create()
        }

        @SingleClick
        override fun onClick(view: View) {
            if (view.id == R.id.imgUIDialogClose) {
                // Each branch calls autoDismiss first and then passes the dialog from getDialog to
                // the matching callback. Clicks on any other view id are ignored.
                autoDismiss()
                if (listener != null) {
                    listener?.onClose(getDialog())
                }
            } else if (view.id == R.id.tv_ui_cancel) {
                autoDismiss()
                if (listener != null) {
                    listener?.onCancel(getDialog())
                }
            } else if (view.id == R.id.tv_ui_confirm) {
                autoDismiss()
                if (listener != null) {
                    listener?.onConfirm(getDialog())
                }
            }
        }
    }
}
