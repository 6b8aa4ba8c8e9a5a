/*
 * Collects a payment password of up to six digits twice from an on-screen number pad, then submits
 * it with a phone number and SMS code read from the launching intent. Digit and delete buttons
 * edit passwordBuilder, and each change redraws the code field as one bullet per digit. When the
 * field reports completion, the first entry is stored and cleared, and the second is compared with
 * it to enable or disable the commit button. Committing calls forgetResetPaymentPsw, whose live
 * data shows a success tip and closes the screen a second later.
 */
package cn.ixvoro.ixvaren.ui.settings.paymentCode

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivitySetPaymentPswBinding
import cn.ixvoro.ixvaren.ui.redPacket.viewmodel.RedPacketViewModel
import cn.ixvoro.ixvaren.widget.CodeEditText
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.example.playlive.dialog.TipsDialog
import com.hjq.shape.view.ShapeTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SetPaymentPswActivity: MyActivity<ActivitySetPaymentPswBinding>() {
    private val viewModel : RedPacketViewModel by viewModels()

    private var num = ""
    private  var smsCode = ""

    /**
     * Holds the real digits, because the code field only shows bullets, so getPassword reads from
     * here and not from the field.
     */
    var passwordBuilder = StringBuilder()
    var firstPsw = ""
    var secondPsw = ""
    /**
     * Stays true until the first entry completes and is never set back, so every later completion
     * counts as a confirmation attempt.
     */
    var isFirstInput = true

    override fun initBind() {
        binding = ActivitySetPaymentPswBinding.inflate(inflater)
    }

    override fun initView() {
        setOnClickListener(
            binding.tvCommit,
            binding.btnBack,
        )

        setupKeyboard()
    }

    override fun initData() {
        super.initData()

        val intent = getIntent()
        intent?.let {
            // A missing extra gives null, which toString() turns into the text "null" rather than
            // an empty string.
            num = it.getStringExtra("number").toString()
            smsCode = it.getStringExtra("smsCode").toString()
        }
        // Only a true result is handled; false leaves the screen open with no message.
        viewModel.forgetSetPaymentPswLiveData.observe(getActivity()) {
            if (it) {
                TipsDialog.Builder(getActivity())
                    .setIcon(TipsDialog.ICON_FINISH)
                    .setMessage("设置成功")
                    .show()
                // The one-second delay keeps the success tip on screen before the activity
                // finishes.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(1000)
                    finish()
                }
            }
        }

        val etCode = findViewById<CodeEditText>(R.id.et_code)!!
        val tvTips = findViewById<TextView>(R.id.tvTips)!!
        val tvCommit = findViewById<ShapeTextView>(R.id.tvCommit)!!

        etCode.setOnTextInputListener(object : CodeEditText.OnTextInputListener {
            override fun onTextInputCompleted(text: String) {
                CoroutineScope(Dispatchers.Main).launch {
                    // Waits 500 ms after completion, then reads the digits from passwordBuilder.
                    delay(500)
                    val code = getPassword() // 获取输入的密码
                    if (isFirstInput) {
                        firstPsw = code
                        // 第一次输入完成
                        etCode.setText("")
                        passwordBuilder.clear();
                        tvTips.text = "请再次填写以确认"
                        tvTips.setTextColor(Color.parseColor("#ff000000"))
                        tvCommit.visibility = View.VISIBLE
                        isFirstInput = false
                    } else {
                        // If 123456 is entered twice, commit turns red and enabled; if 123457
                        // follows 123456, the entry is cleared and commit greys out, while
                        // firstPsw is kept for the next try.
                        if (code == firstPsw) {
                            // secondPsw is only assigned on a match, so it never holds a
                            // mismatched entry.
                            secondPsw = code
                            // 第二次输入正确
                            tvTips.text = ""
                            tvCommit.setEnabled(true)
                            tvCommit.shapeDrawableBuilder
                                .setSolidColor(Color.parseColor("#F72143"))
                                .intoBackground()
                        } else {
                            // 第二次输入错误
                            etCode.setText("")
                            passwordBuilder.clear();
                            // 清空输入
                            // 填写不一致错误
                            tvTips.text = "两次输入密码不一致"
                            tvTips.setTextColor(Color.parseColor("#fff72143"))

                            tvCommit.setEnabled(false)
                            tvCommit.shapeDrawableBuilder
                                .setSolidColor(Color.parseColor("#CFCFCF"))
                                .intoBackground()
                        }
                    }
                }
            }

            override fun onTextInputChanged(text: String, length: Int) {
            }
        })
    }

    private fun setupKeyboard() {
        // 数字按钮设置点击事件
        val buttons = listOf(
            R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9
        )

        buttons.forEach { buttonId ->
            findViewById<Button>(buttonId)!!.setOnClickListener { button ->
                if (passwordBuilder.length >= 6) return@setOnClickListener // 六位已满
                // The digit comes from the button's label text.
                val number = (button as Button).text.toString()
                passwordBuilder.append(number)
                updatePasswordDisplay()
            }
        }

        // 删除按钮
        findViewById<ImageView>(R.id.btnDelete)!!.setOnClickListener {
            // Deleting on an empty entry does nothing.
            if (passwordBuilder.isNotEmpty()) {
                passwordBuilder.deleteCharAt(passwordBuilder.length - 1)
                updatePasswordDisplay()
            }
        }
    }

    private fun updatePasswordDisplay() {
        // 显示密码位数
        val display = StringBuilder()
        // Three stored digits produce the text "•••".
        for (i in 0 until passwordBuilder.length) {
            display.append("•") // 可以根据需要修改显示字符
        }
        findViewById<CodeEditText>(R.id.et_code)!!.setText(display.toString())
    }

    // 获取输入的密码
    fun getPassword(): String {
        return passwordBuilder.toString()
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)

        when(v.id){
            R.id.btnBack -> {
                // The cancel button, labelled to give up, closes the screen; the confirm button,
                // labelled to continue, only dismisses the dialog.
                MessageDialog.Builder(getActivity())
                    .setMessage("是否放弃设置支付密码？")
                    // 取消按钮文本
                    .setCancel("放弃设置")
                    // 确定按钮文本
                    .setConfirm("继续设置")
                    .setListener(object : MessageDialog.OnListener{
                        override fun onConfirm(message: BaseDialog?) {
                        }

                        override fun onCancel(message: BaseDialog?) {
                            finish()
                        }
                    })
                    .show();
            }
            R.id.tvCommit -> {
                // Sends both entries; the result arrives through the observer set up in initData.
                viewModel.forgetResetPaymentPsw(num, smsCode, firstPsw, secondPsw)
            }
        }

    }
}
