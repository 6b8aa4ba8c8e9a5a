/*
 * Runs a three-step password change: the user asks for a verification code for the stored login
 * account, submits that code, then types the new password twice. Each step is a layout group
 * (oneLayout, twoLayout, threeLayout), and a request callback hides or reveals it, so the screen
 * moves on only after the server succeeds. initView reads loginMode and loginAccount from
 * EasyStorer, and both code requests use them. code is read from etCode just before verification.
 * The eye checkboxes are handled in onClick and the buttons in onNoDoubleClick.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityUpdatePasswordBinding
import cn.ixvoro.ixvaren.db.bean.OnlineMatchRulesEntity
import cn.ixvoro.ixvaren.rpc.dto.MobileLoginBean
import cn.ixvoro.ixvaren.rpc.request.PersonalApi

import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.toast.ToastUtils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

import okhttp3.Call

import priv.songxusheng.easystorer.EasyStorer

class UpdatePasswordActivity : MyActivity<ActivityUpdatePasswordBinding>() {
    /**
     * Read from EasyStorer with default 0. The value 1 selects the phone flow and 2 the email
     * flow, and it is passed to both code requests.
     */
    private var loginMode: Int? = null
    private var loginAccount: String? = null
    private var code: String? = null;
    /**
     * Masked account shown to the user. It stays null when loginMode is neither 1 nor 2.
     */
    private var encryptionAccount: String? = null

    companion object {
        /**
         * Starts the screen with no extras, since everything it needs comes from EasyStorer.
         */
        fun forward(activity: Activity) {
            val intent = Intent(activity, UpdatePasswordActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun initBind() {
        setBinding(ActivityUpdatePasswordBinding.inflate(inflater))
    }

    override fun initView() {
        // Only the first step is visible at start. The later steps are revealed by request
        // callbacks.
        binding.oneLayout.visibility = View.VISIBLE
        setEditTextInhibitInputSpace(binding.firstPassEt)
        setEditTextInhibitInputSpace(binding.secondPassEt)
        loginMode = EasyStorer["loginMode", 0]
        loginAccount = EasyStorer["loginAccount", ""]
        // Mode 1 shows the area code row and the stored mobile. Mode 2 hides that row and shows
        // email_hide instead. Any other mode leaves the visibility as laid out.
        if (loginMode == 1) {
            binding.areaCodeView.visibility = View.VISIBLE
            binding.view.visibility = View.VISIBLE
            binding.oneLayoutHint.text = "我们会发送验证码到您的手机"
            encryptionAccount = EasyStorer["mobile", ""]
        } else if (loginMode == 2) {
            binding.areaCodeView.visibility = View.GONE
            binding.view.visibility = View.GONE
            binding.oneLayoutHint.text = "我们会发送验证码到您的邮箱"
            encryptionAccount = EasyStorer["email_hide", ""]
        }
        binding.loginAccount.text = encryptionAccount
        binding.tvSendTo.setText("验证码已发送至 ${encryptionAccount}")
        binding.dangQianAccountText.setText("当前账号:${encryptionAccount}")
        // Registers all six views. The checkboxes are handled in onClick and the rest in
        // onNoDoubleClick.
        setOnClickListener(binding.sendCodeBt, binding.commitBt, binding.wanChengBt, binding.firstCb, binding.secondCb, binding.countDownView)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.firstCb -> {
                if (binding.firstCb.isChecked) {
                    binding.firstPassEt.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    binding.firstPassEt.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
                // Changing the transformation method resets the cursor, so it is moved back to the
                // end of the text.
                binding.firstPassEt.setSelection(binding.firstPassEt.text.toString().length)
            }
            R.id.secondCb -> {
                if (binding.secondCb.isChecked) {
                    binding.secondPassEt.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    binding.secondPassEt.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
                binding.secondPassEt.setSelection(binding.secondPassEt.text.toString().length)
            }
        }

    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            // The countdown view also works as a resend button and requests a new code.
            R.id.sendCodeBt, R.id.countDownView -> {
                getSendCode()
            }
            R.id.commitBt -> {
                // Kept in the field because getVerifySendCode reads code instead of taking a
                // parameter.
                code = binding.etCode.text.toString()
                if (code.isNullOrEmpty()) {
                    ToastUtils.showToast(this, "请输入验证码")
                } else {
                    getVerifySendCode()
                }

            }
            R.id.wanChengBt -> {
                val pwd1 = binding.firstPassEt.text.toString()
                if (pwd1.isNullOrEmpty()) {
                    ToastUtils.showToast(activity, "请输入密码")
                    KeyboardUtils.showSoftInput(binding.firstPassEt)
                    return
                }
                // Submits only when both fields match exactly, for example abc1 and abc1. An empty
                // second field never matches a non-empty first one.
                if (binding.firstPassEt.text.toString() == binding.secondPassEt.text.toString()) {
                    getSubmitPassword(pwd1)
                }else{
                    ToastUtils.showToast(activity, "输入密码不一致")
                }
            }
        }
    }

    private fun getSendCode() {
        EasyHttp.get(activity)
            .api(PersonalApi.getLoginCode(loginAccount, loginMode))
            .request(object : HttpCallbackProxy<AppResponse<List<OnlineMatchRulesEntity>>>(getOnHttpListener()) {
                override fun onHttpSuccess(result: AppResponse<List<OnlineMatchRulesEntity>>) {
                    super.onHttpSuccess(result)
                    // On success the flow moves from step one to step two and the countdown
                    // starts. On failure the first step stays visible.
                    binding.oneLayout.visibility = View.GONE
                    binding.twoLayout.visibility = View.VISIBLE
                    KeyboardUtils.showSoftInput(binding.etCode)
                    binding.countDownView.startTimerTask()
                }

                override fun onHttpFail(throwable: Exception?) {
                    super.onHttpFail(throwable)
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    private fun getVerifySendCode() {
        EasyHttp.post(activity)
            .api(PersonalApi.getVerifyLoginCode(loginAccount, code, loginMode))
            .request(object : HttpCallbackProxy<AppResponse<MobileLoginBean>>(getOnHttpListener()) {
                override fun onHttpSuccess(data: AppResponse<MobileLoginBean>) {
                    super.onHttpSuccess(data)
                    // A verified code reveals the password step. On failure the dialog is hidden
                    // and the exception message is toasted, and step two stays visible.
                    binding.threeLayout.visibility = View.VISIBLE
                    binding.twoLayout.visibility = View.GONE
                    KeyboardUtils.showSoftInput(binding.firstPassEt)
                }

                override fun onHttpFail(throwable: Exception?) {
                    super.onHttpFail(throwable)
                    hideDialog()
                    com.blankj.utilcode.util.ToastUtils.showShort(throwable?.message)
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * Sends only the new password, with no account or code, and closes the screen once the server
     * accepts it.
     */
    private fun getSubmitPassword(password:String) {
        EasyHttp.post(activity)
            .api(PersonalApi.getSubmitPassword(password))
            .request(object : HttpCallbackProxy<AppResponse<MobileLoginBean>>(getOnHttpListener()) {
                override fun onHttpSuccess(data: AppResponse<MobileLoginBean>) {
                    super.onHttpSuccess(data)
                    ToastUtils.showToast(activity, "修改成功")
                    finish()
                }

                override fun onHttpFail(throwable: Exception?) {
                    super.onHttpFail(throwable)
                    hideDialog()
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * editText禁止输入空格
     */
    private fun setEditTextInhibitInputSpace(editText: EditText) {
        // Returning an empty string drops an input chunk equal to a single space. Returning null
        // keeps the input unchanged.
        val filter =
            InputFilter { source, start, end, dest, dstart, dend -> if (source == " ") "" else null }
        // setFilters replaces the whole filter array, so this becomes the field's only filter.
        editText.setFilters(arrayOf<InputFilter>(filter))
    }
}
