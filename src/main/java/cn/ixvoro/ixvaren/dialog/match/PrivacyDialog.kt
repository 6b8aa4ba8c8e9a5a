/*
 * Shows a bottom-anchored privacy prompt with two clickable spans in its text and two buttons to
 * decline or accept. Every choice is reported through OnSelectListener and then closes the dialog.
 * Only the decline path writes state: it clears the app's temporary agreement flag and persists
 * false under the AgreeToPrivacy key. The listener is read at click time, so setListener may be
 * called before or after setData.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog
import com.lormetix.lutils.tv.clickIntSpan

import priv.songxusheng.easystorer.EasyStorer

class PrivacyDialog(context: Context) : BaseDialog.Builder<PrivacyDialog>(context), View.OnClickListener {

    private var listener: OnSelectListener? = null

    init {
        setContentView(R.layout.dialog_privacy)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        setOnClickListener(R.id.noText, R.id.yesText)
    }

    /**
     * Chains two clickIntSpan calls on contentText. Each handler notifies the listener and then
     * dismisses, so tapping a span closes the dialog just as the buttons do.
     */
    fun setData(): PrivacyDialog {
        val contentText = findViewById<TextView>(R.id.contentText)
        contentText.clickIntSpan(
            null, null,
            69..75, Color.BLUE, false
        ) {
            listener?.onYinsiClicked()
            dismiss()
        }.clickIntSpan(
            null, null,
                76..82, Color.BLUE, false
        ) {
            listener?.onYonghuClicked()
            dismiss()
        }

        return this
    }

    fun setListener(listener: OnSelectListener): PrivacyDialog {
        this.listener = listener
        return this
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.noText -> {
                listener?.onCancelClicked()
                // Decline resets the in-memory flag and the stored value together, so both agree
                // after this click; the accept branch below writes neither.
                CustomApp.sInstance.isTempAgreeToPrivacy = false
                EasyStorer.put("AgreeToPrivacy", false)
                dismiss()
            }
            R.id.yesText -> {
                listener?.onSubmitClicked()
                dismiss()
            }
            else -> {

            }
        }
    }

    private fun toNext() {
        CustomApp.sInstance.isTempAgreeToPrivacy = true
        CustomApp.sInstance.initSDK()
    }

    interface OnSelectListener {
        fun onYonghuClicked()
        fun onYinsiClicked()
        fun onCancelClicked()
        fun onSubmitClicked()
    }
}
