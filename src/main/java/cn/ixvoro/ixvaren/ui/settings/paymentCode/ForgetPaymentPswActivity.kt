/*
 * Collects a phone number to request an SMS code for resetting the payment password. The stored
 * mobile's last six digits appear as a hint, input is restricted to digits starting with 1, and
 * Next is enabled only once 11 characters are typed. Next asks RedPacketViewModel for a code;
 * success opens PaymentSmsCodeActivity with the number and closes this screen, failure shows the
 * returned message. Back asks for confirmation before leaving.
 */
package cn.ixvoro.ixvaren.ui.settings.paymentCode

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityForgetPaymentPswBinding
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.ui.redPacket.viewmodel.RedPacketViewModel
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog

/**
 * 忘记支付密码
 */
class ForgetPaymentPswActivity : MyActivity<ActivityForgetPaymentPswBinding>() {
    /**
     * Used only for its stored mobile number, which becomes the input hint.
     */
    private val mProfileViewModel: ProfileViewModel by viewModels()
    private val viewModel: RedPacketViewModel by viewModels()
    override fun initBind() {
        binding = ActivityForgetPaymentPswBinding.inflate(inflater)
    }

    override fun initView() {
        setOnClickListener(binding.tvNext,binding.btnBack)

        mProfileViewModel.mobileLiveData.observe(this) {
            // Keeps the last six characters, e.g. "13812345678" gives "345678".
            val str = it?.substring(it.length - 6, it.length)
            binding.etPhone.hint = "$str(请输入手机号)"
        }
        // Requires a leading 1 followed by at most ten more digits, so input never exceeds 11
        // characters.
        binding.etPhone.setInputRegex("[1]\\d{0,10}")
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Exactly 11 characters means a full-length number; any shorter text disables Next
                // and greys it out.
                if (s.toString().length == 11) {
                    binding.tvNext.isEnabled = true
                    binding.tvNext.setTextColor(Color.parseColor("#ffffff"))
                    binding.tvNext.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#F72143"))
                        .intoBackground()
                } else {
                    binding.tvNext.isEnabled = false
                    binding.tvNext.setTextColor(Color.parseColor("#ff666666"))
                    binding.tvNext.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#EDEDED"))
                        .intoBackground()
                }
            }
        })

        // Reacts to the SMS request started from Next.
        viewModel.getSmsCodeLiveData.observe(this) {
            if (it.status) {
                val intent = Intent(this@ForgetPaymentPswActivity, PaymentSmsCodeActivity::class.java)
                // The typed number travels under the "number" key, and finish() keeps Back on the
                // next screen from returning here.
                intent.putExtra("number", "${binding.etPhone.text}")
                startActivity(intent)
                finish()
            } else {
                MessageDialog.Builder(this@ForgetPaymentPswActivity).setMessage(it.msg)
                    .setConfirm("确认").setListener(object : MessageDialog.OnListener {

                        override fun onConfirm(dialog: BaseDialog?) {}

                        override fun onCancel(dialog: BaseDialog?) {
                            super.onCancel(dialog)
                        }

                    }).show()
            }
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.btnBack -> {
                // The cancel button, labelled as abandoning setup, is the one that closes the
                // screen; confirm keeps the user here.
                MessageDialog.Builder(this).setMessage("是否放弃设置支付密码？").setCancel("放弃设置")
                    .setConfirm("继续设置").setListener(object : MessageDialog.OnListener {

                        override fun onConfirm(dialog: BaseDialog?) {}

                        override fun onCancel(dialog: BaseDialog?) {
                            finish()
                        }

                    }).show()
            }
            R.id.tvNext -> {
                // Sends the current text, which is 11 characters because Next is only enabled
                // then.
                viewModel.getSmsCode(binding.etPhone.text.toString())
            }
        }
    }
}
