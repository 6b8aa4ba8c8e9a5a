/*
 * Collects a six-digit payment code in a bottom-anchored dialog that back presses and outside taps
 * cannot close, using its own number pad instead of the system keyboard. Digit and delete buttons
 * edit passwordBuilder, and each change rewrites the CodeEditText with one bullet per digit, so
 * the field only ever holds the mask. When the field reports completed input, the registered
 * listener receives the real digits from passwordBuilder.
 */
package cn.ixvoro.ixvaren.ui.redPacket.dialog

import android.app.Activity
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.ui.settings.paymentCode.ForgetPaymentPswActivity
import cn.ixvoro.ixvaren.widget.CodeEditText

import com.blankj.utilcode.util.ActivityUtils
import com.dortaza.androidbasic.dialog.BaseDialog

class InputPaymentCodeDialog(activity: Activity, amount: String) :
    BaseDialog.Builder<InputPaymentCodeDialog>(activity) {

    private var completeListener: OnCompleteListener? = null

    init {
        setCancelable(false)
        setGravity(Gravity.BOTTOM)
        setContentView(R.layout.dialog_input_payment_code)
        val etCode = findViewById<CodeEditText>(R.id.et_code)
        // 设置按键监听
        setupKeyboard()
        //初始化金额
        findViewById<TextView>(R.id.tvAmount).text = amount
        //监听完成
        findViewById<CodeEditText>(R.id.et_code).setOnTextInputListener(object : CodeEditText.OnTextInputListener{
            override fun onTextInputChanged(text: String?, length: Int) {

            }
            override fun onTextInputCompleted(text: String?) {
                // The reported text is the bullet mask, so the digits passed on come from
                // passwordBuilder; a null text skips the callback.
                text?.let { completeListener?.onComplete(getPassword()) }
            }
        })

        //关闭
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        //忘记密码
        findViewById<TextView>(R.id.tvForgetPassword).setOnClickListener {
            // Clears the digits before opening the reset screen, so the dialog, which stays open,
            // is empty on return.
            clearPassword()
            ActivityUtils.startActivity(ForgetPaymentPswActivity::class.java)
        }
    }

    /**
     * Declared after the init block, so it is initialized only once init has finished; the
     * listeners set up there work only because they run later, on clicks.
     */
    private val passwordBuilder = StringBuilder()

    fun setListener(completeListener: OnCompleteListener) {
        this.completeListener = completeListener
    }

    /**
     * Resets both the stored digits and the mask so the two stay in step; call it after a rejected
     * code so the user can type again.
     */
    fun clearPassword(){
        passwordBuilder.clear()
        findViewById<CodeEditText>(R.id.et_code).setText("")
    }

    private fun setupKeyboard() {
        val buttonIds = intArrayOf(
            R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9
        )

        buttonIds.forEachIndexed { index, id ->
            findViewById<Button>(id).setOnClickListener {
                if (passwordBuilder.length >= 6) return@setOnClickListener // 六位已满
                val number = (it as Button).text.toString()
                passwordBuilder.append(number)
                updatePasswordDisplay()
            }
        }

        findViewById<ImageView>(R.id.btnDelete).setOnClickListener {
            if (passwordBuilder.isNotEmpty()) {
                // Delete does nothing on an empty entry, so the length never drops below zero.
                passwordBuilder.deleteCharAt(passwordBuilder.length - 1)
                updatePasswordDisplay()
            }
        }
    }


    private fun updatePasswordDisplay() {
        val displayText = StringBuilder()
        repeat(passwordBuilder.length) { displayText.append("•") }
        findViewById<CodeEditText>(R.id.et_code).setText(displayText.toString())
    }

    interface OnCompleteListener{
        fun onComplete(password: String)
    }

    private fun getPassword(): String {
        return passwordBuilder.toString()
    }


}
