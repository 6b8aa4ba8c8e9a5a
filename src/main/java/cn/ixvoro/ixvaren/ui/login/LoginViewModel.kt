/*
 * Drives the app's login screens: verification-code, password, WeChat and token login, plus
 * password setup and phone rebinding, all exposed to the UI as LiveData. Requests go out either
 * through rpcExecute and mService or through EasyHttp callbacks bound to a lifecycle owner; each
 * success path stores the account and login mode in EasyStorer and hands the credentials to
 * userRepository.persistAuthInfo. Countdown timers for resending codes tick in viewModelScope and
 * keep their remaining seconds in companion fields, so a new instance can resume a running
 * countdown. WeChat login runs reactively off the "wx_login" LiveDataBus channel, which onCleared
 * removes.
 */
package cn.ixvoro.ixvaren.ui.login

import android.app.Application
import android.os.Build
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.jpush.android.api.JPushInterface
import cn.ixvoro.ixvaren.db.bean.CaptchaEntity
import cn.ixvoro.ixvaren.livedata.Event
import cn.ixvoro.ixvaren.livedata.SingleLiveEvent
import cn.ixvoro.ixvaren.repository.UserRepository
import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.AuthService
import cn.ixvoro.ixvaren.rpc.dto.ChangePhoneResultEntity
import cn.ixvoro.ixvaren.rpc.dto.MobileLoginBean
import cn.ixvoro.ixvaren.rpc.exception.ResultException
import cn.ixvoro.ixvaren.rpc.request.LoginApi
import cn.ixvoro.ixvaren.rpc.request.SocialMainTabApi
import cn.ixvoro.ixvaren.rpc.server.RequestServer
import cn.ixvoro.ixvaren.utils.RandomNumUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.BaseAndroidViewModel
import com.dortaza.androidbasic.eventbus.LiveDataBus
import com.dortaza.logger.Logger
import com.dortaza.net.AppResponse
import com.dortaza.net.ResponseResult
import com.dortaza.net.ui.UIState
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.bravedex.ixvaren.wxapi.entity.WXUserInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import priv.songxusheng.easystorer.EasyStorer

/**
 * Holds the Application rather than an Activity, so it can be passed to the repository and to
 * JPush without tying them to a screen.
 */
class LoginViewModel(private val context: Application) : BaseAndroidViewModel(context) {

    companion object {
        /**
         * Companion fields are shared by every LoginViewModel instance and outlive any one of
         * them; onNextClicked resends a code only when countDown is 0 or the phone number differs
         * from the last one.
         */
        var countDown = 0
        /**
         * Last second posted by the SMS countdown loop; countSmsDown resumes from it when it is
         * positive.
         */
        var phoneCountDown = 0
        var mailCountDown = 0
        private const val COUNT_DOWN_TIME = 60
    }

    /**
     * Assigned right after launch returns; the loop calls job.cancel() only after its first delay,
     * so the field is always initialised by then.
     */
    private lateinit var job: Job
    private lateinit var job1: Job
    /**
     * Nullable so the first WeChat message has nothing to cancel; each new message cancels the
     * previous request before starting its own.
     */
    private var jobWxLogin: Job? = null
    private var mailCountDownTime: Int = 0
    private var phoneCountDownTime: Int = 0
    private val mService = ApiClient.createAuthService(AuthService::class.java)

    private val userRepository = UserRepository(context)

    /**
     * Phone number of the last getVerifyCode request, compared in onNextClicked to avoid resending
     * while a countdown runs.
     */
    private var _preInputPhone = ""

    private val _countDownLiveData = MutableLiveData<Int>()
    val countDownLiveData: LiveData<Int> = _countDownLiveData

    private val _countEmailLiveData = MutableLiveData<Int>()
    val countEmailLiveData: LiveData<Int> = _countEmailLiveData

    private val _initPassWordLiveData = MutableLiveData<Int>()
    val initPassWordLiveData: LiveData<Int> = _initPassWordLiveData

    private val _loginTokenLiveData = MutableLiveData<String>()
    val loginTokenLiveData: LiveData<String> = _loginTokenLiveData

    /**
     * 登录结果
     */
    private val _loginResultLiveData = MutableLiveData<Boolean>()
    val loginResultLiveData: LiveData<Boolean> = _loginResultLiveData

    private val _changePhoneResultLiveData = MutableLiveData<ChangePhoneResultEntity>()
    val changePhoneResultLiveData: LiveData<ChangePhoneResultEntity> =
        _changePhoneResultLiveData

