/*
 * Shows the ITRA points web page in a WebView and lets that page talk back through a JavaScript
 * bridge named webUtil. initView sets up the clients, settings, bridge and back button. initData
 * builds the page URL and loads it. The toolbar button, the hardware back key and the page's
 * "backToPreviousPage" message all go through onBackPressed. That method steps back through the
 * web history first and leaves the activity only when there is no earlier page. onDestroy releases
 * the WebView.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityWebViewItraPointsBinding
import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.utils.WebJsInterfaceUtil
import com.blankj.utilcode.util.AppUtils
import com.dortaza.androidbasic.base.MyActivity
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebViewClient
import priv.songxusheng.easystorer.EasyStorer

/**
 * ITRA 积分页面（H5），页面内可通过 webUtil.toEditITRAId 编辑 ITRA ID
 */
class ITRAPointsWebViewActivity : MyActivity<ActivityWebViewItraPointsBinding>() {

    companion object {
        fun forward(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, ITRAPointsWebViewActivity::class.java))
        }
    }

    override fun initBind() {
        binding = ActivityWebViewItraPointsBinding.inflate(inflater)
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun initView() {
        // With a WebViewClient set, links open inside this view. The WebChromeClient receives the
        // page's browser-side callbacks.
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.apply {
            // JavaScript is needed for the webUtil bridge and the hash-routed page. DOM storage
            // gives the page its web storage.
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            defaultTextEncodingName = "utf-8"
        }
        // Pages call window.webUtil. Any data other than "backToPreviousPage" is ignored by this
        // callback.
        binding.webView.addJavascriptInterface(WebJsInterfaceUtil { data ->
            if (data == "backToPreviousPage") onBackPressed()
        }, "webUtil")
        setOnClickListener(binding.btnBack)
    }

    override fun initData() {
        // The path is appended straight after ApiClient.getURL(), so that base must end with a
        // slash. The query carries the token stored under "apiToken", platform=app and the
        // installed app version name.
        val url = StringBuilder(ApiClient.getURL())
            .append("web/ixvaren/#/pagesB/pages/user-me/itra/itra-points")
            .append("?token=").append(EasyStorer.get("apiToken", ""))
            .append("&platform=app")
            .append("&app_version=").append(AppUtils.getAppVersionName())
        binding.webView.loadUrl(url.toString())
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        // Clicks registered in initView arrive here, and only btnBack is acted on.
        if (v.id == R.id.btnBack) onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the back key, so the default handling does not also finish the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // When there is web history, back moves one page back in it. Otherwise the activity
        // closes.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy to release its resources along with the
        // activity.
        binding.webView.destroy()
        super.onDestroy()
    }
}
