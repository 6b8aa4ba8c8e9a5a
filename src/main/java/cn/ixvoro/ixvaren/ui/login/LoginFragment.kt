/*
 * Runs the login screen: phone login by SMS code or by password with an image captcha, WeChat
 * login, and a one-click auth screen from SinoVerification. Input goes to the activity-scoped
 * LoginViewModel, and results come back through LiveData observed in subscribeUI, which leads to
 * toasts, navigation or MainTabActivity.open(). The agreement checkbox gates every login button
 * and starts third-party SDK setup when ticked. An InitSucceed event starts one-click auth.
 * subscribeUI runs in onCreateView and initView in onViewCreated; EventBus is registered in
 * initView and unregistered in onDestroyView.
 */
package cn.ixvoro.ixvaren.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentLoginBinding
import cn.ixvoro.ixvaren.db.bean.CaptchaEntity
import cn.ixvoro.ixvaren.dialog.match.PrivacyDialog
import cn.ixvoro.ixvaren.event.InitSucceed
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.login.LoginViewModel.WXLoginAction
import cn.ixvoro.ixvaren.ui.main.MainTabActivity
import cn.ixvoro.ixvaren.ui.nethandler.DefaultUIStateHandler
import cn.ixvoro.ixvaren.ui.nethandler.UIStateSubscriber
import cn.ixvoro.ixvaren.utils.SinoVerification
import cn.ixvoro.ixvaren.widget.hideSoftInput
import cn.ixvoro.ixvaren.widget.safeNavigate

import com.baidu.idl.face.example.utils.ToastUtils
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.logger.Logger
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import priv.songxusheng.easystorer.EasyStorer

class LoginFragment : BaseBindingViewFragment<FragmentLoginBinding>(R.layout.fragment_login) {

    private lateinit var mUIStateSubscriber: UIStateSubscriber

    /**
     * Scoped to the activity, so its LiveData values outlive this view and are replayed when a new
     * view subscribes; the other two models below belong to this fragment.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()
    private val wxLoginHelper: WXLoginHelper by viewModels()
    private val mViewModel: VerifyCodeInputViewModel by viewModels()
    /**
     * Holds the last captcha received; it stays a default entity until captchaLiveData emits, so
     * its captcha_id is whatever that default holds.
     */
    private var category: CaptchaEntity = CaptchaEntity()
    private var showPwd = false//false:为不显示密码，true：显示密码
    /**
     * Set only by the one-click auth screen's own checkbox callback, and read when its WeChat icon
     * is tapped.
     */
    private var auth_privacy_checked = false
    /**
     * Read by loginAuth so that result code 2 closes the auth screen only after another login path
     * was chosen; it is reset when WeChat auth returns NoToken.
     */
    private var isCLickOtherLoginType = false //点击是否是 除了一键登录以外的登录方式 ，如手机号，邮箱