    private val _captchaLiveData = MutableLiveData<CaptchaEntity>()
    val captchaLiveData: LiveData<CaptchaEntity> = _captchaLiveData

    /**
     * Fed only by onPhoneInput; drives the login button together with the stored user name.
     */
    private val _userInputAccountLiveData = MutableLiveData<String>()

    /**
     * Wraps the stored user name in an Event so the UI fills the account field once; blank names
     * are dropped, so an empty store never clears what the user typed.
     */
    val accountLiveData = MediatorLiveData<Event<String>>().apply {
        addSource(userRepository.userNameData) {
            Logger.d("YZZ", "viewModel send account")
            if (it.isNullOrBlank()) return@addSource
            this.value = Event(it)
        }
    }

    //登录按钮
    val btnStateLiveData = MediatorLiveData<Boolean>().apply {
        // Fires when the stored user name changes and enables the button only for a non-blank
        // name.
        addSource(userRepository.userNameData) {
            this.value = it.isNullOrBlank().not()
        }

        addSource(_userInputAccountLiveData) {
            this.value = it.isNullOrBlank().not()
        }
    }


    private val _smsSendUIStateLiveData = SingleLiveEvent<UIState>()
    val smsSendUIStateLiveData: LiveData<UIState> = _smsSendUIStateLiveData

    private val _smsTokenLoginLiveData = SingleLiveEvent<MobileLoginBean>()
    val smsTokenLoginLiveData: LiveData<MobileLoginBean> = _smsTokenLoginLiveData

    private val _smsSendResultLiveData = SingleLiveEvent<Boolean>()
    val smsSendResultLiveData: LiveData<Boolean> = _smsSendResultLiveData

    private val _passwordResultLiveData = SingleLiveEvent<Boolean>()
    val passwordResultLiveData: LiveData<Boolean> = _passwordResultLiveData


    /**
     * MediatorLiveData only watches its sources while it has an active observer, so WeChat
     * messages are handled only while the UI observes wxLoginResult.
     */
    val wxLoginResult = MediatorLiveData<WXLoginAction>().apply {
        // WXLoginAction.NoToken 没有token
        // WXLoginAction.BindMobile 有token没有Mobile
        // WXLoginAction.Main 有token有mobile

        val data1 = LiveDataBus.get().with("wx_login", WXUserInfo::class.java)
        addSource(data1) { data ->
            Logger.d("YZZ", "收到微信登录消息")
            jobWxLogin?.cancel()
            // The 10 ms delay leaves a window in which a newer "wx_login" message cancels this job
            // before the openid is saved or the request is sent.
            jobWxLogin = viewModelScope.launch {
                delay(10)
                userRepository.updateOpenId(data.openid)

                val result = mExecutor.executeRequest {
                    mService.wxLogin(
                        appid = "YOUR_WECHAT_APP_ID",
                        openId = data.openid,
                        unionid = data.unionid,
                        photoUrl = data.headimgurl,
                        nickName = data.nickname,
                        manufacturer = Build.MANUFACTURER,
                        brand = Build.BRAND,
                        model = Build.MODEL,
                        version = Build.VERSION.RELEASE,
                        app_version = AppUtils.getAppVersionName()
                    )
                }

                // Errors are routed to _wxLoginResultLiveData as a UIState and not to
                // wxLoginResult, so observers of this mediator only see outcomes of successful
                // calls.
                if (result !is ResponseResult.Success) {
                    mResponseResultHandler.handle(_wxLoginResultLiveData, result, false)
                } else {
                    // NoToken
                    val wxLoginData = result.data

                    // If wxLoginData is null the token becomes "", so in the else branch
                    // wxLoginData is non-null and the later wxLoginData?.id!! only requires id
                    // itself to be present.
                    val token = wxLoginData?.api_token ?: ""
                    if (token.isEmpty()) {
                        this@apply.postValue(WXLoginAction.NoToken)
                    } else {
                        val mobile = wxLoginData?.mobile ?: ""
                        // Token but no mobile: the UI gets BindMobile with the token and openid;
                        // nothing is persisted yet.
                        if (mobile.isEmpty()) {
                            this@apply.postValue(
                                WXLoginAction.BindMobile(
                                    token,
                                    data.openid
                                )
                            )
                        } else {
                            // Full login: mode 1 marks the account as a mobile number, the same
                            // value the phone paths store.
                            EasyStorer.put("loginAccount", mobile)
                            EasyStorer.put("loginMode", 1)
                            userRepository.persistAuthInfo(
                                mobile,
                                wxLoginData?.id!!,
                                token
                            )
                            // Launched in its own coroutine, so Main is posted without waiting for
                            // the bind result.
                            wxBind("YOUR_WECHAT_APP_ID", data.openid)
                            this@apply.postValue(WXLoginAction.Main)
                        }
                    }
                }
            }
        }
    }

