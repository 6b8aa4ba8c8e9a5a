/*
 * Displays a bottom dialog with one message and one confirm button. Its click is forwarded to
 * OnSelectListener together with this builder.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class SingleButtonDialog(context: Context) : BaseDialog.Builder<SingleButtonDialog>(context), View.OnClickListener {

    private var selectListener: OnSelectListener? = null
    /**
     * Both TextViews start as detached placeholders and are replaced by the layout's views in
     * setData; until then, text set on them appears nowhere.
     */
    private var queDingBt: TextView = TextView(context)
    private var contentText  : TextView = TextView(context)

    init {
        setContentView(R.layout.dialog_single_button_layout)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        setOnClickListener(R.id.queDingBt)
    }

    fun setData(data: String?): SingleButtonDialog {
        queDingBt = findViewById<TextView>(R.id.queDingBt)
        contentText = findViewById<TextView>(R.id.contentText)

        contentText.text = data
        return this
    }

    fun setListener(selectListener: OnSelectListener): SingleButtonDialog {
        this.selectListener = selectListener
        return this
    }

    /**
     * This handler does not dismiss; the listener receives the builder so it can decide when to
     * close.
     */
    override fun onClick(v: View) {
        when (v.id) {
           R.id.queDingBt -> {
               selectListener?.onSubmitClicked(this)
           }
            else -> {

            }
        }
    }

    interface OnSelectListener {
        fun onSubmitClicked(dialog: SingleButtonDialog)
    }
}
