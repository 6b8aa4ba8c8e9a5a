/*
 * Collects an SMS verification code while a payment password is being set. The server checks the
 * code through the view model, and on success SetPaymentPswActivity opens with the phone number
 * and the code. The number comes from the "number" intent extra in initData. Tapping the countdown
 * view requests a new code, and the next button submits the entered code. Results arrive on
 * checkSmsCodeLiveData: success moves forward and closes this screen, and failure shows the
 * returned message in a dialog.
 */
package cn.ixvoro.ixvaren.ui.settings.paymentCode

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityPaymentSmsCodeBinding
import cn.ixvoro.ixvaren.ui.redPacket.viewmodel.RedPacketViewModel
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog

class PaymentSmsCodeActivity : MyActivity<ActivityPaymentSmsCodeBinding>() {

    private val viewModel by viewModels<RedPacketViewModel>()

    /**
     * Phone number from the "number" extra; while it is null, resend and submit taps make no view
     * model call.
     */
    private var num: String? = null

    override fun initBind() {
        setBinding(ActivityPaymentSmsCodeBinding.inflate(inflater))
    }

    override fun initView() {
        setOnClickListener(binding.tvNext, binding.btnBack, binding.countDownView)
        binding.etCode.requestFocus()
        // The countdown starts as soon as the screen opens; this screen asks for a code only when
        // countDownView is tapped.
        binding.countDownView.startTimerTask()
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            // The next button is only enabled once a full 6-character code is entered
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().length == 6) {
                    binding.tvNext.isEnabled = true
                    binding.tvNext.setTextColor(Color.parseColor("#ffffff"))
                    binding.tvNext.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor("#F72143"))
                        .intoBackground()
                } else {
                    // Any other length turns the button grey and disables it. A null Editable also
                    // lands here, because its toString() is "null", which has four characters.
                    binding.tvNext.isEnabled = false
                    binding.tvNext.setTextColor(Color.parseColor("#ff666666"))
                    binding.tvNext.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor("#EDEDED"))
                        .intoBackground()
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        if (intent != null) {
            num = intent.getStringExtra("number")
        }
        viewModel.checkSmsCodeLiveData.observe(this) {
            if (it.status) {
                val intent = Intent(activity, SetPaymentPswActivity::class.java)
                intent.putExtra("number", num)
                // The code is read from the field when the result arrives, not when it was
                // submitted.
                intent.putExtra("smsCode", binding.etCode.text.toString())
                startActivity(intent)
                // Finishing removes this screen, so going back from the password screen skips it.
                finish()
            } else {
                MessageDialog.Builder(activity)
                    .setMessage(it.msg)
                    .setConfirm("确认")
                    .setListener(object : MessageDialog.OnListener {
                        // Empty handler, so the user stays here to correct the code.
                        override fun onConfirm(dialog: BaseDialog?) {}
                    })
                    .show()
            }
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.btnBack -> {
                // Back asks for confirmation; only the cancel button ("放弃设置") finishes the screen.
                MessageDialog.Builder(activity)
                    .setMessage("是否放弃设置支付密码？")
                    .setCancel("放弃设置")
                    .setConfirm("继续设置")
                    .setListener(object : MessageDialog.OnListener {
                        override fun onConfirm(dialog: BaseDialog?) {}
                        override fun onCancel(dialog: BaseDialog?) {
                            finish()
                        }
                    })
                    .show()
            }
            R.id.countDownView -> {
                // Requests another SMS code for the stored number.
                num?.let { viewModel.getSmsCode(it) }
            }
            R.id.tvNext -> {
                // Guard for an empty field, though the text watcher keeps the button disabled
                // until six characters are entered.
                if (StringUtils.isEmpty(binding.etCode.text.toString())) {
                    ToastUtils.showShort("请输入验证码")
                    return
                }
                num?.let { viewModel.checkPhoneAndSmsCode(it, binding.etCode.text.toString()) }
            }
        }
    }
}