    /**
     * Outcomes of a WeChat login that reached the server: NoToken when no api_token came back,
     * BindMobile when a token came back without a mobile, Main when both were present and
     * persisted.
     */
    sealed class WXLoginAction {
        object NoToken : WXLoginAction()
        /**
         * isHandled is a mutable flag defaulting to false that this class never reads or writes.
         */
        class BindMobile(
            val api_token: String,
            val openId: String,
            var isHandled: Boolean = false,
        ) :
            WXLoginAction()

        object Main : WXLoginAction()
    }

    internal val _wxLoginResultLiveData = MutableLiveData<UIState>()

    val wxLoginResultLiveData: LiveData<UIState> = _wxLoginResultLiveData


    /**
     * Fire-and-forget: a Failed result shows the error text as a toast, and any other result is
     * ignored.
     */
    internal fun wxBind(app_id: String, open_id: String) {
        viewModelScope.launch {
            val processFlow = userRepository.wxBind(app_id, open_id)
            when (processFlow) {
                is ResponseResult.Success -> {
                    val wxBindBean = processFlow.data
                }
                is ResponseResult.Failed -> {
                    ToastUtils.showShort(processFlow.exception.errorInfo)
                }
                else -> {
                }
            }
        }
    }


    /**
     * Drops the "wx_login" bus entry so the next subscriber gets a fresh channel.
     */
    override fun onCleared() {
        super.onCleared()
        LiveDataBus.get().remove("wx_login")
    }


    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun onPhoneInput(value: String) {
        _userInputAccountLiveData.value = value
    }

    /**
     * 点击登录
     */
    fun onNextClicked(value1: String, value2: String) {
        // Same number with a countdown still running: report success again without asking the
        // server for another code.
        if (_preInputPhone == value1 && countDown > 0) {
            _smsSendResultLiveData.value = true
            return
        }
        _preInputPhone = value1
        // Clears the shared countdown before requesting, so a failed request leaves nothing
        // blocking the next attempt.
        countDown = 0
        rpcExecute(
            rpcCall = { mService.getVerifyCode(value1) },
            uiState = _smsSendUIStateLiveData,
        ) {
            _smsSendResultLiveData.value = true
        }
    }


    /**
     * 发送验证码
     * @param way int 1:手机，2:邮箱
     */
    fun onSendCode(
        name: String,
        way: Int
    ) {
        // way 1 is phone, anything else is treated as mail; the countdown starts before the
        // request, so it runs even if sending fails.
        if (way == 1) {
            countSmsDown()
        } else {
            countMailDown()
        }
        rpcExecute(
            rpcCall = { mService.getLoginCode(name, way) },
            uiState = _smsSendUIStateLiveData,
            responseResultHandler = mResponseResultHandler,
        ) {
            // Both shared resume values are zeroed after a successful send, whichever way was
            // used.
            phoneCountDown = 0
            mailCountDown = 0
            _smsSendResultLiveData.value = true
        }
    }


    /**
     * 设置密码
     */
    fun onUpdateCode(password: String, token: String) {
        // Same call as onSetCode; the difference is that the stored apiToken is cleared
        // afterwards.
        rpcExecute(
            rpcCall = { mService.getUpdatePassword(token, password) },
            uiState = _smsSendUIStateLiveData,
        ) {
            _passwordResultLiveData.value = true
            // 清除token
            EasyStorer.put("apiToken", "")
        }
    }

    /**
     * 设置密码
     */
    fun onSetCode(password: String, token: String) {
        rpcExecute(
            rpcCall = { mService.getUpdatePassword(token, password) },
            uiState = _smsSendUIStateLiveData,
        ) {
            _passwordResultLiveData.value = true
        }
    }


