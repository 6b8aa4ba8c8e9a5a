/*
 * Backs a phone-binding screen reached after a WeChat sign-in. Text edits push the phone number
 * and code into LiveData, and these drive whether the confirm button is enabled. A verification
 * code is requested through rpcExecute. Confirming sends the stored unionId, the phone, the code,
 * the push registration ID and device details to bindWXMobile. On success the returned id and
 * token are persisted and bindResultLiveData becomes true; on failure the result goes to the
 * response handler together with the bind UI state.
 */
package cn.ixvoro.ixvaren.ui.login

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.ixvoro.ixvaren.repository.UserRepository
import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.AuthService

import com.dortaza.androidbasic.base.BaseAndroidViewModel
import com.dortaza.net.ResponseResult
import com.dortaza.net.ui.UIState

import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.AppUtils

import android.os.Build

import kotlinx.coroutines.launch

class WXBindViewModel(val context: Application) : BaseAndroidViewModel(context) {

    private val mService = ApiClient.createAuthService(AuthService::class.java)

    private val mUserRepository = UserRepository(context)

    /**
     * 手机号输入区
     */
    private val _phoneInputLiveData = MutableLiveData<String>()
    val phoneInputLiveData: LiveData<String> = _phoneInputLiveData

    fun onPhoneInputChanged(value: String) {
        _phoneInputLiveData.value = value
    }

    /**
     * 验证码输入区
     */
    private val _verifyInputLiveData = MutableLiveData<String>()
    val verifyInputLiveData: LiveData<String> = _verifyInputLiveData

    fun onVerifyInputChanged(value: String) {
        _verifyInputLiveData.value = value
    }

    /**
     * 确认按钮可点击
     */
    val btnCommitEnableLiveData = MediatorLiveData<Boolean>().apply {
        addSource(phoneInputLiveData) {
            this.value = it.isNullOrEmpty().not() && _verifyInputLiveData.value.isNullOrEmpty().not()
        }
        addSource(verifyInputLiveData) {
            this.value = it.isNullOrEmpty().not() && _phoneInputLiveData.value.isNullOrEmpty().not()
        }
    }

    /**
     * 发送验证码结果
     */
    private val _smsSendResultLiveData = MutableLiveData<Boolean>()
    val smsSendResultLiveData: LiveData<Boolean> = _smsSendResultLiveData

    private val _smsSendUIStateLiveData = MutableLiveData<UIState>()
    val smsSendUIStateLiveData: LiveData<UIState> = _smsSendUIStateLiveData

    /**
     * 绑定手机号结果
     */
    private val _bindResultUILiveData = MutableLiveData<UIState>()
    val bindResultUILiveData: LiveData<UIState> = _bindResultUILiveData
    private val _bindResultLiveData = MutableLiveData<Boolean>()
    val bindResultLiveData: LiveData<Boolean> = _bindResultLiveData

    /**
     * 微信返回的 unionId
     */
    private val _unionIdData = MutableLiveData<String>()

    /**
     * Must be called before onConfirmBtnClicked, because the bind request asserts that this value
     * is non-null.
     */
    fun updateUnionId(value:String){
        _unionIdData.value = value
    }

    /**
     * 请求获取验证码
     */
    fun onVerifyBtnClicked(value: String) {
        // Loading and error states go to the SMS UI-state LiveData. Only a successful call writes
        // to the send result, and it writes true, so this method never sets it to false.
        rpcExecute(rpcCall = {
            mService.getVerifyCode(value)
        }, uiState = _smsSendUIStateLiveData, responseResultHandler = mResponseResultHandler, success = {
            _smsSendResultLiveData.value = true
        })
    }

    /**
     * 验证码输入完毕可点击
     */
    fun onConfirmBtnClicked() {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared. The
        // unionId, phone and code must all be set, and JPush must return a registration ID, or one
        // of the non-null assertions fails.
        viewModelScope.launch {
            val result = mExecutor.executeRequest {
                // 获取极光推送注册ID
                var registration_id = JPushInterface.getRegistrationID(context)
                mService.bindWXMobile(
                    _unionIdData.value!!,
                    _phoneInputLiveData.value!!,
                    _verifyInputLiveData.value!!,
                    registration_id!!,
                    AppUtils.getAppVersionName(),
                    "android",
                    Build.MANUFACTURER,
                    Build.BRAND,
                    Build.MODEL,
                    Build.VERSION.RELEASE,
                )
            }

            if (result !is ResponseResult.Success) {
                mResponseResultHandler.handle(_bindResultUILiveData, result)
            } else {
                // 处理返回数据
                mUserRepository.persistAuthInfo("", result.data?.id, result.data?.api_token)
                _bindResultLiveData.postValue(true)
            }
        }


    }
}
