/*
 * Third step of the password reset, where the user enters the verification code. The type and
 * target number arrive as intent extras. The type selects the phone or email step labels, and the
 * resend countdown starts as soon as the view is set up. Commit sends the number, the code and the
 * type to loginViewModel.onForgetLoginCode. A non-empty value on loginTokenLiveData then opens
 * SetPwdActivity and closes this screen.
 */
package cn.ixvoro.ixvaren.ui.login

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivitySetPwdInputCodeBinding
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty

class SetPwdInputCodeActivity : MyActivity<ActivitySetPwdInputCodeBinding>() {
    private val loginViewModel: LoginViewModel by viewModels()

    // 1 = reset by phone, 2 = reset by email
    private var type: Int = 1
    /**
     * The target phone number or email address from the "number" extra; while it is null, commit
     * and resend do nothing because both run inside num?.run.
     */
    private var num: String? = null

    override fun initBind() {
        binding = ActivitySetPwdInputCodeBinding.inflate(inflater)
    }

    override fun initView() {
        setOnClickListener(binding.tvCommit, binding.ivBack, binding.countDownView)
        binding.etCode.requestFocus()
        binding.countDownView.startTimerTask()
    }

    override fun initData() {
        super.initData()
        intent?.let {
            // The default here is 0, not 1, so a missing extra matches neither label branch below
            // and the step view keeps its layout labels.
            type = it.getIntExtra("reSetPwdByType", 0)
            num = it.getStringExtra("number")
        }
        // Appends the target to the text the layout already holds, for example a prompt followed
        // by the number.
        binding.tvSendTo.text = "${binding.tvSendTo.text}${num}"
        when (type) {
            1 -> {
                binding.stepView.setStepText(resources.getStringArray(R.array.phone_lables))
            }

            2 -> {
                binding.stepView.setStepText(resources.getStringArray(R.array.email_lables))
            }
        }
        binding.stepView.setCurrentStep(3)
        // Only a non-empty token moves on; the token and type go to SetPwdActivity as extras, and
        // finish() drops this screen so back does not return to it.
        loginViewModel.loginTokenLiveData.observe(this) {
            if (it.isNotNullOrEmpty()) {
                val intent = Intent(activity, SetPwdActivity::class.java)
                intent.putExtra("loginToken", it!!)
                intent.putExtra("reSetPwdByType", type)
                startActivity(intent)
                finish()
            }
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_commit -> {
                // An empty code shows a toast and sends no request.
                if (StringUtils.isEmpty(binding.etCode.text.toString())) {
                    ToastUtils.showShort("请输入验证码")
                    return
                }
                num?.run {
                    loginViewModel.onForgetLoginCode(this, binding.etCode.text.toString(), type)
                }
            }
            // Tapping the countdown view asks the view model for a new code for the same target
            // and type.
            R.id.countDownView -> {
                num?.run {
                    loginViewModel.onSendCode(this, type)
                }
            }
        }
    }
}