    fun onLoginPassword(
        activity: ComponentActivity,
        name: String,
        password: String,
        captcha_id: String?,
        captcha: String?,
        way: Int
    ) {
        // EasyHttp ties the request to the activity's lifecycle, so callbacks stop once it ends.
        EasyHttp.post(activity)
            .server(RequestServer())
            .api(
                LoginApi.getPasswordLogin(
                    name,
                    password,
                    captcha_id,
                    captcha
                )
            )
            .request(object : OnHttpListener<AppResponse<MobileLoginBean>> {
                override fun onHttpSuccess(result: AppResponse<MobileLoginBean>) {
                    viewModelScope.launch {
                        val mobileLoginBean = result.data
                        // A success without data emits nothing, so the UI sees no login result.
                        mobileLoginBean?.let {
                            // way 1 stores the mobile as the remembered account, any other way
                            // stores the name; loginMode keeps way so the next screen knows which
                            // one it is.
                            if (way == 1) {
                                EasyStorer.put("loginAccount", it.mobile)
                            } else {
                                EasyStorer.put("loginAccount", it.name)
                            }
                            EasyStorer.put("loginMode", way)
                            userRepository.persistAuthInfo(it.mobile, it.id, it.api_token)
                            phoneCountDown = 0
                            mailCountDown = 0
                            _loginResultLiveData.value = true
                        }
                    }

                }

                override fun onHttpFail(e: java.lang.Exception?) {
                    e?.printStackTrace()
                    if (e is ResultException) {
                        // A server code of 51800 triggers a new captcha through onCaptcha; other
                        // failures are only printed.
                        if (e.httpData.msg?.code == 51800) {
                            onCaptcha()
                        }
                    }
                }
            })

    }

    /**
     * 获取验证码
     */
    fun onCaptcha() {
        // The client generates the captcha id; it is stored next to the returned image url so the
        // later password login can send both back.
        val captcha_id = RandomNumUtils.genRandomNum(15)
        rpcExecute(
            rpcCall = { mService.getCaptcha(captcha_id!!) },
            uiState = _smsSendUIStateLiveData,
        ) {
            _captchaLiveData.value = CaptchaEntity().apply {
                this.captcha_id = captcha_id
                url = it
            }
        }
    }

    /**
     * Always returns 0 at once, before the coroutine finishes; the real result arrives later as
     * the token in loginTokenLiveData.
     */
    fun onForgetLoginCode(
        name: String,
        sms_code: String,
        way: Int
    ): Int {
        viewModelScope.launch {
            val loginData = userRepository.smsLogin(name, sms_code, way)
            if (loginData is ResponseResult.Failed) {
                com.dortaza.androidbasic.toast.ToastUtils.showToast(loginData.exception.errorInfo)
            }
            when (loginData) {
                is ResponseResult.Success -> {
                    // Unlike onLoginCode, this path does not persist auth info; a Success with
                    // null data throws here.
                    _loginTokenLiveData.value = loginData.data!!.api_token
                    phoneCountDown = 0
                    mailCountDown = 0
                }
                else -> {
                }
            }
        }
        return 0
    }

    /**
     * 手机登录
     * @param way int 1:手机，2:邮箱
     */
    fun onLoginCode(
        name: String,
        sms_code: String,
        way: Int
    ) {
        // Runs smsLogin in viewModelScope; the UI learns the outcome through initPassWordLiveData
        // on success or a toast on failure.
        viewModelScope.launch {
            val loginData = userRepository.smsLogin(name, sms_code, way)
            if (loginData is ResponseResult.Failed) {
                //"异常"
                Toast.makeText(getApplication<Application>(), loginData.exception.errorInfo, Toast.LENGTH_SHORT)
                    .show()
            }
            if (loginData is ResponseResult.Success) {
                loginData.data?.let {
                    if (way == 1) {
                        EasyStorer.put("loginAccount", it.mobile)
                    } else {
                        EasyStorer.put("loginAccount", it.name)
                    }
                    EasyStorer.put("loginMode", way)
                    userRepository.persistAuthInfo(it.mobile, it.id, it.api_token)
                    // Emits is_set_pass, letting the UI decide whether the user still has to set a
                    // password.
                    _initPassWordLiveData.value = it.is_set_pass
                    phoneCountDown = 0
                    mailCountDown = 0
                }
            }
        }
    }


