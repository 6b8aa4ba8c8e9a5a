/*
 * Shows a bottom-anchored dialog with one confirm button. Its click is handed to the select
 * listener set through setListener, and the dialog does not dismiss itself.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class JumpWxDialog(context: Context) : BaseDialog.Builder<JumpWxDialog>(context) {

    private var selectListener: OnSelectListener? = null
    /**
     * Holds a TextView created from the context until setData replaces it with the layout's
     * queDingBt view.
     */
    private var queDingBt: TextView = TextView(context)

    fun setData(): JumpWxDialog {
        queDingBt = findViewById(R.id.queDingBt)
        return this
    }


    interface OnSelectListener {
        fun onSubmitClicked(dialog: JumpWxDialog?)
    }

    fun setListener(selectListener: OnSelectListener): JumpWxDialog {
        this.selectListener = selectListener
        return this
    }

    /**
     * super.onClick is not called here. Only the queDingBt id registered in init is handled.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.queDingBt -> selectListener?.onSubmitClicked(this@JumpWxDialog)
        }
    }

    init {
        setContentView(R.layout.dialog_jump_wx_layout)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        setOnClickListener(R.id.queDingBt)
    }
}