    override fun initBinding(layoutInflater:LayoutInflater) = FragmentLoginBinding.inflate(layoutInflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
    /**
     * subscribeUI can run before super because the fragment creates viewLifecycleOwner before
     * calling onCreateView; observers that touch binding only fire once that owner is started,
     * when the view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        subscribeUI()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The guard avoids double registration, since onDestroyView unregisters and initView runs
        // again for each new view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        //是否显示密码
        binding.ivShowCheckBox.setOnClickListener {
            // Both branches move the caret to the end, so toggling visibility leaves the cursor
            // after the text; the flag takes the branch's last value.
            showPwd = if (!showPwd) {
                binding.passwordInputView.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.passwordInputView.setSelection(binding.passwordInputView.length())
                true
            }else {
                binding.passwordInputView.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.passwordInputView.setSelection(binding.passwordInputView.length())
                false
            }
        }

        //忘记密码
        binding.tvForgotPassword.setOnClickListener {
            SetPwdInputNumActivity.forward(requireActivity(),1)
        }

        binding.iconWebEmail.setOnClickListener{
            safeNavigate(R.id.emailFragment)
            hideSoftInput(this)
        }

        //跳转到密码登录
        binding.tvCodeLogin.setOnClickListener {
            binding.llCodeLogin.visibility = View.GONE
            binding.llPassWord.visibility = View.VISIBLE
            binding.llPhoneVerify.visibility = View.VISIBLE
            binding.llPhoneCodeLogin.visibility = View.GONE
            binding.llUrlCode.visibility = View.GONE
        }
        //跳转到验证码登录
        binding.llPassWord.setOnClickListener {
            binding.llPassWord.visibility = View.GONE
            binding.llCodeLogin.visibility = View.VISIBLE
            binding.llPhoneVerify.visibility = View.GONE
            binding.llPhoneCodeLogin.visibility = View.VISIBLE
        }
        //获取验证码
        binding.PhoneVerifyCode.setOnClickListener {
            binding.verifyCodeInputView.requestFocus()
            // Reset to 60 only when the shared countdown has run down to 1 or below, so a tap
            // while a countdown is still running keeps its current value.
            if (LoginViewModel.phoneCountDown <= 1){
                LoginViewModel.phoneCountDown = 60
            }
            loginViewModel.onSendCode(binding.phoneInputView.text.toString(),1)
        }
        // The captcha row is shown only while llCodeLogin is visible, which is the layout whose
        // login button calls onLoginPassword; otherwise it is hidden and the image is not loaded.
        loginViewModel.captchaLiveData.observe(viewLifecycleOwner) { category ->
            this.category = category
            if(binding.llCodeLogin.visibility == View.VISIBLE){
                binding.llUrlCode.visibility = View.VISIBLE
                this.category.url?.let { c ->
                    context?.let{
                        CoilEngine.create()?.loadImage(it,c,binding.ivImageView)
                    }
                }
            }else{
                binding.llUrlCode.visibility = View.GONE
            }
        }

        binding.btnLogin.setOnClickListener {
            hideSoftInput(this)
            if (binding.checkBoxAgreement.isChecked){
                // captcha_id and the typed captcha come from the latest captcha emission and the
                // image field; code may be null and is passed on as is.
                val phone           = binding.phoneInputView.text?.toString()       ?:""
                val sms_code        = binding.verifyCodeInputView.text?.toString()  ?:""
                val password        = binding.passwordInputView.text?.toString()    ?:""
                val captcha_id      = category.captcha_id
                val code            = binding.imageInputView.text?.toString()
                if (phone == "") {
                    ToastUtils.showCustomToast(activity,"请输入手机号码")
                    return@setOnClickListener
                }
                // Each field is required only if its row is visible: the SMS code with
                // llPhoneVerify, the password with llPhoneCodeLogin.
                if (sms_code == "" && binding.llPhoneVerify.visibility == View.VISIBLE) {
                    ToastUtils.showCustomToast(activity,"请输入验证码")
                    return@setOnClickListener
                }
                if (password == "" && binding.llPhoneCodeLogin.visibility == View.VISIBLE) {
                    ToastUtils.showCustomToast(activity,"请输入密码")
                    return@setOnClickListener
                }

                // Set before any request so a later one-click result with code 2 closes the auth
                // screen instead of being ignored.
                isCLickOtherLoginType = true
                // llPassWord's visibility alone picks the call: visible sends phone and SMS code,
                // hidden sends phone, password and captcha.
                if(binding.llPassWord.visibility == View.VISIBLE){
                    loginViewModel.onLoginCode( phone,sms_code,1)
                }else{
                    loginViewModel.onLoginPassword(requireActivity(),phone,password,captcha_id,code,1)
                }
            }else{
                ToastUtils.showCustomToast(activity,"请先勾选同意用户协议和隐私政策")
            }
        }

        //隐私政策第一次弹窗
        if (!CustomApp.sInstance.isInitSDK)
            privacyDialog()

        //微信登录
        binding.iconWebChat.setOnClickListener {
            if (binding.checkBoxAgreement.isChecked){
                isCLickOtherLoginType = true
                wxLoginHelper.sendLoginRequest()
            }else{
                ToastUtils.showCustomToast(activity,"请先勾选同意用户协议和隐私政策")
            }

        }

        // Every edit, including an empty field, is forwarded, so the view model always holds the
        // current phone text.
        binding.phoneInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                loginViewModel.onPhoneInput(s?.toString() ?: "")
            }

        })

        //隐私协议点击事件替换
        val stringLicence = resources.getString(R.string.login_licence_text)
        // Both link texts must occur in the formatted string; a missing one gives indexOf -1 and
        // setSpan would throw. Only the first occurrence of each is made clickable.
        val stringPrivacy = resources.getString(R.string.login_privacy_text)
        @Suppress("LocalVariableName", "ktlint:standard:property-naming")
        val _string = getString(R.string.login_licence_info, stringLicence, stringPrivacy)
        // Both spans open the web view with a title and page address and close the keyboard; they
        // differ only in the text and address they carry.
        val licenceClick = ClickedSpan {
            val bundle = Bundle().apply {
                putString("title", stringLicence)
                putString("url", "https://app.example/web/h5/xieyi.html")
            }
            safeNavigate(R.id.webViewFragment, WebViewFragmentArgs.fromBundle(bundle).toBundle())
            hideSoftInput(this)
        }
        val privacyClick = ClickedSpan {
            val bundle = Bundle().apply {
                putString("title", stringPrivacy)
                putString("url", "https://app.example/web/h5/yinsi.html")
            }
            safeNavigate(R.id.webViewFragment, WebViewFragmentArgs.fromBundle(bundle).toBundle())
            hideSoftInput(this)
        }
        val spannable = SpannableString(_string)
        val indexLicence = _string.indexOf(stringLicence)
        val indexPrivacy = _string.indexOf(stringPrivacy)
        spannable.setSpan(licenceClick, indexLicence, indexLicence + stringLicence.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(privacyClick, indexPrivacy, indexPrivacy + stringPrivacy.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.loginLicenceInfo.text = spannable
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        binding.loginLicenceInfo.movementMethod = LinkMovementMethod.getInstance()
        //协议选框点击
        binding.checkBoxAgreement.setOnCheckedChangeListener { _, _ ->
            if(binding.checkBoxAgreement.isChecked) {
                //这里只是暂时性的同意隐私政策
                CustomApp.sInstance.isTempAgreeToPrivacy = true
                //初始化三方
                CustomApp.sInstance.initSDK()
                //注册微信Api
                wxLoginHelper.init()
            }else {
                // Unticking withdraws the temporary consent and stores false, but SDK setup
                // already done by an earlier tick is not undone here.
                CustomApp.sInstance.isTempAgreeToPrivacy = false
                EasyStorer.put("AgreeToPrivacy", false)
            }
        }
    }

    /**
     * Inner so updateDrawState can call requireContext; it keeps the default link drawing and only
     * recolours the text.
     */
    private inner class ClickedSpan(val onClicked: (() -> Unit)? = null) : ClickableSpan() {
        override fun onClick(widget: View) {
            onClicked?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(requireContext(), R.color.hint_red)
        }
    }
    private fun fillTestAccount(){
        binding.checkBoxAgreement.performClick()
        binding.phoneInputView.setText("13000000000")
        binding.passwordInputView.setText("<PASSWORD>")
    }
   /**
    * Both buttons leave the agreement unticked, so the user must still tick it to log in.
    * setCancelable(false) stops the dialog being dismissed without a choice.
    */
   private fun privacyDialog() {
       PrivacyDialog(mContext).setData().setGravity(Gravity.CENTER).setListener(object : PrivacyDialog.OnSelectListener{
                   override fun onSubmitClicked() {//同意
                       binding.checkBoxAgreement.isChecked=false
                   }

                   override fun onCancelClicked() {
                       binding.checkBoxAgreement.isChecked=false
                   }

                   override fun onYinsiClicked() {//隐私协议
                       val bundle = Bundle().apply{
                           putString("title","隐私协议")
                           putString("url","https://app.example/web/h5/yinsi.html")
                       }
                       safeNavigate(R.id.webViewFragment,WebViewFragmentArgs.fromBundle(bundle).toBundle())
                       hideSoftInput(this@LoginFragment)
                   }
                   override fun onYonghuClicked() {//用户协议
                       val bundle = Bundle().apply{
                           putString("title","用户协议")
                           putString("url","https://app.example/web/h5/xieyi.html")
                       }
                       safeNavigate(R.id.webViewFragment,WebViewFragmentArgs.fromBundle(bundle).toBundle())
                       hideSoftInput(this@LoginFragment)
                   }
               }).show().setCancelable(false)
    }
    private fun subscribeUI() {
        // Shared by the SMS-send and WeChat result streams below; the captcha stream gets its own
        // subscriber.
        mUIStateSubscriber = UIStateSubscriber(DefaultUIStateHandler(requireContext()))

        loginViewModel.accountLiveData.observe(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.let { token ->
                Logger.d("YZZ", "fragment receive  Account ")
                // An account value never overwrites a phone number already in the field.
                if(binding.phoneInputView.text.isNotNullOrEmpty())   return@observe
                binding.phoneInputView.setText(token)
            }
        }

        // A result already held when this view subscribes was handled by an earlier view, so
        // NoToken and Main are not acted on again when it is replayed.
        var replayed = loginViewModel.wxLoginResult.value
        loginViewModel.wxLoginResult.observe(viewLifecycleOwner) {
            val stale = replayed
            replayed = null
            // Only the first delivery is compared with the held value, by identity, since replayed
            // is cleared before the check. BindMobile is still let through and relies on its
            // isHandled flag instead.
            if (stale != null && it === stale && it !is WXLoginAction.BindMobile) return@observe
            when (it) {
                // 如果当前没有 Token，则展示登录页
                WXLoginAction.NoToken -> {
                    ToastUtils.showCustomToast(activity,"授权失败")
                    isCLickOtherLoginType = false
                    loginAuth()
                }
                is WXLoginAction.BindMobile -> {
                    // The flag lives on the action object, so a redelivered BindMobile does not
                    // navigate to the bind page twice.
                    if (it.isHandled) return@observe

                    it.isHandled = true

                    ToastUtils.showCustomToast(activity,"首次登录请先绑定手机号")

                    hideSoftInput(this)

                    // 选择登录的是微信，又没有绑定手机号，跳转到绑定页面
                    val bundle = Bundle().apply{
                        putString("apiToken",it.api_token)
                        putString("openId",it.openId)
                    }
                    safeNavigate(R.id.WXBindFragment,WXBindFragmentArgs.fromBundle(bundle).toBundle())
                }
                // Closes the one-click screen with 200 before opening the main tab.
                WXLoginAction.Main -> {
                    authFinish(200)
                    shortToast("登录成功")
                    hideSoftInput(this)
                    MainTabActivity.open()
                }
            }
        }

        // 发送验证码
        loginViewModel.smsSendUIStateLiveData.also { mUIStateSubscriber.subscribe(it, viewLifecycleOwner) }
        // 请求结果的错误提示
        loginViewModel.wxLoginResultLiveData.also { mUIStateSubscriber.subscribe(it, viewLifecycleOwner) }
        // A positive count, for example 45, shows the formatted countdown and disables the button;
        // null, 0 or a negative value restores the label and enables it.
        loginViewModel.countDownLiveData.observe(viewLifecycleOwner){
            if (it != null && it > 0){
                binding.PhoneVerifyCode.text = getString(R.string.info_verify_code_count_down, it)
                binding.PhoneVerifyCode.visibility =View.VISIBLE
                binding.PhoneVerifyCode.isEnabled = false
            }else{
                binding.PhoneVerifyCode.text = "获取验证码"
                binding.PhoneVerifyCode.isEnabled = true
            }
        }
        //验证码获取图片
        val vis_subscriber = UIStateSubscriber(DefaultUIStateHandler(requireContext()))
        // Lets shared handling react to the captcha view model's UI state with the lifetime of
        // this view.
        vis_subscriber.subscribe(mViewModel.uiStateLiveData, viewLifecycleOwner)
        loginViewModel.loginResultLiveData.observe(viewLifecycleOwner) { login ->
            if (login){
                shortToast("登录成功")
                MainTabActivity.open()
            }
        }

        // 0 goes to the set-password page and 1 opens the main tab; any other value does nothing.
        loginViewModel.initPassWordLiveData.observe(viewLifecycleOwner) { login ->
            when(login){
                0->{safeNavigate(R.id.initPassWordFragment)}
                1->{
                    shortToast("登录成功")
                    MainTabActivity.open()
                }
            }
        }
    }

    //初始化三方后,再调用一键登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: InitSucceed) {
        // Runs on the main thread because of ThreadMode.MAIN, and only while this fragment is
        // registered, between initView and onDestroyView.
        loginAuth()
    }

