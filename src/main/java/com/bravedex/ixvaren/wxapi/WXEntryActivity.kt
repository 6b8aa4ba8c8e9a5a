package com.bravedex.ixvaren.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.ixvoro.ixvaren.constant.ExtraName
import cn.ixvoro.ixvaren.ui.main.MainTabActivity
import cn.ixvoro.ixvaren.ui.main.StartPageActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.bravedex.ixvaren.wxapi.entity.WXUserInfo
import com.bravedex.ixvaren.wxapi.util.WxMessageHandle
import com.dortaza.androidbasic.eventbus.LiveDataBus
import com.dortaza.logger.Logger
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import priv.songxusheng.easystorer.EasyStorer

/**
 * 微信回调页面: WeChat opens this page with the answer to a request the app sent (login
 * authorisation, mini program launch) or with a message it opens the app with. It hands the
 * result on and closes at once.
 *
 * Login: the code goes out under "wx_code" (settings binds it through the backend); when a login
 * screen listens under "wx_login", the code is exchanged for the user's WeChat info instead and
 * that is posted there.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false)
        try {
            // Calls onReq / onResp when the intent comes from WeChat; false otherwise.
            if (!api.handleIntent(intent, this)) finish()
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    /**
     * WeChat opens the app with a message (e.g. from a shared app message or a mini program).
     */
    override fun onReq(req: BaseReq) {
        if (req is ShowMessageFromWX.Req) {
            val message = req.message
            val ext = (message?.mediaObject as? WXAppExtendObject)?.extInfo ?: message?.messageExt
            onWxMessage(ext)
        }
        finish()
    }

    override fun onResp(resp: BaseResp) {
        Logger.d("WXEntryActivity", "onResp type=${resp.type} errCode=${resp.errCode}")
        when (resp) {
            is SendAuth.Resp -> {
                // Cancelled or refused authorisations post nothing.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK && !resp.code.isNullOrEmpty()) {
                    val loginBus = LiveDataBus.get().with("wx_login", WXUserInfo::class.java)
                    if (loginBus.hasObservers()) {
                        loadUserInfo(resp.code)
                    } else {
                        LiveDataBus.get().with("wx_code", String::class.java).postValue(resp.code)
                    }
                }
            }

            is WXLaunchMiniProgram.Resp -> onWxMessage(resp.extMsg)
        }
        finish()
    }

    /**
     * Keeps the message for [WxMessageHandle]; the main screen handles it when it is (or once it
     * gets) open.
     */
    private fun onWxMessage(ext: String?) {
        if (ext.isNullOrEmpty()) return
        EasyStorer.put(ExtraName.wxMessageExt, ext)
        if (ActivityUtils.isActivityExistsInStack(MainTabActivity::class.java)) {
            WxMessageHandle.handle()
        } else {
            ActivityUtils.startActivity(StartPageActivity::class.java)
        }
    }

    /**
     * Exchanges the code for an access token and reads the user's info with it, off the main
     * thread; posts the info under "wx_login". A failed step posts nothing.
     */
    private fun loadUserInfo(code: String) {
        Thread {
            try {
                val token = getJson(
                    "$WX_API/sns/oauth2/access_token?appid=$WX_APP_ID&secret=$WX_APP_SECRET" +
                            "&code=$code&grant_type=authorization_code"
                )
                val accessToken = token.optString("access_token")
                val openId = token.optString("openid")
                if (accessToken.isEmpty() || openId.isEmpty()) return@Thread
                val info = getJson("$WX_API/sns/userinfo?access_token=$accessToken&openid=$openId")
                if (info.has("errcode") || info.optString("openid").isEmpty()) return@Thread
                val userInfo = GsonUtils.fromJson(info.toString(), WXUserInfo::class.java) ?: return@Thread
                LiveDataBus.get().with("wx_login", WXUserInfo::class.java).postValue(userInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    private fun getJson(url: String): JSONObject {
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            return JSONObject(it.body?.string() ?: "{}")
        }
    }

    companion object {
        private const val WX_APP_ID = "YOUR_WECHAT_APP_ID"
        private const val WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET"
        private const val WX_API = "https://api.weixin.qq.com"
    }
}
