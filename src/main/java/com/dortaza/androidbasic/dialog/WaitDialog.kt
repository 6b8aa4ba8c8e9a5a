/*
 * Builds a non-cancelable wait dialog with an optional message and a close button that stays
 * hidden until five seconds after each show. A show listener starts a main-thread coroutine that
 * reveals the button after the delay. A dismiss listener cancels any pending reveal and hides the
 * button again, so every new show restarts the five-second wait. A click on the close button
 * dismisses the dialog.
 */
package com.dortaza.androidbasic.dialog

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.dortaza.androidbasic.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WaitDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {

        private val mMessageView: TextView
        private val btnClose: ImageButton
        /**
         * Holds the pending reveal coroutine between show and dismiss; it is null before the first
         * show and after the reveal has run.
         */
        private var closeButtonJob: Job? = null

        init {
            setContentView(R.layout.wait_dialog)
            setAnimStyle(android.R.style.Animation_Toast)
            setBackgroundDimEnabled(false)
            setCancelable(false)

            mMessageView = findViewById(R.id.tv_wait_message)
            btnClose = findViewById(R.id.btnClose)

            // 隐藏关闭按钮
            btnClose.visibility = View.GONE

            // 设置点击事件
            setOnClickListener(btnClose)

            // Dialog显示5秒后显示关闭按钮
            addOnShowListener(object : BaseDialog.OnShowListener {
                override fun onShow(dialog: BaseDialog) {
                    // A fresh scope on Dispatchers.Main keeps the visibility change on the UI
                    // thread; the job is stored only so dismiss can cancel it.
                    closeButtonJob = CoroutineScope(Dispatchers.Main).launch {
                        delay(5000)
                        // Cleared before revealing, so a later dismiss finds nothing to cancel.
                        closeButtonJob = null
                        btnClose.visibility = View.VISIBLE
                    }
                }
            })

            // Dialog关闭时取消关闭按钮显示的Job
            addOnDismissListener(object : BaseDialog.OnDismissListener {
                override fun onDismiss(dialog: BaseDialog?) {
                    // Cancelling inside the five seconds keeps the button hidden; resetting to
                    // GONE prepares the next show.
                    closeButtonJob?.cancel()
                    btnClose.visibility = View.GONE
                }
            })
        }

        fun setMessage(resId: Int): Builder {
            return setMessage(getString(resId))
        }

        fun setMessage(text: CharSequence?): Builder {
            mMessageView.text = text
            // Only null collapses the view; an empty string still leaves it visible.
            mMessageView.visibility = if (text == null) View.GONE else View.VISIBLE
            return this
        }

        override fun onNoDoubleClick(v: View) {
            super.onNoDoubleClick(v)
            if(v == btnClose) {
                dismiss()
            }
        }

    }
}
