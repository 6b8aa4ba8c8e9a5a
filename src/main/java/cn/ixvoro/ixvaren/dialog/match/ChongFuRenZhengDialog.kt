/*
 * Bottom dialog with a confirm button and a cancel button. Each button forwards to its own
 * listener together with the dialog itself. Neither path dismisses the dialog, so the listeners
 * decide when it closes.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class ChongFuRenZhengDialog(context: Context) : BaseDialog.Builder<ChongFuRenZhengDialog>(context) {
    private var queDingBt: TextView = TextView(context)
    private var lianXiKeFu: TextView = TextView(context)

    private var selectListener: OnSelectListener? = null
    private var dismissListener: OnDismissListener? = null

    init {


        setContentView(R.layout.dialog_renzheng_layout)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        // Routing is by view id, so onClick matches only these two ids from this layout.
        setOnClickListener(R.id.queDingBt, R.id.btnCancel)

    }


    fun setListener(selectListener: OnSelectListener, param: OnDismissListener): ChongFuRenZhengDialog {
        this.selectListener = selectListener
        this.dismissListener = param
        return this
    }


    /**
     * If the matching listener was not set, the tap is ignored.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btnCancel -> {
                dismissListener?.onDismiss(this)
            }
            R.id.queDingBt -> {
                selectListener?.onSubmitClicked(this)
            }
        }

    }

    interface OnSelectListener {
        fun onSubmitClicked(dialog: ChongFuRenZhengDialog)
    }


    interface OnDismissListener {
        fun onDismiss(dialog: ChongFuRenZhengDialog)
    }


}
