/*
 * Hosts a Tencent X5 WebView for game pages and leaves the concrete WebView, title bar and video
 * container to subclasses. initView configures the settings, registers the "gameNativeUtil" and
 * "webUtil" JS bridges and adds long-press image sharing. The two open inner client classes send
 * file choosing, fullscreen video and URL interception to view models. This class never attaches
 * those clients, so subclasses must install them. Fullscreen state in mCustomView and
 * mCustomViewCallback is set by onShowCustomView and cleared only by recoverPortrait. newUrl is
 * written by the webUtil bridge and read when a PaymentEvent arrives.
 */
package cn.ixvoro.ixvaren.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding

import cn.ixvoro.ixvaren.dialog.team.ShareDialog
import cn.ixvoro.ixvaren.helper.bridge.GameWebJsInterface
import cn.ixvoro.ixvaren.rpc.dto.WebViewMenuBean
import cn.ixvoro.ixvaren.utils.WebJsInterfaceUtil
import cn.ixvoro.ixvaren.utils.viewmodel.WebMiddlePageAbilityVM

import com.blankj.utilcode.util.ScreenUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.dortaza.androidbasic.viewmodel.FilePickerAbilityVM
import com.dortaza.androidbasic.viewmodel.OverrideUrlViewModel
import com.example.playlive.event.PaymentEvent
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * BaseWebViewActivity
 * 功能：提供游戏 WebView 的基础实现（含播放器全屏、文件上传、JS 扩展等）
 */
abstract class BaseWebViewActivity<VB : ViewBinding> : MyActivity<VB>() {

    // ==================== UI 相关 ====================

    /** 视频全屏容器 */
    protected var layoutVideo: FrameLayout? = null

    /** 标题栏容器 */
    protected var layoutTitleBar: FrameLayout? = null

    /** 分享配置，子类可读取和设置 */
    protected var shareMenuBean: WebViewMenuBean.MenuBean? = null

    /** 实际使用的 WebView（由子类提供） */
    abstract val webView: WebView

    // ==================== 文件上传相关 ====================
    private val filePickerAbilityVM: FilePickerAbilityVM by viewModels()

    // ==================== 自定义页面处理 ====================
    private val webMiddlePageAbilityVM: WebMiddlePageAbilityVM by viewModels()

    /**
     * Consulted by the loading, started and finished callbacks of MyWebViewClient; a true answer
     * means the URL is intercepted, and in the page callbacks it also closes the activity.
     */
    private val overrideUrlViewModel: OverrideUrlViewModel by viewModels()

    /**
     * Holds the last absolute URL sent through the webUtil bridge. While it is still empty, a
     * payment event reloads nothing.
     */
    private var newUrl: String = ""

    // ==================== 视频播放器 ====================

    /** 当前全屏的视频容器 View（腾讯 WebView 回调） */
    private var mCustomView: View? = null

    /** WebView 全屏回调 */
    private var mCustomViewCallback: IX5WebChromeClient.CustomViewCallback? = null

    // ==================== 初始化 ====================
    override fun initView() {
        // 注册 EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus rejects registering the same subscriber twice, so the check keeps a
            // repeated initView call from failing; onDestroy unregisters unconditionally.
            EventBus.getDefault().register(this)
        }

