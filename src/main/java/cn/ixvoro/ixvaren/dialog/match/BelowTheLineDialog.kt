/*
 * Bottom sheet that shows a game's name, a formatted time and a card background chosen by the
 * entry type. setData fills the views and should run before showing. The submit button notifies
 * the optional listener and then closes the dialog.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.OfflineEntity
import cn.ixvoro.ixvaren.utils.DateUtils
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class BelowTheLineDialog(context: Context) : BaseDialog.Builder<BelowTheLineDialog>(context) {
    private var listener: OnSelectListener? = null


    init {
        setContentView(R.layout.dialog_below_the_line)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        setOnClickListener(R.id.btnSubmit)
    }

    fun setData(data: OfflineEntity): BelowTheLineDialog {
        // A null game name is shown as an empty title rather than failing.
        findViewById<TextView>(R.id.titleText).text = data.game_name ?: ""
        // qiang_at is force-unwrapped, so a null value throws here.
        findViewById<TextView>(R.id.timeText).text = DateUtils.getTimeStampOrString(data.qiang_at!!)

        // Types 2 and 3 get below_bg, and types 1 and 4 get below_bg_two; any other type keeps the
        // layout's default background.
        when (data.type) {
            3, 2 -> {
                findViewById<LinearLayout>(R.id.cardLayout).background = myContext.getDrawable(R.mipmap.below_bg)
            }

            1, 4 -> {
                findViewById<LinearLayout>(R.id.cardLayout).background = myContext.getDrawable(R.mipmap.below_bg_two)
            }
        }

        return this
    }


    fun setListener(listener: OnSelectListener): BelowTheLineDialog {
        this.listener = listener
        return this
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSubmit -> {
                // The listener is notified before dismiss, so it still fires even though the
                // dialog closes right after.
                listener?.onSubmitClicked()
                dismiss()
            }
        }
    }

    interface OnSelectListener {
        fun onSubmitClicked()
    }
}
