/*
 * Builds a dialog for entering a short text, with a live length counter and an optional tip line.
 * The Builder inflates dialog_set_notes in its constructor and looks up the edit field, the tip
 * view and the counter view there, so every setter can be called right after construction. The
 * TextWatcher and setMessage both write the counter using maxSize. Button taps go through onClick
 * to the OnListener supplied by setListener.
 */
package cn.ixvoro.ixvaren.ui.chatFriends.weight

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R

import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.CommonDialog
import com.hjq.shape.view.ShapeEditText

class SetNotesDialog {


      /**
       * onCancel has an empty default body, so an implementer only has to provide onConfirm.
       */
      interface OnListener {

        /**
         * 点击对话框的确定
         */
        fun onConfirm(
            dialog: BaseDialog?, str: String?
        )

        /**
         * 点击对话框的取消
         */
        fun onCancel(dialog: BaseDialog?) {}
    }

    class Builder(context: Context) :
        CommonDialog.Builder<Builder>(context) {
        private val mMessageView: ShapeEditText

        private val mTipTextView: TextView
        private val mLengthTextView: TextView

        private var mListener: OnListener? = null
        /**
         * This value is used only for the counter text; this class adds no input filter unless
         * setMaxLength is called.
         */
        private var maxSize = 10

        init {


            setCustomView(R.layout.dialog_set_notes)
            mMessageView = findViewById<ShapeEditText>(R.id.et_name)
            mTipTextView = findViewById<TextView>(R.id.tvErrorTip)

            mLengthTextView = findViewById<TextView>(R.id.tvLength)

            mMessageView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // The counter reads length/max; for example, 4 characters with a max of 10 shows
                // 4/10. Empty text shows 0/10.
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable leaves the counter unchanged.
                    if (s == null) {
                        return
                    }
                    mLengthTextView.text = java.lang.String.format("%d/%d", s.length, maxSize)
                }
            })

        }


        /**
         * Replaces every existing filter on the field with a single LengthFilter. The counter is
         * not rewritten here, so setMessage("abc") followed by setMaxLength(5) still shows 3/10
         * until the text changes.
         */
        fun setMaxLength(maxLength: Int): Builder {
            mMessageView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            maxSize = maxLength
            return this
        }

        /**
         * Returns a nullable Builder, so chained calls need a safe call.
         */
        fun setMessageHint(str: String?): Builder? {
            mMessageView.hint = str
            return this
        }

        fun setMessage(id: Int): Builder? {
            return setMessage(getString(id))
        }

        fun setMessage(text: String?): Builder {
            // setText also fires the watcher, which writes the same counter.
            mMessageView.setText(text, TextView.BufferType.NORMAL)
            mLengthTextView.text = java.lang.String.format("%d/%d", text?.length, maxSize)

            return this
        }

        fun setTip(id: Int): Builder? {
            return setTip(getString(id))
        }

        /**
         * The tip becomes visible on the first call, and nothing in this class hides it again.
         */
        fun setTip(text: String?): Builder {
            mTipTextView.visibility = View.VISIBLE
            mTipTextView.setText(text, TextView.BufferType.NORMAL)
             return this
        }


        fun setListener(listener: OnListener?): Builder {
            mListener = listener
             return this
        }

        override fun create(): BaseDialog {

             return super.create()
        }

        /**
         * Cancel calls autoDismiss before it notifies the listener. Confirm only hides the
         * keyboard and passes the raw, untrimmed text, so this path never dismisses the dialog
         * itself.
         */
        override fun onClick(view: View) {
            when (view.id) {

                R.id.tv_ui_cancel -> {
                    autoDismiss()
                    if (mListener != null) {
                        mListener!!.onCancel(getDialog())
                    }
                }

                R.id.tv_ui_confirm -> {
                    KeyboardUtils.hideSoftInput(view)
                     if (mListener != null) {
                        mListener!!.onConfirm(getDialog(), mMessageView.text.toString())
                    }
                }
            }
        }
    }
}
