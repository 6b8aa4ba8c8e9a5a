/*
 * Relays two event-bus channels into LiveData for the screen: WeChat user info and a WeChat code
 * string. When user info arrives, the openid is stored, a bind request is sent in a coroutine, and
 * any failure is shown as a toast. The Main action is then posted whatever the outcome. Both
 * channels are removed when the ViewModel is cleared.
 */
package cn.ixvoro.ixvaren.ui.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.ixvoro.ixvaren.repository.UserRepository
import cn.ixvoro.ixvaren.ui.login.LoginViewModel
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.androidbasic.eventbus.LiveDataBus
import com.dortaza.logger.Logger
import com.dortaza.net.ResponseResult
import com.bravedex.ixvaren.wxapi.entity.WXUserInfo
import kotlinx.coroutines.launch

class WxBindViewModel:ViewModel() {

    /**
     * Observers get Main after every bind attempt, successful or not.
     */
    val wxLoginResult = MediatorLiveData<LoginViewModel.WXLoginAction>().also {
            @Suppress("UNCHECKED_CAST")
            val source = LiveDataBus.get().with("wx_login",WXUserInfo::class.java) as LiveData<WXUserInfo>
            it.addSource(source) { userInfo ->
                Logger.d("YZZ", "收到微信登录消息")
                // Running in viewModelScope means an unfinished bind is cancelled once the
                // ViewModel is cleared.
                viewModelScope.launch {

                    val userRepository = UserRepository(Utils.getApp())
                    // The openid is saved before binding, so it is kept even when the bind fails.
                    userRepository.updateOpenId(userInfo.openid)


                    when(val response= userRepository.wxBind("YOUR_WX_APP_ID",userInfo.openid)){
                        is ResponseResult.Failed->{
                            // A failure only shows the server's error text and does not stop Main
                            // from being posted below.
                            ToastUtils.showShort(response.exception.errorInfo)
                        }
                        is ResponseResult.Success->{
                            response.data
                        }
                        else -> {}
                    }
                    // postValue works from any thread, but several posts made before the main
                    // thread runs deliver only the last one.
                    it.postValue(LoginViewModel.WXLoginAction.Main)

                }
            }
        }

    val wxCode = MediatorLiveData<String>().also {
            @Suppress("UNCHECKED_CAST")
            val source = LiveDataBus.get().with("wx_code",String::class.java) as LiveData<String>
            // Each code is passed on unchanged.
            it.addSource(source) { code ->
                it.postValue(code)
            }
        }

    override fun onCleared() {
        super.onCleared()
        // These keys must match the ones passed to with() above.
        LiveDataBus.get().remove("wx_login")
        LiveDataBus.get().remove("wx_code")
    }
}
