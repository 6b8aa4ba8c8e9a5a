/*
 * Shows a bottom-anchored confirmation dialog whose message is built from one caller-supplied
 * string, with confirm and cancel buttons registered in init. setData must run after construction
 * to bind the views and set the text. onClick then passes a confirm tap to the select listener and
 * a cancel tap to the dismiss listener, and closing the dialog is left to them.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class MeetingStandardsDialog(context: Context) : BaseDialog.Builder<MeetingStandardsDialog>(context) {

    private var selectListener: OnSelectListener? = null
    private var dismissListener: OnDismissListener? = null

    // 包含所有的视图
    private var contentText: TextView = TextView(context)
    private var quXiaoBt: TextView = TextView(context)
    private var queDingBt: TextView = TextView(context)

    fun setData(data: String?): MeetingStandardsDialog {
        contentText = findViewById(R.id.contentText)
        queDingBt = findViewById(R.id.queDingBt)
        quXiaoBt = findViewById(R.id.quXiaoBt)
        contentText.text = "已设定$data,是否按照"
        return this
    }


    interface OnSelectListener {
        fun onSubmitClicked(dialog: MeetingStandardsDialog)
    }

    interface OnDismissListener {
        fun onDismiss(dialog: MeetingStandardsDialog)
    }

    /**
     * @param selectListener    选择监听
     * @param dismissListener   关闭监听
     */
    fun setListener(
        selectListener: OnSelectListener,
        dismissListener: OnDismissListener
    ): MeetingStandardsDialog {
        this.selectListener = selectListener
        this.dismissListener = dismissListener
        return this
    }

    /**
     * The base onClick runs first, then the view id picks which listener, if one is set, is told.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.queDingBt -> selectListener?.onSubmitClicked(this@MeetingStandardsDialog)
            R.id.quXiaoBt -> dismissListener?.onDismiss(this)
        }
    }

    init {
        setContentView(R.layout.dialog_meeting_standards_layout)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        setOnClickListener(R.id.queDingBt, R.id.quXiaoBt)
    }

}
