/*
 * View model for the verification-code login screen: it requests an SMS code, runs a
 * once-per-second countdown, logs in and stores the auth info. The remaining seconds are mirrored
 * into LoginViewModel.countDown, which is where countDown() resumes from. Request failures go to
 * the shared UI state through mResponseResultHandler.
 */
package cn.ixvoro.ixvaren.ui.login

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.ixvoro.ixvaren.livedata.SingleLiveEvent
import cn.ixvoro.ixvaren.repository.UserRepository
import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.AuthService
import com.dortaza.androidbasic.base.BaseAndroidViewModel
import com.dortaza.net.ResponseResult
import com.dortaza.net.ui.UIState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VerifyCodeInputViewModel(context: Application) : BaseAndroidViewModel(context) {
    val context = context

    private val userRepository = UserRepository(context)

    private val mService = ApiClient.createService(AuthService::class.java)

    private val _countDownLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val countDownLiveData: LiveData<Int> = _countDownLiveData

    private val _btnStateLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    val btnStateLiveData: LiveData<Boolean> = _btnStateLiveData

    private val _smsSendUIStateLiveData: SingleLiveEvent<UIState> by lazy { SingleLiveEvent() }

    private val _loginResultLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val loginResultLiveData: LiveData<Boolean> = _loginResultLiveData

    private lateinit var job: Job

    private var countDownTime: Int = 0
    private fun countDown() {
        // Resumes from the shared counter when positive, e.g. 23 starts at 23; otherwise starts at
        // 60.
        countDownTime = if (LoginViewModel.countDown > 0) LoginViewModel.countDown else COUNT_DOWN_TIME
        job = viewModelScope.launch {
            while (countDownTime > 0) {
                // Posts the current value, then decrements: posting 60 leaves countDownTime at 59.
                _countDownLiveData.postValue(countDownTime--)
                // Store the value just shown, before the decrement
                LoginViewModel.countDown = countDownTime + 1
                delay(1000)
                // After the tick that posted 1, countDownTime is 0, so a final 0 is posted and the
                // job is cancelled.
                if (countDownTime == 0) {
                    _countDownLiveData.postValue(countDownTime)
                    job.cancel()
                }
            }
        }
    }

    fun sentCode(value: String) {
        // On success the shared counter is cleared first, so countDown() starts a full 60-second
        // run.
        rpcExecute({ mService.getVerifyCode(value) }, _uiStateLiveData, mResponseResultHandler, success = {
            LoginViewModel.countDown = 0
            countDown()
        })
    }

    fun onLoginClicked(mobile: String, verifyCode: String) {
        viewModelScope.launch {
            val response = userRepository.login(mobile, verifyCode)
            // Any non-Success result goes to the handler; on Success the possibly null fields of
            // data are persisted before the result LiveData is set to true.
            if (response !is ResponseResult.Success) {
                mResponseResultHandler.handle(_uiStateLiveData, response)
            } else {
                val loginResult = response.data
                userRepository.persistAuthInfo(loginResult?.mobile, loginResult?.id, loginResult?.api_token)
                _loginResultLiveData.value = true
                // Cleared so a later countdown starts from the full time.
                LoginViewModel.countDown = 0
            }
        }
    }

    companion object {
        private const val COUNT_DOWN_TIME = 60
    }
}
