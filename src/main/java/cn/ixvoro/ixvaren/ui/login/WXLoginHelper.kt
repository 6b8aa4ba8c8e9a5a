/*
 * Registers this app with the WeChat SDK and starts a WeChat authorization request. Either init or
 * the first sendLoginRequest calls regToWX. That method registers a broadcast receiver, which
 * re-registers the app whenever WeChat broadcasts its refresh action, and then registers the app
 * once directly. isInit stops this from repeating after a success, and onCleared unregisters the
 * receiver.
 */
package cn.ixvoro.ixvaren.ui.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 获取微信用户信息
 */
class WXLoginHelper : ViewModel() {

    /**
     * Set only after a registerApp call returns without throwing; while it is false,
     * sendLoginRequest retries the registration.
     */
    private var isInit = false
    private var receiver: BroadcastReceiver? = null
    private val api: IWXAPI = WXAPIFactory.createWXAPI(Utils.getApp(), "YOUR_WECHAT_APP_ID", true)

    fun init() {
        regToWX()
    }

    private fun regToWX() {
        if (isInit) {
            return
        }
        try {
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    try {
                        // 将该app注册到微信
                        api.registerApp("YOUR_WECHAT_APP_ID")
                        isInit = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // From API 26 a flags argument is passed. From API 33 (TIRAMISU) that flag is
            // RECEIVER_EXPORTED, so broadcasts sent by the WeChat app can reach the receiver.
            if (Build.VERSION.SDK_INT >= 26) {
                var flag = Context.RECEIVER_VISIBLE_TO_INSTANT_APPS
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    flag = Context.RECEIVER_EXPORTED
                }
                Utils.getApp().registerReceiver(receiver, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), flag);
            } else {
                Utils.getApp().registerReceiver(receiver, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            }
            // 将该app注册到微信
            api.registerApp("YOUR_WECHAT_APP_ID")
            isInit = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendLoginRequest() {
        if (!isInit) {
            regToWX()
        }
        // Stops with a toast when WeChat is not installed, so no request is sent.
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort("你还未安装微信客户端")
            return;
        }
        // Requests the snsapi_userinfo scope and attaches a fixed state string to the request.
        val req = SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    override fun onCleared() {
        super.onCleared()
        if (receiver != null) {
            Utils.getApp().unregisterReceiver(receiver)
            receiver = null
        }
    }
}
