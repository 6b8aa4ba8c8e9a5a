/*
 * Shows a bottom-anchored popup image with a close icon. The caller must call setData before
 * showing, because that call binds the image views, and setListener supplies the callbacks that
 * the click handler forwards taps to. Neither click path dismisses the dialog itself, so the
 * listeners are responsible for closing it.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.ActivityPopEntity
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog
import com.hjq.shape.view.ShapeImageView

class ActionPopDialog(context: Context) : BaseDialog.Builder<ActionPopDialog>(context) {
    private var selectListener: OnSelectListener? = null
    private var dismissListener: OnDismissListener? = null


    /**
     * lateinit: both views are assigned only in setData, so touching them before setData throws.
     */
    private lateinit var ivBg: ShapeImageView
    private lateinit var ivClose: ImageView


    init {
        setContentView(R.layout.dialog_action_pop)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        // Registers both ids so their taps reach onNoDoubleClick below.
        setOnClickListener(R.id.iv_pop_bg, R.id.iv_pop_close)
    }

    public fun setData(data: ActivityPopEntity, context: Context): ActionPopDialog {
        ivBg = findViewById<ShapeImageView>(R.id.iv_pop_bg)
        ivClose = findViewById<ImageView>(R.id.iv_pop_close)

        ivBg.setImageBitmap(data.bitmapImage)

        return this
    }


    fun setListener(selectListener: OnSelectListener, dismissListener: OnDismissListener): ActionPopDialog {
        this.selectListener = selectListener
        this.dismissListener = dismissListener
        return this
    }

    /**
     * A tap on the image goes to selectListener and a tap on the close icon goes to
     * dismissListener, each with this dialog passed along; with no listener set, the tap does
     * nothing.
     */
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.iv_pop_bg -> {
                selectListener?.onSubmitClicked(this)
            }
            R.id.iv_pop_close -> {
                dismissListener?.onDismiss(this)
            }
        }
    }

    fun interface OnSelectListener {
        fun onSubmitClicked(dialog: ActionPopDialog)
    }

    fun interface OnDismissListener {
        fun onDismiss(dialog: ActionPopDialog)
    }
}
