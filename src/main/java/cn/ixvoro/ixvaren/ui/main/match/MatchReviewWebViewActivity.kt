/*
 * Shows a match review web page and offers a rules button. forward starts the activity with the
 * page address in the "URL" extra. initData reads it back, takes game_id into gameId, appends any
 * missing platform, token and app version parameters, and then loads the page. The rules button
 * later sends gameId to MatchApi and, depending on the returned type, opens a WeChat mini program
 * or UrlActivity, so initData must have set gameId before the button is used.
 */
package cn.ixvoro.ixvaren.ui.main.match

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.LifecycleOwner
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMatchReviewWebBinding
import cn.ixvoro.ixvaren.rpc.dto.MiniAppProgramData
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.activity.BaseWebViewActivity
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity
import cn.ixvoro.ixvaren.utils.StringUtil
import cn.ixvoro.ixvaren.utils.WXMiniProgramUtil
import com.blankj.utilcode.util.AppUtils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.tencent.smtt.sdk.WebView
import okhttp3.Call
import priv.songxusheng.easystorer.EasyStorer

class MatchReviewWebViewActivity : BaseWebViewActivity<ActivityMatchReviewWebBinding>() {

    /**
     * Holds the game_id parsed from the loaded URL; it stays 0 when the URL has none or the value
     * is not an integer, and that 0 is still sent by the rules request.
     */
    private var gameId = 0

    companion object {
        fun forward(context: Context, url: String?) {
            // A null or empty URL starts nothing, so the activity is never opened without a page
            // to load.
            if (url.isNullOrEmpty()) return
            val intent = Intent(context, MatchReviewWebViewActivity::class.java)
            intent.putExtra("URL", url)
            context.startActivity(intent)
        }
    }

    override fun initBind() {
        setBinding(ActivityMatchReviewWebBinding.inflate(inflater))
    }

    override val webView: WebView
        get() = binding.webView

    override fun initView() {
        super.initView()
        setOnClickListener(binding.btnBack, binding.btnToMatchRules)
        webView.webViewClient = MyWebViewClient()
        webView.webChromeClient =
            MyWebChromeClient()
    }

    override fun initData() {
        super.initData()
        intent?.let {
            var loadUrl = it.getStringExtra("URL") ?: ""
            val game = Uri.parse(loadUrl.replace("#", "")).getQueryParameter("game_id")
            gameId = game?.toIntOrNull() ?: 0
            if (!loadUrl.contains("?")) {
                loadUrl = "$loadUrl?"
            }
            if (!loadUrl.contains("platform=")) {
                loadUrl = "$loadUrl&platform=app"
            }
            // The stored apiToken is added only when StringUtil.isApiHost accepts the URL and the
            // URL has no token yet; if no token is stored, it is appended with an empty value.
            if (!loadUrl.contains("token=") && StringUtil.isApiHost(loadUrl)) {
                loadUrl = "$loadUrl&token=${EasyStorer.get("apiToken", "")}"
            }
            if (!loadUrl.contains("app_version=")) {
                loadUrl = "$loadUrl&app_version=${AppUtils.getAppVersionName()}"
            }
            webView.loadUrl(loadUrl)
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.btnBack -> {
                finish()
            }

            R.id.btnToMatchRules -> {
                getMiniAppProgram()
            }
        }
    }

    private fun getMiniAppProgram() {
        EasyHttp.get(activity).api(MatchApi.getMiniAppProgram(gameId.toString()))
            .request(object : HttpCallbackProxy<AppResponse<MiniAppProgramData>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<MiniAppProgramData>?) {
                    super.onHttpSuccess(result)
                    result?.data?.let {
                        // The mini program opens only for the open_mini_program type with a
                        // non-null wx_original_id; that type with a null id does nothing, and
                        // every other type opens UrlActivity with gameId.
                        if (it.type == "open_mini_program") {
                            it.wx_original_id?.let { id ->
                                WXMiniProgramUtil().skipToMiniProgram(activity, id, it.wx_path)
                            }
                        } else {
                            UrlActivity.open(activity, gameId)
                        }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    override fun isStatusBarEnabled(): Boolean = false
}