    /**
     * Both success and failure end in changePhoneResultLiveData, told apart by the entity's code
     * field.
     */
    fun onChangePhone(
        lifecycleOwner: LifecycleOwner,
        name: String,
        sms_code: String
    ) {
        EasyHttp.post(lifecycleOwner) // activity 或 fragment 的生命周期优化，当生命周期结束时关闭请求
            .api(
                SocialMainTabApi.changePhone(
                    mobile = name,
                    sms_code = sms_code
                )
            )
            .request(object : OnHttpListener<AppResponse<ChangePhoneResultEntity>> {
                override fun onHttpSuccess(result: AppResponse<ChangePhoneResultEntity>) {
                    viewModelScope.launch {
                        result.data?.let {
                            EasyStorer.put("loginAccount", it.mobile)
                            EasyStorer.put("loginMode", 1)
                            userRepository.persistAuthInfo(it.mobile, it.id, it.api_token)
                            // Marks the entity with the success code so observers can treat this
                            // and the failure path alike.
                            it.code = AppResponse.CODE_SUCCESS
                            _changePhoneResultLiveData.value = it
                            phoneCountDown = 0
                            mailCountDown = 0
                        }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e is ResultException) {
                        (e.httpData.data as ChangePhoneResultEntity).let {
                            it.failedInfo = e.message
                            it.code = e.httpData.msg?.code
                            _changePhoneResultLiveData.value = it
                        }
                    }
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })

    }

    /**
     * 确认重新绑定的手机
     */
    fun onConfirmPhone(lifecycleOwner: LifecycleOwner, requestId: String) {
        // Confirms a rebind by requestId; success persists the new phone like onChangePhone, but
        // failure emits nothing and leaves the countdowns untouched.
        EasyHttp.post(lifecycleOwner) // activity 或 fragment 的生命周期优化，当生命周期结束时关闭请求
            .api(
                SocialMainTabApi.confirmPhone(
                    requestId = requestId
                )
            )
            .request(object : OnHttpListener<AppResponse<ChangePhoneResultEntity>> {
                override fun onHttpSuccess(httpData: AppResponse<ChangePhoneResultEntity>) {
                    viewModelScope.launch {
                        httpData.data?.let {
                            EasyStorer.put("loginAccount", it.mobile)
                            EasyStorer.put("loginMode", 1)
                            userRepository.persistAuthInfo(it.mobile, it.id, it.api_token)
                            it.code = AppResponse.CODE_SUCCESS
                            _changePhoneResultLiveData.value = it
                        }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })

    }

    /**
     * Registers the device with its JPush registration id and build details while logging in with
     * a token.
     */
    fun loginByToken(login_token: String) {
        rpcExecute(
            rpcCall = {
                mService.loginByToken(
                    loginToken = login_token,
                    registration_id = JPushInterface.getRegistrationID(context),
                    manufacturer = Build.MANUFACTURER,
                    brand = Build.BRAND,
                    model = Build.MODEL,
                    last_login_type = "android",
                    version = Build.VERSION.RELEASE,
                    app_version = AppUtils.getAppVersionName()
                )
            },
            uiState = _smsSendUIStateLiveData,
        ) {
            // Persistence runs in a separate coroutine, so smsTokenLoginLiveData may fire before
            // the credentials are stored.
            viewModelScope.launch {
                it?.let {
                    userRepository.persistAuthInfo(it.mobile, it.id, it.api_token)
                }
            }
            _smsTokenLoginLiveData.value = it
        }
    }

    /**
     * Starting from 60 the loop posts 60, 59, … 1 a second apart, then posts 0 and cancels itself;
     * a positive phoneCountDown resumes from that value instead.
     */
    private fun countSmsDown() {
        phoneCountDownTime = if (phoneCountDown <= 0) {
            COUNT_DOWN_TIME
        } else {
            phoneCountDown
        }
        job = viewModelScope.launch {
            while (phoneCountDownTime > 0) {
                // Post-decrement: event holds the value before the decrement, which is the one
                // shown and saved.
                val event = phoneCountDownTime--
                _countDownLiveData.postValue(event)
                phoneCountDown = event
                delay(1000)
                if (phoneCountDownTime == 0) {
                    _countDownLiveData.postValue(phoneCountDownTime)
                    job.cancel()
                }
            }
        }

    }

    /**
     * Same scheme as countSmsDown for the mail countdown, using job1, mailCountDown and
     * countEmailLiveData.
     */
    private fun countMailDown() {
        mailCountDownTime = if (mailCountDown <= 0) {
            COUNT_DOWN_TIME
        } else {
            mailCountDown
        }
        job1 = viewModelScope.launch {
            while (mailCountDownTime > 0) {
                val event = mailCountDownTime--
                _countEmailLiveData.postValue(event)
                mailCountDown = event
                delay(1000)
                if (mailCountDownTime == 0) {
                    _countEmailLiveData.postValue(mailCountDownTime)
                    job1.cancel()
                }
            }
        }

    }

}
