/*
 * Builds a centered dialog that reports a WeChat account already bound to another account and asks
 * whether to rebind it. setData fills two text views from the user_info of the check result, and
 * the two buttons notify separate rebind and cancel listeners without dismissing the dialog
 * themselves. setData, setListener and show can be chained because each setter returns the
 * builder.
 */
package cn.ixvoro.ixvaren.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.CheckUserBindEntity

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

/**
 *    desc   : 微信绑定失败
 */

class WxBindingFailedDialog(context: Context) : BaseDialog.Builder<WxBindingFailedDialog>(context) {
    private var selectListener: OnSelectListener? = null
    private var dismissListener: OnDismissListener? = null

    interface OnSelectListener {

        fun onSubmitClicked(dialog: WxBindingFailedDialog)

    }

    interface OnDismissListener {

        fun onDismiss(dialog: WxBindingFailedDialog)

    }

    init {
        setContentView(R.layout.dialog_binding_failed)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.CENTER)
        setOnClickListener(R.id.huanBangBt, R.id.quXiaoBt)
    }

    /**
     * The texts are built with string templates instead of resources, which this suppression
     * allows.
     */
    @SuppressLint("SetTextI18n")
    fun setData(data: CheckUserBindEntity): WxBindingFailedDialog {
        // Reads nickname, old_Running_name and current_Running_name, so the old account name
        // appears in both texts; any field that is null is printed as the word null.
        findViewById<TextView>(R.id.content1).text =
            "抱歉，您的微信账号  ${data.user_info.nickname}  已被Running派账号 ${data.user_info.old_Running_name} 绑定，请确认您是否换绑至当前登录账号 ${data.user_info.current_Running_name} ？"
        // content2 repeats the old account name in the warning that the old account will no longer
        // be able to log in.
        findViewById<TextView>(R.id.content2).text =
            "换绑说明：换绑后，原Running派账号 ${data.user_info.old_Running_name} 将无法登录，请谨慎操作！"
        return this
    }

    /**
     * Passing new listeners replaces both earlier ones.
     */
    fun setListener(selectListener: OnSelectListener, dismissListener: OnDismissListener): WxBindingFailedDialog {
        this.selectListener = selectListener
        this.dismissListener = dismissListener
        return this
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.huanBangBt -> {
                // The rebind button only notifies; the listener must dismiss the dialog or start
                // the rebind itself.
                selectListener?.onSubmitClicked(this)
            }

            R.id.quXiaoBt -> {
                dismissListener?.onDismiss(this)
            }

        }
    }
}
