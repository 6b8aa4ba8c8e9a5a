/*
 * Shows a league activity page in a WebView, adds client parameters to its address, and offers
 * sharing from the title bar and from long-pressed images. initView wires the title bar, the
 * WebView clients and settings, a JavaScript bridge and the long-press handler. initData then
 * builds the address from the URL extra and loads it. The first finished page whose address
 * carries league_zone_id fixes leagueZoneId, which the title-bar share sends as its source id.
 */
package cn.ixvoro.ixvaren.ui.league.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityLeagueActivityWebBinding
import cn.ixvoro.ixvaren.dialog.team.ShareDialog
import cn.ixvoro.ixvaren.helper.bridge.GameWebJsInterface
import cn.ixvoro.ixvaren.utils.StringUtil
import com.blankj.utilcode.util.AppUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebView.HitTestResult
import com.tencent.smtt.sdk.WebViewClient
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber

/**
 * 联赛活动详情
 */
class LeagueActivityWebActivity : MyActivity<ActivityLeagueActivityWebBinding>() {

    /**
     * Stays null until a finished page address has a league_zone_id parameter; after that it is
     * not replaced.
     */
    private var leagueZoneId: String? = null

    override fun initBind() {
        binding = ActivityLeagueActivityWebBinding.inflate(inflater)
    }

    companion object {
        /**
         * Passes only the raw address; initData completes it with query parameters.
         * FLAG_ACTIVITY_NEW_TASK is added only for non-Activity contexts, which Android requires
         * in order to start an activity from them.
         */
        fun forward(context: Context, url: String?) {
            val intent = Intent(context, LeagueActivityWebActivity::class.java)
            intent.putExtra("URL", url)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes the back key while there is web history, so one page is popped instead of
        // finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun isStatus(): Boolean {
        return false
    }

    override fun initView() {
        binding.title.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                // Routes through onBackPressed, so the left button also steps back through web
                // history before closing.
                onBackPressed()
            }

            override fun onRightClick(titleBar: TitleBar?) {
                // This share sends the zone id rather than page content. Until a loaded page has
                // carried league_zone_id, http_source_id is null.
                ShareDialog(
                    this@LeagueActivityWebActivity,
                    ShareDataEntity().apply {
                        dataNeiBuHuoQu = true
                        http_scene_type = "8"
                        http_source_id = leagueZoneId
                    },
                    listOf(ShareEnum.微信好友, ShareEnum.朋友圈, ShareEnum.站内)
                ).show()
            }
        })

        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(webView: WebView?, webResourceRequest: WebResourceRequest?): Boolean {
                // 去掉查询参数再记录，避免 token 写入日志
                Timber.i("shouldOverrideUrlLoading: ${webResourceRequest?.url?.toString()?.substringBefore("?")}")
                return super.shouldOverrideUrlLoading(webView, webResourceRequest)
            }

            override fun onPageStarted(webView: WebView?, str: String?, bitmap: Bitmap?) {
                super.onPageStarted(webView, str, bitmap)
                Timber.i("onPageStarted: ${str?.substringBefore("?")}")
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                Timber.i("onPageFinished: ${url?.substringBefore("?")}")
                if (url != null) {
                    Uri.parse(url.replace("#", "")).also {
                        if (leagueZoneId == null) leagueZoneId = it.getQueryParameter("league_zone_id")
                    }
                }
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(webView: WebView?, webTitle: String?) {
                super.onReceivedTitle(webView, webTitle)
                // A received title replaces the bar title only when StringUtil.isShowWebTitle
                // accepts it; otherwise the previous title stays.
                if (StringUtil.isShowWebTitle(webTitle)) {
                    binding.title.setTitle(webTitle)
                }
            }
        }


        binding.webView.settings.run {
            javaScriptEnabled = true
            // {本地存储}
            domStorageEnabled = true
            // {设置成utf-8}
            defaultTextEncodingName = "utf-8"
            loadWithOverviewMode = true
            builtInZoomControls = false
            databaseEnabled = true
            setAppCacheEnabled(true)
            //设置是否允许webview访问content url
            allowContentAccess = true
            //设置是否允许通过file url加载的Javascript读取其他的本地文件
            setAllowFileAccessFromFileURLs(false)
            //是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)
            setAllowUniversalAccessFromFileURLs(false)
            useWideViewPort = true
        }
        // Exposes a GameWebJsInterface instance to the page's JavaScript under the global name
        // gameNativeUtil.
        binding.webView.addJavascriptInterface(GameWebJsInterface(), "gameNativeUtil")

        // 长按 base64 或网络图片时弹出分享对话框
        val activity = this
        binding.webView.setOnLongClickListener { _: View ->
            val result = binding.webView.hitTestResult
            if (result.type == HitTestResult.IMAGE_TYPE || result.type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                // Data URIs containing base64, and addresses starting with http go to the dialog
                // as imageBase64OrUrl, with a save-to-album target added. Returning true consumes
                // the long press.
                if (result.extra?.contains("base64,") == true || result.extra?.startsWith("http") == true) {
                    ShareDialog(
                        activity,
                        ShareDataEntity().apply {
                            imageBase64OrUrl = result.extra
                            photo = true
                        },
                        listOf(ShareEnum.微信好友, ShareEnum.朋友圈, ShareEnum.站内, ShareEnum.保存相册)
                    ).show()
                    return@setOnLongClickListener true
                }
            }
            false
        }
    }

    override fun initData() {
        super.initData()

        intent?.let {
            // 补全 token、platform、app_version 参数
            val newUrl = StringBuilder().append(it.getStringExtra("URL"))
            if (!newUrl.contains("?")) {
                newUrl.append("?")
            }
            // The stored apiToken is appended only to addresses that StringUtil.isApiHost accepts,
            // so other hosts do not receive it.
            if (!newUrl.contains("token=") && StringUtil.isApiHost(newUrl.toString())) {
                newUrl.append("&").append("token=").append(EasyStorer.get("apiToken", ""))
            }
            if (!newUrl.contains("platform=")) {
                newUrl.append("&").append("platform=").append("app")
            }
            if (!newUrl.contains("app_version=")) {
                newUrl.append("&").append("app_version=").append(AppUtils.getAppVersionName())
            }

            binding.webView.loadUrl(newUrl.toString())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clearCache(true) also deletes cached files on disk, then destroy releases the WebView,
        // which must not be used afterwards.
        binding.webView.clearCache(true)
        binding.webView.destroy()
    }

    override fun getColorTitleBarBg(): Int {
        return R.color.transparent
    }

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }

}
