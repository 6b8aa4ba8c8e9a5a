/*
 * Runs the email login screen, which switches between password login (with an optional image
 * captcha) and email-code login by showing and hiding layout sections, then sends the filled-in
 * form to the activity-scoped LoginViewModel. Results come back through LiveData: captcha data,
 * the send-code countdown, whether a password has been set, and a plain login result. Each is
 * observed with the view lifecycle, so updates stop once the view is gone. The agreement checkbox
 * gates login and, when ticked, sets an app-wide temporary privacy flag and starts SDK and helper
 * setup. Leaving the view clears that flag again.
 */
package cn.ixvoro.ixvaren.ui.login

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentEmailBinding
import cn.ixvoro.ixvaren.db.bean.CaptchaEntity
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.main.MainTabActivity
import cn.ixvoro.ixvaren.ui.nethandler.DefaultUIStateHandler
import cn.ixvoro.ixvaren.ui.nethandler.UIStateSubscriber
import cn.ixvoro.ixvaren.widget.hideSoftInput
import cn.ixvoro.ixvaren.widget.safeNavigate
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.toast.shortToast
import com.lormetix.lutils.res.getResource
import priv.songxusheng.easystorer.EasyStorer

class EmailFragment : BaseBindingViewFragment<FragmentEmailBinding>(R.layout.fragment_email) {
    //viewmodel
    private val loginViewModel: LoginViewModel by activityViewModels()
    /**
     * Scoped to this fragment alone; it is set up only when the agreement box is ticked.
     */
    private val wxLoginHelper: WXLoginHelper by viewModels()

    //密码显示逻辑
    private var showPwd = false
    /**
     * Latest captcha from the view model; until one arrives, login sends the captcha_id of a
     * default CaptchaEntity.
     */
    private var category: CaptchaEntity = CaptchaEntity()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.ivShowCheckBox.setOnClickListener {
            showPwd = if (!showPwd) {
                // Switches the field to plain text; the following setSelection keeps the cursor at
                // the end after the text is re-rendered.
                binding.emailPasswordInputView.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.emailPasswordInputView.setSelection(binding.emailPasswordInputView.length())
                true
            } else {
                binding.emailPasswordInputView.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.emailPasswordInputView.setSelection(binding.emailPasswordInputView.length())
                false
            }
        }


        //忘记密码
        binding.tvForgotPassword.setOnClickListener {
            // Passes the same 2 that the send-code and login calls in this fragment use.
            SetPwdInputNumActivity.forward(requireActivity(), 2)
        }
        //关闭
        binding.ivClose.setOnClickListener {
            findNavController().navigateUp()
        }
        //获取邮箱验证码按钮逻辑
        binding.EmailVerifyCode.setOnClickListener {
            // The counter lives on LoginViewModel itself and is reset to 60 only when it is at 1
            // or below, so a value of 35 stays at 35; the send request goes out either way.
            if (LoginViewModel.mailCountDown <= 1) {
                LoginViewModel.mailCountDown = 60
            }
            loginViewModel.onSendCode(binding.emailInputView.text.toString(), 2)

        }
        //监听图片验证码
        loginViewModel.captchaLiveData.observe(viewLifecycleOwner, Observer {
            category = it
            // llCodeLogin is visible only in password mode, so the captcha image appears only
            // there. If CoilEngine.create() returns null, no image is loaded.
            if (binding.llCodeLogin.visibility == View.VISIBLE) {
                binding.llUrlCode.visibility = View.VISIBLE
                category.url?.let { url ->
                    context?.let { ctx ->
                        CoilEngine.create()?.loadImage(ctx, url, binding.ivImageView)
                    }
                }
            } else {
                binding.llUrlCode.visibility = View.GONE
            }

        })


