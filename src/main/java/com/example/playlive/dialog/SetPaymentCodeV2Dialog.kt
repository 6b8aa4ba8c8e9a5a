/*
 * Collects a payment password twice from an on-screen digit pad and saves it through
 * PlayViewModel, in a bottom dialog that cannot be cancelled by outside touches. Each key press
 * edits passwordBuilder, and the code field is then redrawn with one bullet per digit, so the
 * field never holds the real digits. When the field reports a complete entry, the first entry is
 * stored and the pad is reset. The second entry is compared with the first and either enables the
 * commit button or resets with a mismatch message. Digits are refused until the view model reports
 * a bound phone, and a successful save notifies the listener, dismisses the dialog and shows a
 * success tip.
 */
package com.example.playlive.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.example.playlive.R
import com.example.playlive.ui.PlayViewModel
import com.example.playlive.view.CodeEditText
import com.hjq.shape.view.ShapeTextView
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.therouter.TheRouter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SetPaymentCodeV2Dialog(activity: AppCompatActivity) :
    BaseDialog.Builder<SetPaymentCodeV2Dialog>(activity) {

    /**
     * Called only after the view model reports a successful save; if null, nothing is notified.
     */
    private var completeListener: OnCompleteListener? = null

    fun setListener(completeListener: OnCompleteListener) {
        this.completeListener = completeListener
    }

    private val viewModel = PlayViewModel()

    // 自定义键盘相关
    private val passwordBuilder = StringBuilder()
    /**
     * firstPsw holds the first complete entry, and secondPsw is filled only when a confirmation
     * matches it, so commit sends two equal strings once enabled.
     */
    private var firstPsw = ""
    private var secondPsw = ""
    /**
     * Stays false after the first entry, so a mismatch makes the user retype only the
     * confirmation.
     */
    private var isFirstInput = true
    /**
     * Starts false, so every key press shows the bind-phone toast until the check below emits
     * true.
     */
    private var phoneIsExit = false

    init {
        setCancelable(false)
        setGravity(Gravity.BOTTOM)
        setContentView(R.layout.dialog_set_payment_code_v2)
        val et_code = findViewById<CodeEditText>(R.id.et_code)
        val tvTips = findViewById<TextView>(R.id.tvTips)
        val tvCommit = findViewById<ShapeTextView>(R.id.tvCommit)
        viewModel.checkMobileIsExit()
        
        // 设置自定义键盘
        setupKeyboard()

        viewModel.checkMobileIsExitLiveData.observe(activity) {
            phoneIsExit = it
            // The bind-phone link is visible only while no phone is found.
            findViewById<View>(R.id.linUpdatePhone).visibility = if (it) View.GONE else View.VISIBLE
        }

        viewModel.setPaymentPswLiveData.observe(activity) {
            // A false result is ignored and the dialog stays open.
            if (it) {
                completeListener?.onComplete()
                dismiss()
                TipsDialog.Builder(activity)
                    .setIcon(TipsDialog.ICON_FINISH)//设置图标
                    .setMessage("设置成功")
                    .show()
            }
        }
        et_code.setOnTextInputListener(object : CodeEditText.OnTextInputListener {
            override fun onTextInputChanged(password: String?, count: Int) {

            }

            override fun onTextInputCompleted(password: String?) {

                // The 500 ms wait keeps the completed entry on screen briefly before it is read
                // and cleared.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(500)
                    // Shadows the callback parameter: the real digits come from passwordBuilder,
                    // because the field only holds bullets.
                    val password = getPassword()
                    if (isFirstInput) {
                        firstPsw = password
                        // 第一次输入完成，清空键盘输入
                        et_code.setText("")
                        // Field and builder are cleared together; clearing only the field would
                        // leave six digits in the builder and block all further input.
                        passwordBuilder.clear()
                        tvTips.text = "请再次填写以确认"
                        tvTips.setTextColor(Color.parseColor("#ff000000"))
                        tvCommit.visibility = View.VISIBLE
                        isFirstInput = false
                    } else {
                        // Example: first entry 123456 and confirmation 123456 enable the red
                        // button; a confirmation of 123450 clears the pad and greys the button
                        // out.
                        if (password == firstPsw) {
                            secondPsw = password
                            tvTips.text = ""
                            tvCommit.isEnabled = true
                            tvCommit.shapeDrawableBuilder.setSolidColor(Color.parseColor("#F72143"))
                            tvCommit.shapeDrawableBuilder.intoBackground()
                        } else {
                            // 重置输入
                            et_code.setText("")
                            passwordBuilder.clear()
                            tvTips.text = "两次输入密码不一致"
                            tvTips.setTextColor(Color.parseColor("#fff72143"))
                            tvCommit.isEnabled = false
                            tvCommit.shapeDrawableBuilder.setSolidColor(Color.parseColor("#CFCFCF"))
                            tvCommit.shapeDrawableBuilder.intoBackground()

                        }
                    }

                }
            }
        })

        tvCommit.setOnClickListener {
            // secondPsw stays empty until a confirmation has matched.
            viewModel.setPaymentCode(firstPsw, secondPsw)
        }

        findViewById<LinearLayout>(R.id.linUpdatePhone).setOnClickListener {
            dismiss()

            TheRouter.build("cn.ixvoro.ixvaren.ui.profile.ChangePhoneActivity").navigation(activity)
        }

        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            // && binds before ||, so the prompt appears once anything is typed or the first entry
            // is done; a fresh, empty pad closes at once.
            if (isFirstInput && getPassword().isNotNullOrEmpty() || !isFirstInput) {
                MessageDialog.Builder(activity)
                    .setMessage("是否放弃设置支付密码？")
                    .setCancel("放弃设置")
                    .setConfirm("继续设置")
                    .setListener(object : MessageDialog.OnListener {
                        override fun onCancel(dialog: BaseDialog) {
                            // "Give up" closes the form; "continue" does nothing, so the form
                            // stays open.
                            dismiss()
                        }

                        override fun onConfirm(dialog: BaseDialog) {
                        }
                    })
                    .show()
            } else {
                dismiss()
            }
        }
    }

    private fun setupKeyboard() {
        val buttonIds = intArrayOf(
            R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9
        )
        
        // 设置数字按钮点击事件
        buttonIds.forEach { id ->
            findViewById<Button>(id).setOnClickListener { v ->
                
                if (!phoneIsExit) {
                    ToastUtils.showShort("设置支付密码前，请先绑定手机号")
                    return@setOnClickListener
                }
                if (passwordBuilder.length >= 6) return@setOnClickListener // 六位已满

                // The digit is read from the button's label, so each label must be its digit.
                val digit = (v as Button).text.toString()
                passwordBuilder.append(digit)
                updatePasswordDisplay()
            }
        }
        
        // 设置删除按钮点击事件
        findViewById<ImageView>(R.id.btnDelete).setOnClickListener {
            // Delete on an empty pad does nothing.
            if (passwordBuilder.isNotEmpty()) {
                passwordBuilder.deleteCharAt(passwordBuilder.length - 1)
                updatePasswordDisplay()
            }
        }
    }
    
    /**
     * Rebuilds the mask from scratch on each change, for example three digits give "•••".
     */
    private fun updatePasswordDisplay() {
        // 更新密码显示
        val et_code = findViewById<CodeEditText>(R.id.et_code)
        val displayText = StringBuilder()
        for (i in 0 until passwordBuilder.length) {
            displayText.append("•")
        }
        et_code.setText(displayText.toString())
    }
    
    private fun getPassword(): String {
        return passwordBuilder.toString()
    }




    interface OnCompleteListener {
        fun onComplete()
    }


}
