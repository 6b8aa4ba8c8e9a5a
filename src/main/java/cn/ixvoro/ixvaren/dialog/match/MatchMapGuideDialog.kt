/*
 * Shows a bottom-anchored guide dialog with a title, a name, an address and an optional
 * introduction, plus a go button and a close icon registered in init. setData binds and fills the
 * views, and onNoDoubleClick reacts by view id. The dialog dismisses itself after either button.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class MatchMapGuideDialog(context: Context) : BaseDialog.Builder<MatchMapGuideDialog>(context) {
    private var tvTitle: TextView? = null
    private var tvName: TextView? = null
    private var tvAddress: TextView? = null
    private var linIntroduce: LinearLayout? = null
    private var tvIntroduce: TextView? = null
    private var listener: OnListener? = null
    fun setData(
        title: String,
        name: String,
        address: String,
        introduce: String
    ): MatchMapGuideDialog {
        tvTitle = findViewById(R.id.tvTitle)
        tvName = findViewById(R.id.tvName)
        tvAddress = findViewById(R.id.tvAddress)
        linIntroduce = findViewById(R.id.linIntroduce)
        tvIntroduce = findViewById(R.id.tvIntroduce)
        tvTitle?.text = title
        tvName?.text = name
        tvAddress?.text = address
        // The introduction row is shown only for a non-empty string and is removed from the layout
        // with GONE otherwise. For example, an empty introduce leaves just the title, name and
        // address.
        if (introduce.isNotEmpty()) {
            linIntroduce?.visibility = View.VISIBLE
            tvIntroduce?.text = introduce
        } else {
            linIntroduce?.visibility = View.GONE
        }
        return this
    }

    /**
     * @param listener   监听
     */
    fun setListener(
        listener: OnListener
    ): MatchMapGuideDialog {
        this.listener = listener
        return this
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.btnGo -> {
                // The listener is called with the builder's dialog before dismiss(), so the go
                // action is handled first. The dialog then closes whatever the listener does.
                listener?.onGoto(dialog)
                dismiss()
            }

            R.id.ivClose -> {
                dismiss()
            }
        }
    }

    interface OnListener {
        fun onGoto(dialog: BaseDialog?)
        /**
         * This has an empty default body, so implementers need only override onGoto.
         */
        fun onCancel(dialog: BaseDialog?) {}
    }

    init {
        setContentView(R.layout.dialog_match_map_guide)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        setOnClickListener(R.id.ivClose, R.id.btnGo)

    }
}
