/*
 * Second step of the password reset, where the user enters a phone number or email address. The
 * type comes from the intent and sets the step labels, hint, keyboard and heading. On send, the
 * input is checked for emptiness and then for phone or email format before
 * loginViewModel.onSendCode is called. When smsSendResultLiveData reports true, the screen opens
 * SetPwdInputCodeActivity with the type and the entered text, then closes. The forward helper
 * starts this screen with the type extra.
 */
package cn.ixvoro.ixvaren.ui.login

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.View
import androidx.activity.viewModels
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivitySetPwdInputNumBinding
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import java.io.Serializable

class SetPwdInputNumActivity : MyActivity<ActivitySetPwdInputNumBinding>() {
    private val loginViewModel: LoginViewModel by viewModels()

    // 1 = reset by phone, 2 = reset by email
    private var type: Int = 1

    override fun initBind() {
        binding = ActivitySetPwdInputNumBinding.inflate(inflater)
    }

    override fun initView() {
        setOnClickListener(binding.txtSend, binding.btnBack)
    }

    override fun initData() {
        super.initData()
        intent?.let {
            // Falls back to 1, the phone mode, when the extra is missing.
            type = it.getIntExtra("reSetPwdByType", 1)
        }
        // Any type other than 1 or 2 leaves the layout's default labels, hint and input type.
        when (type) {
            1 -> {
                binding.stepView.setStepText(resources.getStringArray(R.array.phone_lables))
                binding.editNum.hint = resources.getString(R.string.please_input_phone)
                binding.editNum.setInputType(InputType.TYPE_CLASS_PHONE)
                binding.txtContent.setText(R.string.find_pwd_by_phone)
            }

            2 -> {
                binding.stepView.setStepText(resources.getStringArray(R.array.email_lables))
                binding.editNum.hint = resources.getString(R.string.please_input_email)
                // Combines the text class with the email variation so the keyboard suits an
                // address.
                binding.editNum.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                binding.txtContent.setText(R.string.find_pwd_by_email)
            }
        }
        binding.stepView.setCurrentStep(2)
        // Only true navigates; the number extra is read from the field at the moment the result
        // arrives.
        loginViewModel.smsSendResultLiveData.observe(this) {
            if (it == true) {
                val intent = Intent(activity, SetPwdInputCodeActivity::class.java)
                intent.putExtra("reSetPwdByType", type)
                intent.putExtra("number", binding.editNum.text.toString())
                startActivity(intent)
                finish()
            }
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.btnBack -> {
                finish()
            }
            R.id.txtSend -> {
                // The toast reuses the field's hint, so its wording matches the phone or email
                // mode set in initData.
                if (StringUtils.isEmpty(binding.editNum.text)) {
                    ToastUtils.showShort(binding.editNum.hint)
                    return
                }
                if (type == 1 && !RegexUtils.isMobileSimple(binding.editNum.text.toString())) {
                    toast("手机号格式不正确")
                    return
                }
                // Every type other than 1 is validated as an email, including values with no
                // branch above.
                if (type != 1 && !RegexUtils.isEmail(binding.editNum.text.toString())) {
                    toast("邮箱格式不正确")
                    return
                }
                // Navigation does not happen here; it waits for the observer on
                // smsSendResultLiveData.
                loginViewModel.onSendCode(binding.editNum.text.toString(), type)
            }
        }
    }

    public companion object {
        /**
         * The cast selects the Serializable overload of putExtra so a nullable Int can be passed;
         * with a null activity the intent is built but nothing starts.
         */
        fun forward(activity: Activity?, type: Int?) {
            val intent = Intent(activity, SetPwdInputNumActivity::class.java)
            intent.putExtra("reSetPwdByType", type as Serializable?)
            activity?.startActivity(intent)
        }
    }
}