    private fun loginAuth() {
        SinoVerification.loginAuth(context,false,object : SinoVerification.RequestCallback{
            override fun onResult(code: Int,content: String) {
                // Code 2 closes the screen only when another login was chosen, and code 6000
                // passes content as the login token; every other code does nothing.
                if (code == 2 && isCLickOtherLoginType){
                    authFinish(200)
                    return
                }
                if(code == 6000) {//拉起授权控件成功
                    loginByToken(content)
                }
            }
            // The auth screen reports its checkbox state here, and the click handler below reads
            // it.
            override fun isChecked(isCheck: Boolean) {
                auth_privacy_checked = isCheck
            }
        }){
            // Handles taps on views inside the auth screen by id: WeChat needs that screen's
            // checkbox, other phone closes it with 200, and email closes it with 400.
            when(it?.id){
                R.id.iv_wechat_login ->{
                    if (auth_privacy_checked){
                        wxLoginHelper.sendLoginRequest()
                    }else{
                        ToastUtils.showCustomToast(activity,"请同意用户协议")
                    }
                }
                R.id.tv_other_phone -> authFinish(200)
                R.id.iv_email_login -> authFinish(400)
            }
        }
    }

    /**
     * The code is passed to dismissLoginAuthActivity; the callback navigates to the email page
     * only when it reports 400. Its parameter shadows the argument.
     */
    fun authFinish(code : Int){
        SinoVerification.dismissLoginAuthActivity(object : SinoVerification.RequestCallback {
            override fun onResult(code: Int,content: String) {
               if (code == 400){
                   safeNavigate(R.id.emailFragment)
               }
            }
            override fun isChecked(isCheck: Boolean) {

            }
        },code)
    }

   fun loginByToken(login_token : String) {
       // Observed with the fragment itself as owner, not viewLifecycleOwner. Every result, null or
       // not, closes the auth screen first. Only one observer is kept, and a result already held
       // when it is added is ignored.
       var ready = false
       // Clearing earlier observers keeps repeated token logins from stacking duplicate callbacks.
       loginViewModel.smsTokenLoginLiveData.removeObservers(this)
       loginViewModel.smsTokenLoginLiveData.observe(this) { login ->
           if (!ready) return@observe
           authFinish(200)
           if (null == login) {
               ToastUtils.showCustomToast(activity,"登录失败")
           } else {
               shortToast("登录成功")
               MainTabActivity.open()
           }
       }
       ready = true
       // Starts the request only after the observer is ready, so the new result is handled.
       loginViewModel.loginByToken(login_token)
   }

   override fun onDestroyView() {
        super.onDestroyView()
        //重置临时的隐私政策同意状态
        CustomApp.sInstance.isTempAgreeToPrivacy = false
        // Lets a later view register again through the guard in initView.
        EventBus.getDefault().unregister(this)
    }
}