        binding.btnLogin.setOnClickListener {
            if (binding.checkBoxAgreement.isChecked) {
                // Checks run in order: email first, then the code only when the verify section
                // shows, then the password only when the password section shows. The first empty
                // field stops the click.
                val emailStr: String = binding.emailInputView.text?.toString() ?: ""
                val code: String = binding.emailVerifyCodeInputView.text?.toString() ?: ""
                val passWord: String = binding.emailPasswordInputView.text?.toString() ?: ""
                val captcha_id = category.captcha_id
                val captcha_code: String? = binding.imageInputView.text?.toString()
                if (emailStr == "") {
                    ToastUtils.showShort("请输入邮箱")
                    return@setOnClickListener
                }
                if (code == "" && binding.llEmailVerify.visibility == View.VISIBLE) {
                    ToastUtils.showShort(getResource().getText(R.string.verify_code_input_hint))
                    return@setOnClickListener
                }
                if (passWord == "" && binding.llEmailCodeLogin.visibility == View.VISIBLE) {
                    ToastUtils.showShort(getResource().getText(R.string.password_input_hint))
                    return@setOnClickListener
                }
                // llPassWord is made visible by the code-login switch, so visible here means code
                // mode. Otherwise it is password login with the captcha id and the typed captcha
                // text, which may be empty.
                if (binding.llPassWord.visibility == View.VISIBLE) {
                    loginViewModel.onLoginCode(emailStr, code, 2)
                } else {
                    loginViewModel.onLoginPassword(
                        requireActivity(), emailStr, passWord, captcha_id, captcha_code, 2
                    )
                }
            } else {
                com.dortaza.androidbasic.toast.ToastUtils.showLongToast(context, "请先勾选同意用户协议和隐私政策")
            }

        }
        //使用邮箱验证码登录
        binding.tvCodeLogin.setOnClickListener {
            // Enters code mode: shows the verify-code row and the switch back, and hides the
            // password row, the captcha and this switch.
            binding.llCodeLogin.visibility = View.GONE
            binding.llPassWord.visibility = View.VISIBLE
            binding.llEmailVerify.visibility = View.VISIBLE
            binding.llEmailCodeLogin.visibility = View.GONE
            binding.llUrlCode.visibility = View.GONE
        }
        //使用邮箱密码登录
        binding.llPassWord.setOnClickListener {
            // Enters password mode. The captcha row is not restored here; it reappears on the next
            // captcha emission while llCodeLogin is visible.
            binding.llPassWord.visibility = View.GONE
            binding.llCodeLogin.visibility = View.VISIBLE
            binding.llEmailVerify.visibility = View.GONE
            binding.llEmailCodeLogin.visibility = View.VISIBLE
        }
        //倒计时
        loginViewModel.countEmailLiveData.observe(viewLifecycleOwner, Observer {
            // A positive count shows the formatted countdown and disables the button; null or 0
            // restores the label and re-enables it.
            if (it != null && it > 0) {
                binding.EmailVerifyCode.text = getString(R.string.info_verify_code_count_down, it)
                binding.EmailVerifyCode.visibility = View.VISIBLE
                binding.EmailVerifyCode.isEnabled = false
            } else {
                binding.EmailVerifyCode.text = "获取验证码"
                binding.EmailVerifyCode.isEnabled = true
            }
        })
        //是否未设置过密码
        loginViewModel.initPassWordLiveData.observe(viewLifecycleOwner, Observer {
            // 0 sends the user to set a password first, and 1 finishes login; any other value is
            // ignored.
            when (it) {
                0 -> {
                    safeNavigate(R.id.initPassWordFragment)
                }

                1 -> {
                    shortToast("登录成功")
                    MainTabActivity.open()
                }
            }
        })
        loginViewModel.loginResultLiveData.observe(viewLifecycleOwner, Observer {
            // Only true acts; false leaves the screen as it is.
            if (it) {
                shortToast("登录成功")
                MainTabActivity.open()
            }
        })

        //统一处理UI事件
        mUIStateSubscriber = UIStateSubscriber(DefaultUIStateHandler(requireContext()))
        // Routes the send-code request states to the default handler for the view's lifetime; a
        // new subscriber is made each time the view is created.
        mUIStateSubscriber?.subscribe(loginViewModel.smsSendUIStateLiveData, viewLifecycleOwner)


        //协议文本
        val licenceText = resources.getString(R.string.login_licence_text)
        val privacyText = resources.getString(R.string.login_privacy_text)
        // Both phrases are inserted into one formatted sentence, and each span below covers the
        // first occurrence of its phrase in that sentence.
        val text: String = getString(R.string.login_licence_info, licenceText, privacyText)
        val spannableString = SpannableString(text)
        val licenceClicked =  ClickedSpan() {
                val bundle = Bundle().apply {
                    putString("title", licenceText)
                    putString("url", "https://app.example/web/h5/xieyi.html")
                }
                // Opens the in-app web page with the title and URL from the bundle, then hides the
                // keyboard.
                safeNavigate(R.id.webViewFragment, WebViewFragmentArgs.fromBundle(bundle).toBundle())
                hideSoftInput()
        }
        val privacyClicked =  ClickedSpan() {
                val bundle = Bundle().apply {
                    putString("title", privacyText)
                    putString("url", "https://app.example/web/h5/yinsi.html")
                }
                safeNavigate(R.id.webViewFragment, WebViewFragmentArgs.fromBundle(bundle).toBundle())
            hideSoftInput()
        }

        val licenceStart = text.indexOf(licenceText)
        val privacyStart = text.indexOf(privacyText)

        spannableString.setSpan(licenceClicked, licenceStart, licenceStart + licenceText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(privacyClicked, privacyStart, privacyStart + privacyText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.loginLicenceInfo.text = spannableString
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans,
        // and the links would not respond.
        binding.loginLicenceInfo.movementMethod = LinkMovementMethod.getInstance()
        //隐私协议勾选
        binding.checkBoxAgreement.let {
            // Ticking sets the temporary flag and runs initSDK and wxLoginHelper.init each time.
            // Unticking clears the flag and also stores false under AgreeToPrivacy; ticking never
            // stores true.
            it.setOnCheckedChangeListener { checkBox, check ->
                if (it.isChecked) {
                    CustomApp.sInstance.isTempAgreeToPrivacy = true
                    CustomApp.sInstance.initSDK()
                    wxLoginHelper.init()
                } else {
                    CustomApp.sInstance.isTempAgreeToPrivacy = false
                    EasyStorer.put("AgreeToPrivacy", false)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Keeps the temporary agreement from outliving this view, so returning to the screen needs
        // the box ticked again.
        CustomApp.sInstance.isTempAgreeToPrivacy = false
    }

    override fun initBinding(inflater: LayoutInflater): FragmentEmailBinding {
        // Inflates without a parent; BaseBindingViewFragment is expected to attach the root.
        return FragmentEmailBinding.inflate(inflater)
    }

    //统一处理UI事件
    private var mUIStateSubscriber: UIStateSubscriber? = null

    /**
     * A clickable span that runs an optional callback and draws in hint_red.
     */
    private inner class ClickedSpan(val onClicked: (() -> Unit)? = null) : ClickableSpan() {
        override fun onClick(widget: View) {
            onClicked?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            // Keeps the default link styling from super, then overrides only the color.
            // requireContext means this works only while the fragment is attached.
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(requireContext(), R.color.hint_red)
        }
    }
}