        // 基本设置
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            defaultTextEncodingName = "utf-8"
            loadWithOverviewMode = true
            builtInZoomControls = false
            databaseEnabled = true
            setAppCacheEnabled(true)
            allowContentAccess = true
            // Together with the next line, pages loaded from file URLs cannot read other files or
            // cross-origin content.
            setAllowFileAccessFromFileURLs(false)
            setAllowUniversalAccessFromFileURLs(false)
            useWideViewPort = true
            pluginState = WebSettings.PluginState.ON
            // Lets game audio and video start without a tap.
            mediaPlaybackRequiresUserGesture = false
        }

        // JS 注入
        // 游戏桥接对象
        webView.addJavascriptInterface(GameWebJsInterface(), "gameNativeUtil")

        // 通用桥接对象
        webView.addJavascriptInterface(WebJsInterfaceUtil { data ->
            when (data) {
                "backToPreviousPage" -> onBackPressed()
                "toShare" -> {
                    // Falls back to a toast when no share menu has been set.
                    toShare()
                }

                else -> {
                    if (data.isNullOrEmpty()) return@WebJsInterfaceUtil
                    if (Uri.parse(data).isAbsolute) {
                        newUrl = data
                    }
                }
            }
        }, "webUtil")

        webView.setOnLongClickListener {
            // For image hits, extra holds the image source, either a data URI or a link.
            val result = webView.hitTestResult
            if (result.type == WebView.HitTestResult.IMAGE_TYPE ||
                result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
            ) {
                // 不论提供的是 base64 还是 http url，都直接弹分享面板
                if ((result.extra != null && result.extra!!.contains("base64,")) ||
                    (result.extra != null && result.extra!!.startsWith("http"))
                ) {
                    ShareDialog(
                        this,
                        ShareDataEntity(
                            imageBase64OrUrl = result.extra,
                            isPhoto = true
                        ),
                        listOf(
                            ShareEnum.微信好友,
                            ShareEnum.朋友圈,
                            ShareEnum.站内,
                            ShareEnum.保存相册
                        )
                    ).show()
                    // Consuming the long press stops the WebView's default handling; all other
                    // hits return false.
                    return@setOnLongClickListener true
                }
            }
            false
        }
    }

    // ========== 分享 ==========
    protected fun toShare() {
        // Copied to a local val so the null check smart-casts the mutable property.
        val menu = shareMenuBean
        if (menu != null) {
            val entity = ShareDataEntity(
                title = menu.title,
                desc = menu.desc,
                imageUrl = menu.imageUrl,
                url = menu.url,
                urlDic = menu.station_share_params?.urlDic,
                wxImage = menu.imageUrl,
                gameId = menu.game_id
            )
            val shareDialog = ShareDialog(
                getActivity(), entity, mutableListOf(
                    ShareEnum.微信好友,
                    ShareEnum.朋友圈,
                    ShareEnum.站内
                )
            )
            // The method returns only when show() gives a non-null result; a null result or a
            // missing menu both fall through to the toast.
            if (shareDialog.show() != null) {
                return
            }
        }

        toast("未获取到分享信息，请重新进入页面再次尝试")
    }

    // ==================== 全屏视频支持 ====================

    private fun recoverPortrait() {
        // Reverses onShowCustomView: it detaches the video view, restores the page and title bar,
        // then returns to portrait and non-fullscreen.
        mCustomView?.visibility = View.GONE
        layoutVideo?.removeView(mCustomView)
        mCustomView = null
        layoutVideo?.visibility = View.GONE
        try {
            // Tells the WebView that fullscreen has ended. A thrown exception is printed, so the
            // rest of the UI restore still runs.
            mCustomViewCallback?.onCustomViewHidden()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        webView.visibility = View.VISIBLE
        layoutTitleBar?.visibility = View.VISIBLE
        ScreenUtils.setPortrait(getActivity())
        ScreenUtils.setNonFullScreen(getActivity())
    }

    // ==================== Activity 回调处理 ====================
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards picker results so the pending file-chooser callback held by the view model can
        // be completed.
        filePickerAbilityVM.onActivityResult(requestCode, resultCode, data)
    }

    // ==================== 生命周期 ====================

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is intercepted only when the page has history. Without history, even an
        // open fullscreen video goes to super.onKeyDown instead of recoverPortrait.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (mCustomView != null) {
                recoverPortrait()
                return true
            }
            if (webView.canGoBack()) {
                webView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the WebView's state into the same bundle, so onRestoreInstanceState can rebuild it
        // after recreation.
        webView.saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        webView.restoreState(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Pauses and resumes the WebView together with the activity.
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onBackPressed() {
        when {
            // Order matters: leaving fullscreen comes first, then page history, and only then
            // closing the activity.
            mCustomView != null -> recoverPortrait()
            webView.canGoBack() -> webView.goBack()
            else -> super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Clears the cache, including disk files, and destroys the WebView, so no call may touch
        // webView after this.
        super.onDestroy()
        layoutVideo?.removeView(mCustomView)
        mCustomView = null
        EventBus.getDefault().unregister(this)
        webView.clearCache(true)
        webView.destroy()
    }

    // ========== WebView WebChromeClient ==========
    open inner class MyWebChromeClient : WebChromeClient() {
        // 文件选择
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri?>?>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            // Logs the requested chooser mode.
            Timber.tag("TAG").i("openFileChooser: %s", fileChooserParams?.mode)
            filePickerAbilityVM.openFileChooseProcess(filePathCallback, fileChooserParams)
            // Returning true claims the chooser, so the view model becomes responsible for
            // invoking filePathCallback.
            return true
        }

        // 视频全屏
        override fun onShowCustomView(
            view: View?,
            customViewCallback: IX5WebChromeClient.CustomViewCallback?
        ) {
            super.onShowCustomView(view, customViewCallback)
            // A second fullscreen request while one is showing is dismissed at once and leaves the
            // current one in place.
            if (mCustomView != null) {
                customViewCallback?.onCustomViewHidden()
                return
            }
            view?.let { mCustomView = it }
            mCustomView?.visibility = View.VISIBLE
            customViewCallback?.let { mCustomViewCallback = it }
            layoutVideo?.apply {
                addView(mCustomView)
                visibility = View.VISIBLE
                bringToFront()
            }
            // Hides the page and title bar and forces landscape fullscreen; recoverPortrait undoes
            // each of these steps.
            webView.visibility = View.GONE
            layoutTitleBar?.visibility = View.GONE
            ScreenUtils.setLandscape(getActivity())
            ScreenUtils.setFullScreen(getActivity())
        }

        // 退出视频全屏
        override fun onHideCustomView() {
            super.onHideCustomView()
            // Ignores a hide with no active fullscreen, for example after the back key has already
            // restored portrait.
            if (mCustomView == null) return
            recoverPortrait()
        }
    }

    // ==================== WebViewClient ====================
    open inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView, request: WebResourceRequest
        ): Boolean {
            val url = request.url.toString()
            Timber.i("shouldOverrideUrlLoading: $url")
            // Intercepted URLs are always consumed. The activity also finishes when the URL
            // contains the intent's "URL" extra; with no extra, toString() yields "null", so only
            // URLs containing "null" match.
            return if (overrideUrlViewModel.shouldOverrideUrlLoading(view, url)) {
                if (url.contains(intent.getStringExtra("URL").toString())) {
                    finish()
                }
                true
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Timber.i("onPageStarted: $url")
            // An intercepted URL that starts loading closes the activity.
            if (overrideUrlViewModel.shouldOverrideUrlLoading(view, url)) {
                finish()
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            Timber.i("onPageFinished: $url")
            // handleUrl runs for every finished page. The isFinishing check avoids a second
            // finish() after onPageStarted has already closed the activity.
            webMiddlePageAbilityVM.handleUrl(webView, url)
            if (!isFinishing) {
                if (overrideUrlViewModel.shouldOverrideUrlLoading(view, url)) {
                    finish()
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so loadUrl runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPaymentEvent(it: PaymentEvent) {
        // Only a paid event with a stored URL reloads the page; otherwise the event is ignored.
        if (it.isPayed) {
            if (newUrl.isNotNullOrEmpty()) {
                webView.loadUrl(newUrl)
            }
        }
    }
}
