/*
 * Runs the last step of a password reset, where the user types a new password twice. After local
 * checks, the password is sent through LoginViewModel with a token taken from the launching
 * Intent. The Intent also chooses which step labels to show. A true result on
 * passwordResultLiveData shows a toast and closes the screen.
 */
package cn.ixvoro.ixvaren.ui.login

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.activity.viewModels
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivitySetPwdBinding
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity

class SetPwdActivity : MyActivity<ActivitySetPwdBinding>() {

    private val loginViewModel by viewModels<LoginViewModel>()

    /**
     * initView overwrites this default with 0 when the Intent lacks the extra, and then neither
     * label set applies.
     */
    private var type = 1
    private var loginToken: String? = null

    override fun initBind() {
        setBinding(ActivitySetPwdBinding.inflate(inflater))
    }

    override fun initView() {
        setOnClickListener(binding.ivBack, binding.content.cbFirst, binding.content.cbSecond)

        intent?.let {
            type = it.getIntExtra("reSetPwdByType", 0) //// (1 为手机验证码||2 为邮箱)
            loginToken = it.getStringExtra("loginToken")
        }

        // Values other than 1 and 2 fall through and leave the step view's labels as they were.
        when(type) {
            1 -> binding.stepView.setStepText(resources.getStringArray(R.array.phone_lables))
            2 -> binding.stepView.setStepText(resources.getStringArray(R.array.email_lables))
        }
        //设置当前完成步数
        binding.stepView.currentStep = 4

        // Only true counts, so false or null leaves the screen open with no message.
        loginViewModel.passwordResultLiveData.observe(this, {
            if (it == true) {
                ToastUtils.showShort("密码重置成功")
                finish()
            }
        })

        binding.content.tvNoSet.setOnClickListener {
            finish()
        }

        binding.tvConfirm.setOnClickListener {
            // An empty password is refused before the two fields are compared.
            if (binding.content.etPwd.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入密码")
                return@setOnClickListener
            }
            // For example, abc123 against abc124 stops here, and nothing is sent.
            if (binding.content.etPwdAgain.text.toString() != binding.content.etPwd.text.toString()) {
                ToastUtils.showShort("密码不一致")
                return@setOnClickListener
            }
            // Without a token from the Intent, a valid entry passes both checks and then nothing
            // happens.
            loginToken?.let {
                loginViewModel.onUpdateCode(binding.content.etPwd.text.toString(), it)
            }
        }

        // Checked shows the first field in plain text and unchecked masks it again, and cbSecond
        // does the same for the confirmation field.
        binding.content.cbFirst.setOnClickListener {
            if (binding.content.cbFirst.isChecked) {
                binding.content.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance();
            } else {
                binding.content.etPwd.transformationMethod = PasswordTransformationMethod.getInstance();
            }
            // Moves the cursor after the last character once the display mode changes, for example
            // to index 6 for a six-character password.
            binding.content.etPwd.setSelection(binding.content.etPwd.text.toString().length)
        }

        binding.content.cbSecond.setOnClickListener {
            if (binding.content.cbSecond.isChecked) {
                binding.content.etPwdAgain.transformationMethod = HideReturnsTransformationMethod.getInstance();
            } else {
                binding.content.etPwdAgain.transformationMethod = PasswordTransformationMethod.getInstance();
            }
            binding.content.etPwdAgain.setSelection(binding.content.etPwdAgain.text.toString().length)
        }

        binding.ivBack.setOnClickListener {
            finish()
        }
    }
}
