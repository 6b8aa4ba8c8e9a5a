/*
 * Shows a web page of running data for the signup id stored in MMKV and lets the user share it.
 * initView reads the title from the intent and the id from MMKV, builds shareUrl, configures the
 * web view and then loads the page. When a page finishes loading, the title is set and a bitmap of
 * the web view is scaled and compressed on the IO dispatcher into thumbnail. The right title-bar
 * button shares shareUrl, titleName and whatever thumbnail holds at that moment, so a tap before
 * the first capture finishes sends null.
 */
package cn.ixvoro.ixvaren.ui.match.offline

import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.hjq.bar.OnTitleBarListener
import cn.ixvoro.ixvaren.databinding.ActivityRunViewOfficeBinding
import cn.ixvoro.ixvaren.utils.WxShareUtil
import com.dortaza.androidbasic.base.MyActivity
import com.hjq.bar.TitleBar
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dortaza.logger.Logger

/**
数据测试详情
 */
class OfficeRunViewActivity : MyActivity<ActivityRunViewOfficeBinding>(){

    private var titleName : String? = null
    /**
     * Read from MMKV key "signupId" and defaults to 0 when absent, so the page is then requested
     * with sign_id=0.
     */
    private var signupId  = 0
    private lateinit var wxShareUtil : WxShareUtil
    /**
     * Written from an IO coroutine after each finished page load, and null until then or when the
     * view could not be converted; read by the share button.
     */
    private var thumbnail : ByteArray? = null
    private var shareUrl = ""

    override fun initBind() {
        binding = ActivityRunViewOfficeBinding.inflate(inflater)
    }

    override fun initView() {
        wxShareUtil = WxShareUtil()
        intent?.let {
            titleName = it.getStringExtra("titleName")
        }
        signupId = MMKV.defaultMMKV().getInt("signupId", 0)
        // For example, signupId 57 gives a URL ending in sign_id=57.
        shareUrl = "http://livetest.runshare.example/live/pages/share/index?sign_id=" + signupId
        getBinding().officeWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        //设置WebView属性，能够执行Javascript脚本
        with(getBinding().officeWebView.settings){
            javaScriptEnabled = true
            //添加DOM storage API，用于启用WebStorage的存储API
            domStorageEnabled = true
            //设置默认编码
            defaultTextEncodingName = "utf-8"
            useWideViewPort = true
            loadWithOverviewMode = true
            builtInZoomControls = false
            databaseEnabled = true
            setAppCacheEnabled(true)
            setAllowContentAccess(true)
            // Pages loaded from file URLs may not read other file URLs or content from any other
            // origin.
            setAllowFileAccessFromFileURLs(false)
            setAllowUniversalAccessFromFileURLs(false)
        }
        //设置WebChromeClient
        getBinding().officeWebView.webChromeClient = WebChromeClient()
        //设置WebViewClient
        getBinding().officeWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
                Logger.i("OfficeRunViewActivity", url)
                // Sets titleName as the page title; titleName stays null if the intent had no
                // "titleName" extra.
                if (intent!=null) {
                    getBinding().titleBar.setTitle(titleName)
                }
                // The view is converted to a bitmap on lifecycleScope's main dispatcher, where the
                // view is touched. Only scaling to 300x400 and compressBitmap with 128 move to IO.
                lifecycleScope.launch {
                    try {
                        val webViewBitmap = WxShareUtil.convertViewToBitmap(webView)
                        lifecycleScope.launch (Dispatchers.IO){
                            try {
                                if (webViewBitmap != null) {
                                    // Overwritten on every finished load, including navigations
                                    // inside the web view, so sharing uses the most recently
                                    // captured page.
                                    thumbnail =
                                        WxShareUtil.scaleTo(webViewBitmap, 300, 400)
                                            .let { WxShareUtil().compressBitmap(it, 128) }
                                }else{
                                    thumbnail = null
                                }
                            }catch (e : Exception){
                               e.printStackTrace()
                            }
                        }
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }
            }

            override fun onReceivedError(
                webView: WebView,
                errorCode: Int,
                description: String?,
                url: String?
            ) {
                // Only shows the description, which may be null, and leaves the web view as it is.
                toast(description)
            }
        }
        // Loads the page after both clients are set, so onPageFinished and onReceivedError apply
        // to this first load.
        getBinding().officeWebView.loadUrl(shareUrl)
        getBinding().titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(bar: TitleBar) {
                onBackPressed()
            }

            override fun onRightClick(bar: TitleBar) {//分享
                wxShareUtil.wxWebpageShare(getActivity(),shareUrl,titleName,"跑步数据",thumbnail)
            }
        })
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun onBackPressed() {
        // Steps back through web history first and closes the activity only when there is none
        // left.
        if (getBinding().officeWebView.canGoBack()) {
            getBinding().officeWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Every back key event is routed to onBackPressed and consumed. Other keys get the default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            true
        } else super.onKeyDown(keyCode, event)
    }
}
