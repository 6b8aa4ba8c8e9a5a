/*
 * Screen for changing the account's phone number: the user enters a new number, requests a
 * verification code, and submits both after a confirmation dialog. Input goes from the views into
 * LoginViewModel through onPhoneInput, onSendCode and onChangePhone. Results come back through its
 * countDownLiveData and changePhoneResultLiveData observers, which update the code button or close
 * the screen. The countdown start value is kept in the shared LoginViewModel.phoneCountDown, which
 * the send-code click resets before the request is made. On a successful change the profile is
 * reloaded through ProfileViewModel and RESULT_OK is returned to the caller.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.net.AppResponse
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityChangePhoneBinding
import cn.ixvoro.ixvaren.ui.login.LoginViewModel
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel

class ChangePhoneActivity : MyActivity<ActivityChangePhoneBinding>() {

    private val profileViewModel: ProfileViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()

    override fun initBind() {
        setBinding(ActivityChangePhoneBinding.inflate(layoutInflater))
    }

    override fun initView() {
        binding.PhoneVerifyCode.setOnClickListener {
            binding.verifyCodeInputView.requestFocus()
            // The shared countdown is reset to 60 only once it has run down to 1 or below, so a
            // value that is still running, such as 30, is kept rather than restarted.
            if (LoginViewModel.phoneCountDown <= 1) {
                LoginViewModel.phoneCountDown = 60
            }
            //进行网络请求
            loginViewModel.onSendCode(binding.phoneInputView.text.toString(),1)
        }

        //监听倒计时
        loginViewModel.countDownLiveData.observe(activity) { integer: Int? ->
            //剩余时间大于0
            if (integer != null && integer > 0) {
                // A positive remaining count, such as 42, is formatted into the button label and
                // the button is disabled so no second code can be requested. A null or 0 count
                // goes to the else branch, which re-enables the button and restores the label "get
                // verification code".
                binding.PhoneVerifyCode.setText(
                    getString(
                        R.string.info_verify_code_count_down,
                        integer
                    )
                )
                binding.PhoneVerifyCode.visibility = View.VISIBLE
                binding.PhoneVerifyCode.setEnabled(false)
            } else {
                //恢复获取验证码按钮
                binding.PhoneVerifyCode.setText("获取验证码")
                binding.PhoneVerifyCode.setEnabled(true)
            }
        }

        // A response counts as a success only when it is non-null and its code equals
        // CODE_SUCCESS. The profile is then reloaded, RESULT_OK is returned with the launching
        // intent, and the screen closes.
        loginViewModel.changePhoneResultLiveData.observe(activity) { lr ->
            if (lr != null && lr.code == AppResponse.CODE_SUCCESS) {  //提示修改成功
                profileViewModel.loadUserInfo()
                shortToast("修改成功")
                setResult(RESULT_OK, intent)
                finish()
            } else { //其他情况弹出对话框
                // A failure opens a dialog only when it carries a non-empty request_id, and
                // confirming that dialog sends the id to onConfirmPhone. Failures without a
                // request_id show nothing here.
                if (lr?.request_id.isNotNullOrEmpty()) {
                    MessageDialog.Builder(activity)
                        .setMessage(lr?.failedInfo)
                        .setCancelable(false)
                        .setCancel("取消")
                        .setConfirm("确认")
                        .setListener(object : MessageDialog.OnListener {
                            override fun onConfirm(dialog: BaseDialog?) {
                                lr?.request_id?.let {
                                    loginViewModel.onConfirmPhone(
                                        activity,
                                        it
                                    )
                                }
                            }

                        })
                        .show()
                }
            }
        }

        binding.btnLogin.setOnClickListener {
            chageInputState(activity)
            // Null text from either input field is treated as an empty string, which the checks
            // below then reject.
            val phone = if (binding.phoneInputView.getText() != null) {
                binding.phoneInputView.getText()!!.toString()
            } else {
                ""
            }
            val phoneCode = if (binding.verifyCodeInputView.getText() != null) {
                binding.verifyCodeInputView.getText()!!.toString()
            } else {
                ""
            }
            // The phone number is always required. The code is required only while llPhoneVerify
            // is visible, so an empty code passes when that row is hidden.
            if (phone == "") { //提示用户输入手机号
                shortToast(R.string.login_input_hint)
            } else if (phoneCode == "" && binding.llPhoneVerify.visibility == View.VISIBLE) { //提示用户输入手机验证码
                shortToast(R.string.verify_code_input_hint)
            } else {
                // onChangePhone runs only from this dialog's confirm button, and the dialog warns
                // that the login account will switch to the new number.
                MessageDialog.Builder(activity)
                    .setMessage("修改后登录账号将自动更换，确认修改手机号？")
                    .setCancelable(false)
                    .setCancel("取消")
                    .setConfirm("确认")
                    .setListener(object : MessageDialog.OnListener {
                        override fun onConfirm(dialog: BaseDialog?) {
                            loginViewModel.onChangePhone(activity, phone, phoneCode)
                        }
                    })
                    .show()
            }
        }

        binding.phoneInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }


            override fun afterTextChanged(s: Editable?) {
                val phone = if (s != null) {
                    s.toString()
                } else {
                    ""
                }
                // Every edit passes the whole current text to onPhoneInput, or an empty string
                // when the text is null.
                loginViewModel.onPhoneInput(phone)
            }
        })
    }

    /**
     * This only hides the keyboard and never opens it. HIDE_NOT_ALWAYS leaves it open if it
     * was forced open.
     */
    fun chageInputState(context: Context) {
        val imm = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // When no view has focus, the decor view's window token is used so the hide request still
        // targets this window.
        imm.hideSoftInputFromWindow(
            currentFocus?.windowToken ?: window.decorView.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}
